/*
 * Shows the user's own posts as a paged list with year headers, and reloads it when a post
 * broadcast arrives. On a first-page load, the fragment moves the MultiStateView through loading,
 * empty, content, no-network or error. Load-more results are added to MyPostAdapter without
 * touching that state. The adapter gives a year label only to the first post it sees for each
 * calendar year. The page counter and the adapter's year list are the shared state: a fresh load
 * resets both, and load-more keeps both.
 */
package com.dordetro.jue.ui.my

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.binding.BindingFragment
import app.base.log.logi
import app.base.core.widget.recycler.adapter.BaseCommentAdapter
import app.request.RequestHelper
import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.MyPostInfo
import com.dordetro.jue.been.MyPostInfoResp
import com.dordetro.jue.databinding.FragmentMyPostBinding
import com.dordetro.jue.databinding.ItemMyPostAllBinding
import com.rxjava.rxlife.RxLife
import app.base.widget.onSingleClick
import app.dream.ui.articleOpenLambdaInit
import app.util.dpToPx
import app.utils.registerLocalReceiver
import java.util.Calendar
import com.app.base.ui.view.MultiStateView

/**
 * 我发布的
 */
class MyPostFragment : BindingFragment<FragmentMyPostBinding>() {

    /**
     * Page number for the next request: set back to 1 on a fresh load, raised before a load-more,
     * and lowered again when that load-more fails.
     */
    private var page = 1
    /**
     * The response callback in loadPage reads this field, so it must be set in initView before any
     * response arrives.
     */
    private lateinit var adapter: MyPostAdapter

    /**
     * Loads the first page and registers for post broadcasts; onDestroy unregisters the same
     * receiver.
     */
    override fun initData() {
        loadPage(false)
        activity?.apply {
            this.registerLocalReceiver(updateReceiver, "com.dordetro.jue.action.ACTION_POST_DREAM")
        }
    }

    override fun initView() {
        binding.rvMyPost.layoutManager = LinearLayoutManager(context!!)
        MyPostAdapter(context!!).let {
            // Scrolling to the end asks for the next page, which is appended instead of replacing
            // the list.
            it.setLoadMoreListener {
                loadPage(true)
            }
            binding.rvMyPost.adapter = it
            this.adapter = it
            it.endText = getString(R.string.text_already_end)
            it.endTextColor = ContextCompat.getColor(context!!, R.color.white)
            it.endTextPadding = 0
        }
        // Retry starts over from page 1 and shows the loading state again.
        binding.multiStateView.setOnClickRetryListener(View.OnClickListener {
            loadPage()
        })

        // The inflated state view gets the screen height minus this offset and a further 86dp. For
        // example, if 208dp is 624px and 86dp is 258px on a 2000px screen, the view is 1118px
        // tall.
        val height = dpToPx(208f)
        binding.multiStateView.setStateListener(StateViewHeightListener(height.toInt()))
    }

    /**
     * A fresh load resets the page and shows loading. A load-more changes only the page and leaves
     * the state view alone.
     */
    private fun loadPage(isLoadMore: Boolean = false) {
        if (!isLoadMore) {
            page = 1
            binding.multiStateView.viewState = MultiStateView.VIEW_STATE_LOADING
        } else {
            page++
        }

        val http = RxHttp.postForm("https://203.0.113.10:8085/api/my/allArticles")
        // The page value read here is the one already adjusted above. RxLife ties the subscription
        // to this fragment's lifecycle.
        RequestHelper.request(page, http, "page", MyPostInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<MyPostInfoResp>() {
                override fun call(httpResult: HttpResult<MyPostInfoResp>) {
                    val info = httpResult.data
                    if (httpResult.code == 200) {
                        if (!isLoadMore) {
                            // A null body or an empty list on the first page shows the empty state
                            // instead of the list.
                            if (info == null || info.list.isNullOrEmpty()) {
                                binding.multiStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
                            } else {
                                adapter.setData(info.list)
                                binding.multiStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
                            }
                        } else {
                            adapter.addData(info?.list)
                        }
                    } else if (isLoadMore) {
                        page-- // a failed load-more keeps the list and asks for the same page again
                    } else if (httpResult.code == ErrorCode.HTTP_NO_NETWORK.code) {
                        binding.multiStateView.viewState = MultiStateView.VIEW_STATE_NO_NETWORK
                    } else {
                        binding.multiStateView.viewState = MultiStateView.VIEW_STATE_ERROR
                    }
                }
            })
    }

    /**
     * Any matching broadcast reloads from page 1, which also clears the adapter's year list
     * through setData.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logi("updateMyPostReceiver")
            loadPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.apply {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        }
    }

    class MyPostAdapter(private val context: Context) :
        BaseCommentAdapter<MyPostInfo>(context) {

        /**
         * One Calendar is shared by assignYears and onBindItem; each use sets timeInMillis before
         * it reads fields.
         */
        private val calendar = Calendar.getInstance()
        /**
         * Year labels already given to an item, kept across load-more pages so a header is not
         * repeated.
         */
        private val years = ArrayList<String>()

        /**
         * Years are assigned before the base class adds the rows, so new items already carry their
         * header when bound.
         */
        override fun addData(newData: List<MyPostInfo>?) {
            assignYears(newData)
            super.addData(newData)
        }

        /**
         * Clearing first lets a fresh first page label its years again.
         */
        override fun setData(newData: List<MyPostInfo>?) {
            years.clear()
            assignYears(newData)
            super.setData(newData)
        }

        /**
         * For release years 2021, 2021, 2020 in that order, the first item gets "2021年", the
         * second gets nothing, and the third gets "2020年".
         */
        private fun assignYears(list: List<MyPostInfo>?) {
            list?.forEach {
                calendar.timeInMillis = it.releaseTime
                val year = "${calendar[Calendar.YEAR]}年"
                if (years.contains(year)) {
                    return@forEach
                } else {
                    years.add(year)
                    it.year = year
                }
            }
        }

        override fun onBindItem(viewHolder: RecyclerView.ViewHolder, position: Int, type: Int) {
            // View type 11 is the one this adapter inflates as ItemViewHolder; other types are
            // left to the base class.
            if (type == 11) {
                val holder: ItemViewHolder = viewHolder as ItemViewHolder
                val info = getItem(position)
                // Both branches set visibility, because a recycled holder may still show an
                // earlier item's header.
                if (info.year != null) {
                    holder.itemBinding.tvYear.text = info.year
                    holder.itemBinding.space.visibility = View.VISIBLE
                    holder.itemBinding.tvYear.visibility = View.VISIBLE
                } else {
                    holder.itemBinding.space.visibility = View.GONE
                    holder.itemBinding.tvYear.visibility = View.GONE
                }

                calendar.timeInMillis = info.releaseTime
                // MONTH is zero-based, hence +1. Only minutes are padded, so 9 hours and 5 minutes
                // shows as "9:05".
                holder.itemBinding.tvDate.text =
                    "${calendar[Calendar.MONTH] + 1}-${calendar[Calendar.DAY_OF_MONTH]}"
                holder.itemBinding.tvTime.text =
                    "${calendar[Calendar.HOUR_OF_DAY]}:${calendar[Calendar.MINUTE].let {
                        if (it < 10) {
                            "0$it"
                        } else {
                            it
                        }
                    }}"

                // Holders are recycled, so old labels are removed before this item's labels are
                // added.
                holder.itemBinding.flowLayoutLabel.removeAllViews()
                info.labelNameList?.forEach {
                    val labelView = TextView(holder.itemView.context)
                    labelView.text = "#$it#"
                    labelView.setTextColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.text_tertiary)
                    )
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                    labelView.setBackgroundResource(R.drawable.bg_corners4_stroke1_gray)
                    labelView.setPadding(
                        holder.horizontalPadding,
                        holder.verticalPadding,
                        holder.horizontalPadding,
                        holder.verticalPadding
                    )
                    holder.itemBinding.flowLayoutLabel.addView(labelView)
                }

                holder.itemBinding.tvContent.text = info.article
                holder.itemBinding.root.onSingleClick(handler = articleOpenLambdaInit(holder, info))
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == 11) {
                ItemViewHolder(ItemMyPostAllBinding.inflate(LayoutInflater.from(context), parent, false))
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        }

        @SuppressLint("SetTextI18n")
        inner class ItemViewHolder(val itemBinding: ItemMyPostAllBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * Padding in pixels for each hashtag label, computed once per holder.
             */
            val verticalPadding = dpToPx(5f).toInt()
            val horizontalPadding = dpToPx(10f).toInt()
        }
    }
}
