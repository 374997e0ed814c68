/*
 * Shows one first-level comment as a header above a paged list of its replies, and lets the user
 * post a reply to it or to a listed reply. The header comment arrives in the launch intent.
 * initView builds the header, list, adapter and send bar, and loadData fills the header and asks
 * for page one. Load-more requests later pages. Tapping the header or a list reply sets
 * replyComment, which the send listener reads to address the new reply.
 */
package com.dordetro.jue.ui.home

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.binding.BindingActivity
import app.base.util.TimeFormats
import app.base.core.widget.recycler.adapter.BaseCommentAdapter
import app.dream.list.ColorConstants
import app.dream.list.SecondCommentListAdapter
import app.dream.list.FocusEditTextRunnable
import app.dream.list.ReplyCommentLambda
import app.dream.list.SendSecondCommentCallback
import app.ui.ReplyDialog
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.been.CommentInfoResp
import com.dordetro.jue.databinding.ActivitySecondCommentListBinding
import com.dordetro.jue.databinding.ItemCommentFirstBinding
import com.dordetro.jue.widget.BottomSendMessageView
import com.rxjava.rxlife.RxLife
import app.util.dpToPx
import app.util.loadImage
import org.jetbrains.anko.sdk27.coroutines.onClick

class SecondCommentListActivity : BindingActivity<ActivitySecondCommentListBinding>() {
    /**
     * Comes from the intent in handleIntent, so the view setup and data loading that use it must
     * run after it is set.
     */
    private lateinit var firstCommentInfo: CommentInfo
    private lateinit var itemBinding: ItemCommentFirstBinding
    lateinit var adapter: SecondCommentListAdapter
    /**
     * The comment being answered; the send listener reads its id, thread root, author and article.
     */
    var replyComment: CommentInfo? = null
    /**
     * Number of the reply page most recently asked for, starting at 1.
     */
    private var page = 1
    override fun handleIntent(intent: Intent) {
        // The "first_comment_info" extra is required; without it the non-null assertion throws
        // before any view is built.
        firstCommentInfo = intent.getParcelableExtra("first_comment_info")!!
    }

    override fun initView() = binding.run {

        toolbar.setTitle("${firstCommentInfo.secondCommentCount}条回复")
        rvCommentList.layoutManager = LinearLayoutManager(this@SecondCommentListActivity)
        // The header is inflated separately and put into flCommentInfo, so it stays outside the
        // recycler and does not scroll with the replies.
        itemBinding = ItemCommentFirstBinding.inflate(layoutInflater)
        itemBinding.tvOriginalPost.visibility = View.VISIBLE
        itemBinding.tvOriginalPost.onClick {
            finish()
        }
        flCommentInfo.addView(itemBinding.root)
        // The lambda gets the tapped reply and opens a reply dialog for it.
        val commentAdapter = SecondCommentListAdapter(this@SecondCommentListActivity) {

            ReplyDialog(this@SecondCommentListActivity, ReplyCommentLambda(this@SecondCommentListActivity,it)).show()
        }
        // Each load-more callback asks for the next page, appended to the list.
        commentAdapter.setLoadMoreListener(object : BaseCommentAdapter.LoadMoreListener {
            override fun onLoadMore() {
                loadComments(true)
            }
        })
        rvCommentList.adapter = commentAdapter
        adapter = commentAdapter
        adapter.endText = getString(R.string.text_already_end)
        adapter.endTextColor = ContextCompat.getColor(this@SecondCommentListActivity, R.color.text_secondary)
        sendMessageView.setOnSendListener(object : BottomSendMessageView.OnSendListener {
            override fun onSend(str: String) {
                // Empty input shows a toast and sends nothing.
                if (!TextUtils.isEmpty(str)) {
                    val content = str
                    showLoadingDialog()
                    // The thread root falls back from the target's firstLevelId to its embedded
                    // first comment's id, then to its own id, so replying to the top comment
                    // itself uses that comment as the root.
                    RxHttp.postJson("https://203.0.113.1:8085/api/home/sendComment").addParam("isFirstLevel", false)
                        .addParam("id", replyComment!!.id)
                        .addParam("firstLevelId", replyComment!!.firstLevelId ?: replyComment!!.firstCommentInfo?.id ?: replyComment!!.id)
                        .addParam("replyUserId", replyComment!!.userId).addParam("replyUserName", replyComment!!.userNickname)
                        .addParam("articleId", replyComment!!.articleId).addParam("content", content)
                        .applyParser(CommentInfo::class.java).subscribe(SendSecondCommentCallback(this@SecondCommentListActivity, content))
                } else {
                    Toast.makeText(this@SecondCommentListActivity, "不允许发送空内容！", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun loadData() {
        // The avatar is loaded at 28 dp.
        itemBinding.ivAvatar.loadImage(firstCommentInfo.userHeadUrl, dpToPx(28f).toInt(), true, R.drawable.ic_avatar_placeholder)
        itemBinding.tvNickname.text = firstCommentInfo.userNickname
        val replyUser = "回复@${firstCommentInfo.replyUserName}："
        val content = SpannableString(replyUser + firstCommentInfo.content)
        // The color span runs from index 2 (the "@") to the end of the prefix; for replyUserName
        // "Ann" the prefix has 7 characters, so indices 2 to 7 color "@Ann：" and the comment body
        // keeps the default color.
        content.setSpan(ForegroundColorSpan(ColorConstants.linkColor), 2, replyUser.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        itemBinding.tvContent.text = content
        itemBinding.tvTime.text = TimeFormats.format(this@SecondCommentListActivity, firstCommentInfo.time)
        itemBinding.root.onClick {
            // A reply to the first comment goes to the top of the list, right under it.
            firstCommentInfo.position = 0
            replyComment = firstCommentInfo
            showSendMessageView()
        }
        loadComments(false)
    }

    // Reveals the hidden input bar, then focuses it after a short delay
    fun showSendMessageView() {
        // Only a hidden bar is shown and focused, so repeated taps while it is open do nothing.
        if (binding.sendMessageView.visibility == View.GONE) {
            binding.sendMessageView.visibility = View.VISIBLE
            // The 200 ms delay gives the bar time to lay out before the edit text takes focus.
            binding.sendMessageView.postDelayed(FocusEditTextRunnable(this), 200)
        }
    }

    private fun loadComments(isLoadMore: Boolean) {
        // A load-more request moves page forward before asking; a fresh load resets to page 1 and
        // shows the loading dialog.
        if (isLoadMore) {
            page++
        } else {
            showLoadingDialog()
            page = 1
        }
        // Each request asks for 15 replies of this first comment and is tied to the activity's
        // lifecycle through RxLife.
        RxHttp.postJson("https://203.0.113.1:8085/api/home/commentsReplyDetail").addParam("firstLevelId", firstCommentInfo.id)
            .addParam("page", page).addParam("pageSize", 15).applyParser(CommentInfoResp::class.java).`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<CommentInfoResp>() {
                override fun call(httpResult: HttpResult<CommentInfoResp>) {
                    dismissLoadingDialog()
                    if (httpResult.code != 200) {
                        if (isLoadMore) page-- // the failed page is asked for again
                        Toast.makeText(this@SecondCommentListActivity, httpResult.msg, Toast.LENGTH_SHORT).show()
                        return
                    }
                    val data = httpResult.data
                    // On page 1 the list is replaced; an empty or missing first page returns early
                    // and leaves the adapter as it was.
                    if (page == 1) {
                        if (data == null || data.list.isNullOrEmpty()) {
                            return
                        }
                        adapter.setData(data.list)
                    } else {
                        // Later pages are appended, and a null data body passes a null list to
                        // addData.
                        adapter.addData(data?.list)
                    }
                }
            })
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
