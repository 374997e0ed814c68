/*
 * Robolectric tests that drive DreamDetailActivity and SecondCommentListActivity against the
 * in-process stub server's store. Each test seeds users, a dream and comments straight into the
 * store, opens an activity, and waits for the responses handled on the main looper. It then checks
 * rows on screen and what the store recorded. Writes to the store are synchronized on it because
 * requests are served on other threads. row, send, replyTo and assertBanned repeat the user's
 * steps and the checks shared by the comment and reply cases.
 */
package com.dordetro.jue

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dream.list.MoreActionsDialog
import app.ui.CommonDialog
import app.ui.ReplyDialog
import base.core.util.JsonUtils
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.stubserver.Comment
import com.dordetro.jue.stubserver.Dream
import com.dordetro.jue.stubserver.User
import com.dordetro.jue.ui.home.DreamDetailActivity
import com.dordetro.jue.ui.home.SecondCommentListActivity
import com.dordetro.jue.widget.BottomSendMessageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A dream's detail with its comments and replies, report and block, all replies of a comment. */
class DreamDetailTest : AppTest() {

    /**
     * Read through the shared server each time, so all tests in the run use one store.
     */
    private val store get() = server.store

    // Own users, as other tests may rename the seeded ones.
    private val author by lazy { newUser("阿星") }
    /**
     * Lazy, so the users are created the first time a test uses them. The author's nickname is the
     * one the expected reply prefixes contain.
     */
    private val other by lazy { newUser("月亮") }

    /**
     * Defaults to the author, which is why replies to the dream in these tests name that user.
     */
    private fun newDream(by: User = author): Dream = synchronized(store) { store.post(by.id, 1, "梦见自己在雨里奔跑", 1, 0, "") }

    /**
     * With to null the comment is first-level; with a comment it is stored as a reply under it.
     */
    private fun comment(d: Dream, by: User, text: String, to: Comment? = null): Comment =
        synchronized(store) { store.addComment(store.makeComment(d, by.id, text, to)) }

    /**
     * Opening by id alone means the activity must fetch the dream before showing the header.
     */
    private fun open(d: Dream) = Robolectric.buildActivity(DreamDetailActivity::class.java, Intent().putExtra("article_id", d.id)).setup().get()

    /** The row at adapter position [pos], laid out tall enough to hold every row. */
    private fun row(rv: RecyclerView, pos: Int): View {
        // Measuring and laying out first makes a holder exist for pos; without it, the !! fails
        // for rows not yet laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 8000)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    private fun send(view: BottomSendMessageView, content: String) {
        // Typing and then clicking send follows a user's path, so the send listener reads the
        // content from the input.
        view.editText.setText(content)
        view.tvSend.performClick()
    }

    /** Taps the row, then "reply" in the dialog it opens. */
    private fun replyTo(row: View) {
        row.performClick()
        shownDialog(ReplyDialog::class.java).findViewById<View>(R.id.btnReply)!!.performClick()
        // Idling runs any main-looper work queued by the tap before the caller goes on to send.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The banned [word] is red in the input, the dialog says so, and no comment [content] is stored. */
    private fun assertBanned(view: BottomSendMessageView, content: String, word: String) {
        assertEquals("含违禁词", text(shownDialog(CommonDialog::class.java).window!!.decorView, R.id.tvTitle))
        val input = view.editText.text!!
        // single() also checks that exactly one span is marked in the input.
        val span = input.getSpans(0, input.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.RED, span.foregroundColor)
        assertEquals(word, input.substring(input.getSpanStart(span), input.getSpanEnd(span)))
        assertEquals(content, input.toString())
        // The store must hold no comment with this text, showing the request was refused and not
        // merely hidden.
        assertTrue(store.comments.none { it.content == content })
    }

    @Test
    fun detailByIdShowsTheDreamAndItsCommentsPagedPostsOneAndHandsTheDreamBack() {
        val me = login()
        val d = newDream()
        (1..11).forEach { comment(d, other, "第$it") }
        val a = open(d)
        waitFor { a.adapter.list.size == 10 }
        val rv = a.binding.rvCommentList
        assertEquals(d.article, text(row(rv, 0), R.id.tvContent))
        assertEquals("回复@阿星：第11", text(row(rv, 1), R.id.tvContent))
        // The footer in view asks for the next page; an empty page ends the list.
        waitFor { row(rv, a.adapter.itemCount - 1).findViewById<View>(R.id.base_load_more_text)!!.visibility == View.VISIBLE }
        assertEquals("第1", a.adapter.list.last().content)
        // Row 12 is the footer: the dream is at 0 and the eleven comments are at 1 to 11.
        assertEquals("已经到底了", text(row(rv, 12), R.id.base_load_more_text))

        send(a.binding.sendMessageView, "我也梦到了")
        // A first-level comment reloads page 1, so the list is back to ten entries with the new
        // comment first.
        waitFor { a.adapter.list.size == 10 }
        val c = store.comments.last()
        // firstLevelId is null for a comment on the dream itself.
        assertEquals(listOf<Any?>(d.id, me.id, "我也梦到了", null), listOf(c.articleId, c.userId, c.content, c.firstLevelId))
        assertEquals("回复@阿星：我也梦到了", text(row(rv, 1), R.id.tvContent))
        // Eleven seeded comments plus one sent gives the header count of 12.
        assertEquals("12 评论", text(row(rv, 0), R.id.tvCommentCount))
        // The input is cleared after a successful send.
        assertEquals("", a.binding.sendMessageView.getCurrentText())

        // finish puts the held dream into the result, so the count raised by the send goes back to
        // the caller.
        a.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(12, shadowOf(a).resultIntent.getParcelableExtra<DreamInfo>("dream_info")!!.commentsCount)
    }

    @Test
    fun aReplyLandsRightUnderTheRowItAnswersAndTakesOverTheRepliesLink() {
        val me = login()
        val d = newDream()
        val first = comment(d, author, "一楼")
        (1..3).forEach { comment(d, other, "回$it", first) }
        comment(d, other, "二楼")
        // The dream is passed as the JSON the server would send, so loadData skips the detail
        // request.
        val info = JsonUtils.mapper.convertValue(store.dreamJson(d, me.id), DreamInfo::class.java)
        val a = Robolectric.buildActivity(DreamDetailActivity::class.java, Intent().putExtra("dream_info", info)).setup().get()
        // rows: 0 the dream, 1 二楼, 2 一楼, 3 回1, 4 回2 with the link to all 3 replies
        waitFor { a.adapter.list.size == 4 }
        val rv = a.binding.rvCommentList
        // Row 4 is the last reply shown under the first comment, the one carrying the link.
        assertEquals(View.VISIBLE, row(rv, 4).findViewById<View>(R.id.tvReplyCount)!!.visibility)

        // The reply is inserted at position 5, right under the row it answers, without reloading
        // the list.
        replyTo(row(rv, 4))
        send(a.binding.sendMessageView, "楼中楼")
        waitFor { a.adapter.list.size == 5 }
        assertEquals("回复@月亮：楼中楼", text(row(rv, 5), R.id.tvContent))
        // The link leaves row 4 and moves to the new last reply at row 5.
        assertEquals(View.GONE, row(rv, 4).findViewById<View>(R.id.tvReplyCount)!!.visibility)
        assertEquals(View.VISIBLE, row(rv, 5).findViewById<View>(R.id.tvReplyCount)!!.visibility)
        val c = store.comments.last()
        // Replying to a reply keeps the top comment's id as firstLevelId and records the user who
        // was answered.
        assertEquals(listOf<Any?>("楼中楼", first.id, other.id), listOf(c.content, c.firstLevelId, c.replyUserId))
        // Five seeded comments (the top comment, three replies and a second top comment) plus this
        // one make 6.
        assertEquals(6, a.dreamInfo!!.commentsCount)
    }

    @Test
    fun aBannedWordInACommentIsShownRedAndNothingIsStored() {
        login()
        val a = open(newDream())
        // dreamInfo is set by the dream load, so sending waits for it.
        waitFor { a.dreamInfo != null }
        send(a.binding.sendMessageView, "别去赌博了")
        assertBanned(a.binding.sendMessageView, "别去赌博了", "赌博")
        // The count on the held dream stays at 0 after a refused comment.
        assertEquals(0, a.dreamInfo!!.commentsCount)
    }

    @Test
    fun reportTheDreamThenBlockItsAuthorAndAFailureKeepsTheDialogOpen() {
        // A fresh reader, so the report and block records checked below belong only to this test.
        val me = newUser("读者")
        login(me.phone)
        val d = newDream()
        val a = open(d)
        waitFor { a.dreamInfo != null }

        a.binding.ivMore.performClick()
        var more = shownDialog(MoreActionsDialog::class.java)
        more.findViewById<View>(R.id.btnReport)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "举报成功" }
        assertFalse(more.isShowing)
        // Exactly one report by this reader, for this dream.
        assertEquals(listOf(me.id to d.id), store.tipOffs.filter { it.first == me.id })

        a.binding.ivMore.performClick()
        more = shownDialog(MoreActionsDialog::class.java)
        more.findViewById<View>(R.id.btnPullBlack)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "拉黑成功" }
        assertFalse(more.isShowing)
        // The block is stored as the pair of reader and author.
        assertTrue((me.id to author.id) in store.blocks)

        // The author is blocked now, so his dream can't be reported any more.
        a.binding.ivMore.performClick()
        more = shownDialog(MoreActionsDialog::class.java)
        more.findViewById<View>(R.id.btnReport)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "梦境不存在" }
        // On failure the dialog stays open and no second report is stored.
        assertTrue(more.isShowing)
        assertEquals(1, store.tipOffs.count { it.first == me.id })
    }

    @Test
    fun allRepliesOpenFromTheLinkAndAReplyThereLandsUnderTheTappedOne() {
        login()
        val d = newDream()
        val first = comment(d, author, "一楼")
        (1..3).forEach { comment(d, other, "回$it", first) }
        val a = open(d)
        // Three entries: the first comment and two of its replies; row 3, the last one shown,
        // carries the link.
        waitFor { a.adapter.list.size == 3 }
        row(a.binding.rvCommentList, 3).findViewById<View>(R.id.tvReplyCount)!!.performClick()
        // Robolectric records the started activity without launching it, so its intent is taken
        // and launched here.
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(SecondCommentListActivity::class.java.name, intent.component!!.className)

        val s = Robolectric.buildActivity(SecondCommentListActivity::class.java, intent).setup().get()
        // The replies screen's header shows the first comment in the same reply form as on the
        // dream screen.
        assertEquals("回复@阿星：一楼", text(s.binding.flCommentInfo, R.id.tvContent))
        waitFor { s.adapter.list.size == 3 }
        replyTo(row(s.binding.rvCommentList, 0))
        send(s.binding.sendMessageView, "接龙")
        waitFor { s.adapter.list.size == 4 }
        // The new reply goes right after the tapped first reply, ahead of the two later ones.
        assertEquals(listOf("回1", "接龙", "回2", "回3"), s.adapter.list.map { it.content })
        assertEquals("回复@月亮：接龙", text(row(s.binding.rvCommentList, 1), R.id.tvContent))
        val c = store.comments.last()
        // The stored reply points at the top comment and at the user who wrote the tapped reply.
        assertEquals(listOf<Any?>("接龙", first.id, other.id), listOf(c.content, c.firstLevelId, c.replyUserId))
    }

    @Test
    fun aBannedWordInAReplyOnTheRepliesScreenIsShownRedAndNothingIsStored() {
        login()
        val first = comment(newDream(), author, "一楼")
        val info = JsonUtils.mapper.convertValue(store.commentJson(first), CommentInfo::class.java)
        // Opened directly with the first comment, without going through the dream screen.
        val s = Robolectric.buildActivity(SecondCommentListActivity::class.java, Intent().putExtra("first_comment_info", info)).setup().get()
        // Tapping the header comment sets replyComment, which the wait below checks before typing.
        s.binding.flCommentInfo.getChildAt(0)!!.performClick()
        waitFor { s.replyComment != null }
        send(s.binding.sendMessageView, "不要诈骗")
        // Same checks as on the dream screen: the word is marked red, the dialog is shown, and
        // nothing is stored.
        assertBanned(s.binding.sendMessageView, "不要诈骗", "诈骗")
    }
}
