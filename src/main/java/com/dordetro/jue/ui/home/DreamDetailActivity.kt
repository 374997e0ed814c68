/*
 * Shows one dream as a header row above its paged comments and sends new comments or replies from
 * a bottom input bar. handleIntent takes either a passed dream or an id. loadData then either
 * shows the dream and fetches comments, or fetches the dream first through
 * DreamDetailLoadCallback. replyComment is the state shared by the views: the header tap clears
 * it, and the send listener reads it to choose a first-level comment or a reply. page moves
 * forward on load-more and goes back to 1 on refresh. finish hands the held dream back as the
 * result.
 */
package com.dordetro.jue.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.binding.BindingActivity
import app.dream.list.CommentAdapter
import app.dream.list.DreamDetailLoadCallback
import app.dream.list.DreamListAdapter
import app.dream.list.FocusEditTextRunnable
import app.dream.list.MoreActionsDialog
import app.dream.list.ReplyCommentAction
import app.dream.list.SendCommentCallback
import app.ui.KeyboardLayoutListener
import app.ui.ReplyDialog
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.been.CommentInfoResp
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.databinding.ActivityDreamDetailBinding
import com.dordetro.jue.databinding.ItemDreamListBinding
import com.dordetro.jue.widget.BottomSendMessageView
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.app.base.ui.view.MultiStateView

/**
 * A dream and its comments. Opened with "dream_info" (for result, which hands the dream back with
 * its counts as they now are) or with "article_id" (the dream is loaded first).
 */
class DreamDetailActivity : BindingActivity<ActivityDreamDetailBinding>() {
    /**
     * Null until the intent carries a dream or the detail load supplies one. While it is null the
     * header row binds nothing, and showDreamInfo must not be called.
     */
    var dreamInfo: DreamInfo? = null
    // The comment a reply goes to; null sends a first-level comment on the dream.
    var replyComment: CommentInfo? = null
    lateinit var adapter: CommentAdapter
    private var articleId = 0
    /**
     * The last comment page requested, counted from 1. loadComments sets it before each request.
     */
    private var page = 1

    override fun handleIntent(intent: Intent) {
        dreamInfo = intent.getParcelableExtra("dream_info")
        // A passed dream takes precedence over the extra. With neither, articleId stays 0 and
        // every request sends 0.
        articleId = dreamInfo?.articleId ?: intent.getIntExtra("article_id", 0)
    }

    override fun initView() = binding.run {
        rvCommentList.layoutManager = LinearLayoutManager(this@DreamDetailActivity)
        // The dream is the header row; the send callback's insert positions count it.
        adapter = object : CommentAdapter(this@DreamDetailActivity, {
            // The value CommentAdapter passes here is wrapped in a ReplyCommentAction and shown in
            // a ReplyDialog.
            ReplyDialog(this@DreamDetailActivity, ReplyCommentAction(this@DreamDetailActivity, it)).show()
        }) {
            // Only view type 10 is built here, from the dream list item layout; all other types go
            // to CommentAdapter.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == 10) {
                val itemBinding = ItemDreamListBinding.inflate(layoutInflater, parent, false)
                // Tapping the dream clears replyComment, so the next send posts a comment on the
                // dream instead of a reply.
                itemBinding.root.onClick {
                    replyComment = null
                    showSendMessageView()
                }
                DreamListAdapter.DreamViewHolder(this@DreamDetailActivity, itemBinding, null, null)
            } else super.onCreateViewHolder(parent, viewType)

            override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
                if (holder is DreamListAdapter.DreamViewHolder) {
                    // Bound without the taps that open this screen.
                    dreamInfo?.let { holder.bind(it, true) }
                } else super.onBindItem(holder, position, viewType)
            }
        }
        // With one header, the dream is at position 0 and list entry i is at position i + 1; for
        // example, the first comment is at 1.
        adapter.headerCount = 1
        adapter.endText = getString(R.string.text_already_end)
        adapter.endTextColor = ContextCompat.getColor(this@DreamDetailActivity, R.color.text_secondary)
        // Each load-more request asks for page + 1. refreshComments starts over at page 1.
        adapter.setLoadMoreListener { loadComments(true) }
        rvCommentList.adapter = adapter
        // Retry repeats the by-id dream request that loadData starts when no dream was passed.
        multiStateView.setOnClickRetryListener { loadDream() }
        ivMore.onClick {
            dreamInfo?.let { MoreActionsDialog(this@DreamDetailActivity, it).show() }
        }
        sendMessageView.setOnSendListener(object : BottomSendMessageView.OnSendListener {
            override fun onSend(content: String) {
                showLoadingDialog()
                // replyComment is read once, so the parameters and the first-level flag given to
                // the callback describe the same target even if replyComment changes before the
                // response.
                val reply = replyComment
                val http = RxHttp.postJson("https://203.0.113.10:8085/api/home/sendComment")
                if (reply == null) {
                    http.addParam("isFirstLevel", true).addParam("articleId", articleId)
                } else {
                    // firstLevelId falls back from the reply's own firstLevelId, to its first
                    // comment's id, to its own id. So a reply to a top-level comment, whose
                    // firstLevelId is null, is filed under that comment.
                    http.addParam("isFirstLevel", false).addParam("id", reply.id)
                        .addParam("firstLevelId", reply.firstLevelId ?: reply.firstCommentInfo?.id ?: reply.id)
                        .addParam("replyUserId", reply.userId).addParam("replyUserName", reply.userNickname)
                        .addParam("articleId", reply.articleId)
                }
                // A first-level comment reloads the list; a reply is inserted under its comment.
                http.addParam("content", content).applyParser(CommentInfo::class.java)
                    .`as`(RxLife.`as`(this@DreamDetailActivity))
                    .subscribe(SendCommentCallback(this@DreamDetailActivity, reply == null, content))
            }
        })
        val decorView = window.decorView
        // The listener watches global layouts of the decor view, and its callback shows or hides
        // the send bar's mask.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(sendMessageView, decorView,
            object : BottomSendMessageView.OnMaskVisibilityListener {
                override fun onMaskVisibilityChanged(isShow: Boolean) {
                    sendMessageView.setMaskVisible(isShow)
                }
            }))
    }

    override fun loadData() {
        // A dream from the intent is shown at once and its comments are loaded. Without one, the
        // dream is fetched first and the load callback continues from there.
        if (dreamInfo == null) {
            loadDream()
        } else {
            showDreamInfo()
            refreshComments()
        }
    }

    private fun loadDream() {
        binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
        RxHttp.postJson("https://203.0.113.10:8085/api/home/articleDetail").addParam("articleId", articleId)
            .applyParser(DreamInfo::class.java).`as`(RxLife.`as`(this))
            .subscribe(DreamDetailLoadCallback(this))
    }

    fun showDreamInfo() {
        // Position 0 is the header, so this rebinds the dream row with the current dreamInfo.
        adapter.notifyItemChanged(0)
        // A tap on the feed row's comment count opens this screen ready for typing, once.
        if (dreamInfo!!.showKeyboard) {
            dreamInfo!!.showKeyboard = false
            showSendMessageView()
        }
    }

    fun refreshComments() {
        loadComments(false)
    }

    fun loadComments(isLoadMore: Boolean) {
        // For example, a load-more after page 1 requests page 2; a reload requests page 1 whatever
        // page was reached.
        if (isLoadMore) {
            page++
        } else {
            page = 1
        }
        RxHttp.postJson("https://203.0.113.10:8085/api/home/commentList").addParam("articleId", articleId)
            .addParam("page", page).applyParser(CommentInfoResp::class.java).`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<CommentInfoResp>() {
                override fun call(httpResult: HttpResult<CommentInfoResp>) {
                    // On a non-200 code the server message is toasted and the list is left
                    // unchanged.
                    if (httpResult.code != 200) {
                        Toast.makeText(this@DreamDetailActivity, httpResult.msg, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // by the request's own kind, so a late page of a load-more never replaces a reload
                    if (!isLoadMore) {
                        adapter.setData(httpResult.data?.list)
                    } else {
                        adapter.addData(httpResult.data?.list)
                    }
                }
            })
    }

    // Reveals the hidden input bar, then focuses it after a short delay
    fun showSendMessageView() {
        // Acts only on a hidden bar, so repeated calls do not queue extra focus runs.
        if (binding.sendMessageView.visibility == View.GONE) {
            binding.sendMessageView.visibility = View.VISIBLE
            // Focus is requested 200 ms after the bar becomes visible, not in the same frame.
            binding.sendMessageView.postDelayed(FocusEditTextRunnable(binding.sendMessageView), 200)
        }
    }

    fun hideSendMessageView() {
        // Does nothing unless the bar is showing; the keyboard is dismissed before the bar leaves
        // the layout.
        if (binding.sendMessageView.visibility == View.VISIBLE) {
            binding.sendMessageView.hideKeyboard()
            binding.sendMessageView.visibility = View.GONE
        }
    }

    override fun finish() {
        // The result is set only when a dream is held, and it carries the counts changed here,
        // such as a comment count raised by a send. With no dream, no result is set.
        dreamInfo?.let { setResult(Activity.RESULT_OK, Intent().putExtra("dream_info", it)) }
        super.finish()
    }
}
