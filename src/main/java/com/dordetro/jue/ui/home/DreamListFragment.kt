/*
 * Shows a paged, pull-to-refresh list of dream entries for one feed tab, loaded over HTTP. The
 * tab, search keyword and label id live in the fragment arguments and are re-read through getters
 * whenever they are needed. initView connects the adapter's load-more callback, the swipe refresh
 * and the retry click to loadPage. loadPage keeps the page counter, picks the endpoint by tab, and
 * sends each result to the adapter and the multi-state view. A result from another screen with
 * request code 11 replaces one matching item in the adapter.
 */
package com.dordetro.jue.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.binding.BindingFragment
import app.base.log.AppLog
import app.base.core.widget.recycler.adapter.BaseCommentAdapter
import app.dream.list.DreamListAdapter
import app.dream.list.FeedTab
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.been.DreamInfoResp
import com.dordetro.jue.databinding.FragmentDreamListBinding
import com.rxjava.rxlife.RxLife
import com.app.base.ui.view.MultiStateView

class DreamListFragment() : BindingFragment<FragmentDreamListBinding>() {
    // Kept in the arguments, so a fragment that the system rebuilds keeps its list.
    constructor(
        feedTab: FeedTab,
        keyword: String? = null,
        labelId: Int = -1
    ) : this() {
        arguments = Bundle().apply {
            putSerializable("feed_tab", feedTab)
            putString("keyword", keyword)
            putInt("label_id", labelId)
        }
    }
    /**
     * Each getter reads the arguments on every access, so requireArguments throws if the
     * no-argument constructor was used and no arguments were set.
     */
    private val feedTab get() = requireArguments().getSerializable("feed_tab") as FeedTab
    private val keyword get() = requireArguments().getString("keyword")
    /**
     * The constructor stores -1 when no label is given. A missing key would read back as 0.
     */
    private val labelId get() = requireArguments().getInt("label_id")

    /**
     * 页码
     */
    private var page = 1

    /**
     * Assigned in initView, so the load callback and onActivityResult must not run before it.
     */
    private lateinit var adapter: DreamListAdapter

    override fun initView() {
        binding.rvDreamList.layoutManager = LinearLayoutManager(context!!)
        // Scrolling to the end calls loadPage(true), which moves to the next page before it sends
        // the request.
        adapter = DreamListAdapter(context!!, this@DreamListFragment, feedTab).apply {
            setLoadMoreListener(object : BaseCommentAdapter.LoadMoreListener {
                override fun onLoadMore() {
                    loadPage(true)
                }
            })
        }
        binding.rvDreamList.adapter = adapter

        adapter.endText = getString(R.string.text_already_end)
        adapter.endTextColor = ContextCompat.getColor(context!!, R.color.text_tertiary)

        adapter.headerCount = 0

        binding.srlDreamList.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.yellow))
        // A pull to refresh always reloads from page 1, which replaces the adapter data.
        binding.srlDreamList.setOnRefreshListener { loadPage() }

        binding.multiStateView.setOnClickRetryListener {
            // Retry switches the view back to loading before it refetches page 1.
            binding.multiStateView.viewState = MultiStateView.VIEW_STATE_LOADING
            loadPage()
        }
        binding.multiStateView.viewState = MultiStateView.VIEW_STATE_LOADING
        loadPage(false)
    }

    /**
     * 加载列表
     */
    private fun loadPage(isLoadMore: Boolean = false) {
        // The counter moves before the request is sent. The failure branches below step it back
        // for load-more, so a failed page is not skipped.
        if (isLoadMore) {
            page += 1
        } else {
            page = 1
        }
        val request: RxHttp
        // The tab picks the endpoint and its filter. SEARCH sends the keyword as "article",
        // LABEL_PLANET sends labelId, and COMMENTED posts a form with no filter. Every other tab
        // sends its own code as "articleType".
        when (feedTab) {
            FeedTab.SEARCH -> {
                //搜索
                request = RxHttp.postJson("https://203.0.113.10:8085/api/home/search").addParam("article", keyword)
            }
            FeedTab.LABEL_PLANET -> {
                //标签
                request = RxHttp.postJson("https://203.0.113.10:8085/api/label/labels").addParam("labelId", labelId)
            }
            FeedTab.COMMENTED -> {
                //我的评论
                request = RxHttp.postForm("https://203.0.113.10:8085/api/my/historyComment")
            }
            else -> {
                request = RxHttp.postJson("https://203.0.113.10:8085/api/home/articleList").addParam("articleType", feedTab.code)
            }
        }
        // Every variant adds the page number. The subscription is bound to this fragment's
        // lifecycle through RxLife.
        request.addParam("page", page)
            .applyParser(DreamInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<DreamInfoResp>() {

                override fun call(r: HttpResult<DreamInfoResp>) {
                    when (r.code) {
                        200 -> {
                            binding.llNoNetwork.visibility = View.GONE
                            r.data.run {
                                // Page 1 replaces the list, or shows the empty state when the data
                                // or its list is null or empty. Later pages are appended, even
                                // when their list is null.
                                if (page == 1) {
                                    if (this != null && this.list != null && this.list.isNotEmpty()) {
                                        adapter.setData(this.list)
                                        binding.multiStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
                                    } else {
                                        binding.multiStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
                                    }
                                } else {
                                    adapter.addData(this?.list)
                                }
                            }
                        }
                        // With no network, page 1 switches the whole view to the no-network state,
                        // while later pages keep their content. In both cases the banner is shown.
                        ErrorCode.HTTP_NO_NETWORK.code -> {
                            if (page == 1) {
                                binding.multiStateView.viewState = MultiStateView.VIEW_STATE_NO_NETWORK
                            } else {
                                page -= 1 // a failed load-more asks for the same page again
                            }
                            binding.llNoNetwork.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.llNoNetwork.visibility = View.GONE
                            // Any other code counts as an error. Only page 1 shows the error
                            // state.
                            if (page == 1) {
                                binding.multiStateView.viewState = MultiStateView.VIEW_STATE_ERROR
                            } else {
                                page -= 1
                            }
                        }
                    }
                    // Runs for every result code, so the refresh spinner always stops.
                    binding.srlDreamList.isRefreshing = false
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 11 with RESULT_OK is handled. The returned DreamInfo, if present,
        // updates its item in place.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            val dreamInfo: DreamInfo? = data?.getParcelableExtra("dream_info");
            AppLog.log("requestCode=${requestCode}, dreamInfo:${dreamInfo?.articleId}")
            if (dreamInfo != null) {
                adapter.updateItem(dreamInfo)
            }
        }
    }

}
