package com.dordetro.jue.ui.my

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.binding.BindingFragment
import app.dream.ui.MessageInfoListAdapter
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.MessageInfoResp
import com.dordetro.jue.databinding.FragmentMessageListBinding
import com.rxjava.rxlife.RxLife
import com.app.base.ui.view.MultiStateView

/**
 * Same paging flow as HistoryMessageListFragment, but it uses MessageInfoListAdapter, posts a form
 * and sends no methodType filter.
 */
class MessageListFragment : BindingFragment<FragmentMessageListBinding>() {
    var pageIndex = 1

    lateinit var adapter: MessageInfoListAdapter

    override fun initView() {
        binding.rvMessageList.layoutManager = LinearLayoutManager(context!!)
        adapter = MessageInfoListAdapter(context!!)
        adapter.setLoadMoreListener {
            loadData(true)
        }
        binding.rvMessageList.adapter = adapter
        adapter.endText = getString(R.string.text_already_end)
        adapter.endTextColor = ContextCompat.getColor(context!!, R.color.text_tertiary)
        // Retry reloads from page 1.
        binding.multiStateView.setOnClickRetryListener {
            loadData(false)
        }
        loadData(false)
    }

    // Loads the first page, or the next one when loadMore is set
    fun loadData(loadMore: Boolean) {
        // A fresh load resets to page 1 and shows the loading state before the request. A load-more only
        // advances the page, so the second load-more asks for page 3.
        if (loadMore) pageIndex++ else {
            pageIndex = 1
            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        }
        RxHttp.postForm("https://203.0.113.10:8085/api/my/msgs")
            .addParam("page", pageIndex)
            .applyParser(MessageInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<MessageInfoResp>() {
                override fun call(httpResult: HttpResult<MessageInfoResp>) {
                    when(httpResult.code){
                        200 -> {
                            val data = httpResult.data
                            // Only page 1 chooses between the empty state and the content
                            // state, and only page 1 replaces the adapter data.
                            if (pageIndex == 1) {
                                if (data == null || data.list.isNullOrEmpty()) {
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY)
                                } else {
                                    adapter.setData(data.list)
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                                }
                            } else {
                                // Later pages are appended without changing the view state. A null
                                // body passes null to addData.
                                adapter.addData(data?.list)
                            }
                        }
                        ErrorCode.HTTP_NO_NETWORK.code -> {
                            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK)
                        }
                        else -> {
                            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR)
                        }
                    }
                }
            })
    }
}
