package com.dordetro.jue.ui.my

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.binding.BindingFragment
import app.dream.ui.DreamStatus
import app.dream.ui.HistoryMessageListAdapter
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.HistoryMessageInfoResp
import com.dordetro.jue.databinding.FragmentMessageListBinding
import com.rxjava.rxlife.RxLife
import com.app.base.ui.view.MultiStateView

/**
 * Paged history list filtered by messageType, whose code goes out as methodType on every page
 * request.
 */
class HistoryMessageListFragment() :
    BindingFragment<FragmentMessageListBinding>() {
    // Kept in the arguments, so a fragment that the system rebuilds keeps its type.
    constructor(type: DreamStatus) : this() {
        arguments = Bundle().apply { putSerializable("message_type", type) }
    }
    val messageType: DreamStatus get() = requireArguments().getSerializable("message_type") as DreamStatus

    /**
     * One-based page number: a fresh load resets it to 1 and each load-more increments it before
     * the request.
     */
    var pageIndex = 1

    lateinit var adapter: HistoryMessageListAdapter

    override fun initView() {
        binding.rvMessageList.layoutManager = LinearLayoutManager(context!!)
        adapter = HistoryMessageListAdapter(context!!)
        adapter.setLoadMoreListener {
            loadData(true)
        }
        binding.rvMessageList.adapter = adapter
        adapter.endText = getString(R.string.text_already_end)
        adapter.endTextColor = ContextCompat.getColor(context!!, R.color.text_tertiary)
        // Retry always restarts from page 1 rather than repeating the page that was requested.
        binding.multiStateView.setOnClickRetryListener {
            loadData(false)
        }
        loadData(false)
    }

    // Loads the first page, or the next one when loadMore is set
    fun loadData(loadMore: Boolean) {
        // The page advances before the request. For example, the third load-more after a fresh
        // load sends page 4.
        if (loadMore) pageIndex++ else {
            pageIndex = 1
            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        }
        RxHttp.postJson("https://203.0.113.10:8085/api/my/historyDoneOrWantToDone")
            .addParam("page", pageIndex)
            .addParam("methodType", messageType.code)
            .applyParser(HistoryMessageInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<HistoryMessageInfoResp>() {
                override fun call(httpResult: HttpResult<HistoryMessageInfoResp>) {
                    when(httpResult.code){
                        200 -> {
                            val data = httpResult.data
                            // Only a fresh load replaces the adapter contents and picks the view state,
                            // by the request's own kind, so a late load-more never replaces a reload.
                            // A null body or an empty list on page 1 gives the empty state.
                            if (!loadMore) {
                                if (data == null || data.list.isNullOrEmpty()) {
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY)
                                } else {
                                    adapter.setData(data.list)
                                    binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                                }
                            } else {
                                // Later pages only append and leave the view state alone. When the
                                // body is null, data?.list passes null to addData.
                                adapter.addData(data?.list)
                            }
                        }
                        // A missing network gets its own state, apart from the error state of every other non-200
                        // code. A failed load-more keeps the list and asks for the same page again.
                        ErrorCode.HTTP_NO_NETWORK.code -> {
                            if (loadMore) pageIndex-- else binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK)
                        }
                        else -> {
                            if (loadMore) pageIndex-- else binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR)
                        }
                    }
                }
            })
    }
}
