/*
 * Seeds users, dreams, messages and marks straight into the stub server's store, logs in, and
 * checks the message list and the history screen. messages() builds MessageListActivity and
 * returns it with its only MessageListFragment; row() and rows read the bindings of list rows once
 * they are bound, and texts() gathers the text of every TextView under a view. Each test waits for
 * a list to load from the server, then clicks rows and checks the server's read flag and the
 * screen the click starts. forgetLastClicks comes before these clicks so the click debounce does
 * not drop them.
 */
package com.dordetro.jue

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dream.ui.HistoryMessageListAdapter
import app.dream.ui.MessageInfoListAdapter
import com.dordetro.jue.stubserver.DONE_DREAM
import com.dordetro.jue.stubserver.Mark
import com.dordetro.jue.stubserver.Msg
import com.dordetro.jue.stubserver.User
import com.dordetro.jue.stubserver.WANT_DREAM
import com.dordetro.jue.ui.home.DreamDetailActivity
import com.dordetro.jue.ui.my.HistoryMessageActivity
import com.dordetro.jue.ui.my.MessageListActivity
import com.dordetro.jue.ui.my.MessageListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** My messages (open one: read, its dream shown) and the history of done, wanted and commented dreams. */
class MessagesTest : AppTest() {

    /** Dated long ago, so that it stays out of the top of the feeds of other tests. */
    private fun dream(author: User, text: String) = server.store.post(author.id, 1, text, 1, 0, "", 1000L)

    private fun messages(): Pair<MessageListActivity, MessageListFragment> {
        val a = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        return a to a.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
    }

    /**
     * Null until the row at position i is bound, and null too if its holder is of another type, so
     * callers poll through waitFor.
     */
    private fun row(f: MessageListFragment, i: Int) =
        (f.binding.rvMessageList.findViewHolderForAdapterPosition(i) as? MessageInfoListAdapter.MessageViewHolder)?.binding

    /**
     * Walks the view tree depth first: a TextView yields its text, a ViewGroup the texts of its
     * children in order, and any other view nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)!!) }
        else -> emptyList()
    }

    @Test
    fun openingAMessageMarksItReadAndOpensItsDream() {
        val me = newUser("做梦人")
        val other = newUser("邻居甲")
        val d = dream(me, "梦见大海")
        // A message from other to me about dream d, taken back as the store's last message so the
        // test can watch its read flag.
        server.store.message(me.id, other.id, 2, d.id, 0, "好梦")
        val msg = server.store.msgs.last()
        login(me.phone)
        val (a, f) = messages()
        waitFor { row(f, 0) != null }
        val row = row(f, 0)!!
        assertEquals(listOf("邻居甲", "评论了你", "好梦"), listOf(row.tvUserName, row.tvEvent, row.tvContent).map { it.text.toString() })
        // The unread marker shows now and must be gone once the click marks the message read.
        assertEquals(View.VISIBLE, row.ivMessage.visibility)
        forgetLastClicks()
        row.root.performClick()
        // Both the server's flag and the redrawn row must change before the wait ends.
        waitFor { msg.read == 1 && row(f, 0)?.ivMessage?.visibility == View.GONE }
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(DreamDetailActivity::class.java.name, intent.component!!.className)
        // The dream id travels as the article_id extra; a missing extra would read as 0.
        assertEquals(d.id, intent.getIntExtra("article_id", 0))
    }

    @Test
    fun historyListsDoneWantedAndCommentedDreams() {
        val me = newUser("旁观者")
        val author = newUser("作者乙")
        val done = dream(author, "做过的梦")
        val wanted = dream(author, "想做的梦")
        val commented = dream(author, "评论过的梦")
        server.store.mark(DONE_DREAM, done.id, me.id, true)
        server.store.mark(WANT_DREAM, wanted.id, me.id, true)
        server.store.addComment(server.store.makeComment(commented, me.id, "我的评论", null))
        login(me.phone)
        val controller = Robolectric.buildActivity(HistoryMessageActivity::class.java).setup()
        val h = controller.get()
        // The same checks run for the done tab, then the wanted tab, so the wanted tab is the one
        // selected after the loop.
        for ((tab, fragment, d) in listOf(Triple(h.binding.llDreamed, h.dreamedFragment, done), Triple(h.binding.llDreamWant, h.dreamWantFragment, wanted))) {
            forgetLastClicks()
            tab.performClick()
            waitFor { fragment.isResumed }
            val row = rows<HistoryMessageListAdapter.MessageViewHolder>(fragment.binding.rvMessageList)[0].binding
            assertEquals(listOf("作者乙", d.article), listOf(row.tvUserName.text.toString(), row.tvContent.text.toString()))
            row.root.performClick()
            waitFor { shadowOf(h).peekNextStartedActivity() != null }
            // nextStartedActivity takes the recorded start off the queue, so the next pass sees
            // only its own.
            assertEquals(d.id, shadowOf(h).nextStartedActivity.getIntExtra("article_id", 0))
        }
        assertTrue(h.binding.ivDreamWant.isSelected && !h.binding.ivDreamed.isSelected)
        // the system rebuilds the screen (rotation, or the process came back) with the shown list restored
        val again = controller.recreate().get()
        forgetLastClicks()
        again.binding.llCommented.performClick()
        // Passes once the dream text and my comment both appear anywhere under the commented tab's
        // view.
        waitFor { again.commentedFragment.view?.let { texts(it).containsAll(listOf("评论过的梦", "我的评论")) } == true }
        assertTrue(again.binding.ivCommented.isSelected)
        forgetLastClicks()
        // Recreated a second time; the wait is on the done tab's fragment of the new activity
        // reaching resumed.
        controller.recreate()
        waitFor { controller.get().dreamedFragment.isResumed }
    }

    @Test
    fun timesShowTodaysTimeYesterdayOrTheDateAndFollowOpensNoDream() {
        val me = newUser("收信人")
        val other = newUser("邻居丙")
        // The current time moved by shift units of the given Calendar field; shift 0 gives now.
        val day = { shift: Int, field: Int -> Calendar.getInstance().apply { add(field, shift) }.timeInMillis }
        // A year ago, three days ago, yesterday and now, oldest first.
        val times = listOf(day(-1, Calendar.YEAR), day(-3, Calendar.DAY_OF_YEAR), day(-1, Calendar.DAY_OF_YEAR), day(0, Calendar.YEAR))
        val date = SimpleDateFormat("MM月dd日", Locale.getDefault())
        // Expected labels newest first, the order of the list: a clock time for today, the word
        // for yesterday, then month and day for the two older times.
        val expected = listOf(SimpleDateFormat("HH:mm", Locale.getDefault()).format(times[3]), "昨天", date.format(times[1]), date.format(times[0]))
        val d = dream(other, "时间之梦")
        times.forEachIndexed { i, t ->
            server.store.msgs += Msg(server.store.msgs.size + 1, me.id, other.id, i + 1, d.id, 0, "", t)
            server.store.marks += Mark(DONE_DREAM, d.id, me.id, t)
        }
        login(me.phone)
        val (a, f) = messages()
        val rows = rows<MessageInfoListAdapter.MessageViewHolder>(f.binding.rvMessageList, 4).map { it.binding }
        assertEquals(expected, rows.map { it.tvTime.text.toString() })
        // The labels run from type 4 down to type 1, since the list shows the newest first.
        assertEquals(listOf("想做你发布的梦", "回复了你", "评论了你", "关注了你"), rows.map { it.tvEvent.text.toString() })
        // The oldest message, type 1, shown in the last row; clicking it marks it read but starts
        // no screen.
        val follow = server.store.msgs[server.store.msgs.size - 4]
        forgetLastClicks()
        rows[3].root.performClick()
        waitFor { follow.read == 1 }
        assertNull(shadowOf(a).nextStartedActivity)

        forgetLastClicks()
        // The history screen's done tab shows the four marks with the same time labels.
        val h = Robolectric.buildActivity(HistoryMessageActivity::class.java).setup().get().dreamedFragment
        waitFor { h.isResumed }
        assertEquals(expected, rows<HistoryMessageListAdapter.MessageViewHolder>(h.binding.rvMessageList, 4).map { it.binding.tvTime.text.toString() })
    }
}
