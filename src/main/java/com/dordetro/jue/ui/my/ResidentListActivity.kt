/*
 * Shows the server's resident list page by page in a RecyclerView, with a MultiStateView covering
 * the loading, empty, content, no-network and error states. loadResidents is the only request
 * path: initView calls it for the first page, the retry button calls it for a refresh, and the
 * adapter's load-more listener calls it for the next page. The page field, shared by these calls,
 * tells the response handler whether to replace or append the list.
 */
package com.dordetro.jue.ui.my

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.binding.BindingActivity
import app.dream.ui.ResidentAdapter
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.ResidentInfoResp
import com.dordetro.jue.databinding.ActivityResidentListBinding
import com.rxjava.rxlife.RxLife
import com.app.base.ui.view.MultiStateView

/**
 * 描述：居民列表
 */
class ResidentListActivity : BindingActivity<ActivityResidentListBinding>() {
    private lateinit var adapter: ResidentAdapter
    /**
     * One-based number of the most recently requested page. It is reset to 1 on refresh and
     * incremented before each load-more request.
     */
    private var page: Int = 1

    /**
     * A refresh (false) shows the loading state and asks for page 1. Load-more (true) asks for the
     * next page and leaves the view state alone until a response arrives.
     */
    private fun loadResidents(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
            // 加载中
            binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        }
        RxHttp
                .postForm("https://203.0.113.10:8085/api/my/residents")
                .addParam("page", page)
                .applyParser(ResidentInfoResp::class.java)
                .`as`(RxLife.`as`(this@ResidentListActivity))
                .subscribe(object : HttpResultCallback<ResidentInfoResp?>() {
                    override fun call(httpResult: HttpResult<ResidentInfoResp?>) {
                        // A code other than 200 or the no-network code switches the whole view to
                        // the error state, on any page.
                        when (httpResult.code) {
                            200 -> {
                                val info = httpResult.data
                                // Only the first page can show the empty state: a null body or an
                                // empty list, for example, leads there instead of to an empty list
                                // view.
                                if (page == 1) {
                                    if (info != null && !info.list.isNullOrEmpty()) {
                                        adapter.setData(info.list)
                                        // 显示内容
                                        binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                                    } else {
                                        // 无数据
                                        binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY)
                                    }
                                } else {
                                    // Later pages append whatever list came back, possibly null,
                                    // without changing the view state.
                                    adapter.addData(info?.list)
                                }
                            }
                            // 无网络
                            ErrorCode.HTTP_NO_NETWORK.code ->
                                binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK)
                            // 请求出错
                            else -> binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR)
                        }
                    }
                })
    }

    override fun initView() {
        binding.rvResidentList.layoutManager = LinearLayoutManager(this@ResidentListActivity)
        // The adapter is attached inside apply. Reaching the end of the list triggers the
        // next-page load, and the end text marks the last item.
        adapter = ResidentAdapter(this@ResidentListActivity).apply adapter@{
            setLoadMoreListener {
                loadResidents(true)
            }
            binding.rvResidentList.adapter = this@adapter
            endText = getString(R.string.text_already_end)
            endTextColor = ContextCompat.getColor(this@ResidentListActivity, R.color.white)
            endTextPadding = 0
        }
        // Retrying from the no-network or error state always reloads from page 1.
        binding.multiStateView.setOnClickRetryListener {
            loadResidents(false)
        }
        // The first page loads once, as the view is set up.
        loadResidents(false)
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
