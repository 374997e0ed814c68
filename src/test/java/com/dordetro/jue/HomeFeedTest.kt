/*
 * Tests the home screens under Robolectric: the planet pager with its second-label chips and
 * marks, a label's dream list, the feed tabs, follow buttons, mark counts, time labels, search and
 * the history of one's own comments. Each test adds its own users and posts to the test server's
 * store, then builds activities and reads rows through list() and row(), which wait for the first
 * page and scroll a row into view. Clicks on debounced views go through tap(), which lets both the
 * wall clock and the looper clock pass. Tests that change shared store lists do so under the
 * store's lock and undo the change in finally blocks.
 */
package com.dordetro.jue

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.base.common.page.adapter.TabPagerAdapter
import app.core.share.UserSettingHolder
import app.util.AppUtils
import com.app.base.ui.view.MultiStateView
import com.app.base.ui.view.Toolbar
import com.dordetro.jue.stubserver.DONE_DREAM
import com.dordetro.jue.stubserver.DONE_PLANET
import com.dordetro.jue.stubserver.Label
import com.dordetro.jue.stubserver.Mark
import com.dordetro.jue.stubserver.User
import com.dordetro.jue.stubserver.WANT_DREAM
import com.dordetro.jue.stubserver.WANT_PLANET
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.home.DreamSearchActivity
import com.dordetro.jue.ui.home.DreamSearchResultActivity
import com.dordetro.jue.ui.home.HomeFragment
import com.dordetro.jue.ui.home.PlanetLabelDreamListActivity
import com.dordetro.jue.ui.my.HistoryMessageActivity
import com.dordetro.jue.widget.PlanetLabelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** The planet pager, a label's dream list, the feed tabs, follow and marks, search. */
class HomeFeedTest : AppTest() {

    /**
     * Shorthand for the test server's data, which the tests both seed and check.
     */
    private val store get() = server.store

    /** A new user with a nickname; logged in unless [login] is false. */
    private fun user(name: String, login: Boolean = true): User {
        // The number is 1376 followed by the user count padded to seven digits. With 20 users it
        // is 13760000020, which keeps each phone unique while users are only added.
        val u = store.addUser("1376%07d".format(store.users.size), "abc12345").apply { nickname = name }
        if (login) login(u.phone)
        return u
    }

    /**
     * A new top-level label, so a new planet, named after the label count so that the name is not
     * taken yet.
     */
    private fun planet(): Label = store.addLabel("星${store.labels.size}", 0, "", store.now())

    /**
     * Posts each (user, text, time) under one new second label of [planet], which is returned. Planet 1 is the
     * hottest of the seed, so the planets' order stays as other tests see it.
     */
    private fun labelled(vararg posts: Triple<User, String, Long>, planet: Int = 1): Label {
        // The tag name comes from the label count, so it is new. Writing it between # marks in
        // each post is what makes the store create the second label, which is then found by name.
        // With no posts there is no such label, and last() throws.
        val tag = "签${store.labels.size}"
        posts.forEach { (u, text, time) -> store.post(u.id, planet, "$text#$tag#", 1, 0, "", time) }
        return store.labels.last { it.name == tag }
    }

    private fun labelList(id: Int, name: String) = Robolectric.buildActivity(PlanetLabelDreamListActivity::class.java,
        Intent().putExtra("label_id", id).putExtra("label_name", name)).setup().get()

    /** The dream list under [root], once its first page is in. */
    private fun list(root: View): RecyclerView =
        root.findViewById<RecyclerView>(R.id.rvDreamList)!!.also { rv -> waitFor { rv.adapter!!.itemCount > 1 } }

    /** Row [i] of [rv], scrolled into view. */
    private fun row(rv: RecyclerView, i: Int): View {
        rv.scrollToPosition(i)
        // The idle lets the scroll lay out the row, so that its holder can be found; a row that is
        // still missing makes !! throw.
        shadowOf(Looper.getMainLooper()).idle()
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * A click through the debounced listener: it drops clicks within 500 ms of the last one on the wall clock
     * (app classes are not instrumented), so the wall clock is let pass; the looper's clock too, for animations.
     */
    private fun tap(v: View) {
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        v.performClick()
    }

    private fun mainWithPlanets(): Pair<MainActivity, ViewPager2> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.vpPlanetList)!!
        // The wait is for the first page of planets to arrive from the server.
        waitFor { pager.adapter!!.itemCount > 0 }
        return main to pager
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView, its first child, so a page is that
     * list's holder at position i.
     */
    private fun page(pager: ViewPager2, i: Int) = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun planetPagerPagesShowsSecondLabelsAndMarksAPlanet() {
        // With at least 12 planets there is more than the first page of 10, so jumping to the last
        // page below loads another page.
        while (store.labels.count { it.parent == 0 } < 12) planet()
        val me = user("星友")
        labelled(Triple(me, "梦见", store.now()), Triple(me, "又梦见", store.now())) // hotter than the seed's labels
        val top = store.planetsByHeat()[0]
        // The counts are taken before marking, so that each tap must raise its own count by
        // exactly one.
        val (done, want) = store.count(DONE_PLANET, top.id) to store.count(WANT_PLANET, top.id)
        val (main, pager) = mainWithPlanets()
        assertEquals(10, pager.adapter!!.itemCount)
        assertEquals("#${top.name}", page(pager, 0).text(R.id.tvTitle))
        waitFor { page(pager, 0).findViewById<ViewGroup>(R.id.flowLayoutLabel)!!.childCount > 0 }
        val chips = page(pager, 0).findViewById<ViewGroup>(R.id.flowLayoutLabel)!!.children.toList()
        // At most 15 chips are shown, each being one of the planet's second labels in the store's
        // order, prefixed with #.
        assertEquals(store.twoLabels(top.id).take(15).map { "#${it["twoLabelName"]}" }, chips.map { (it as TextView).text.toString() })
        // Heat colours: the hottest label yellow, the next green, the rest black.
        assertEquals(listOf(main.getColor(R.color.yellow), 0xFF7ED6A5.toInt()) + List(chips.size - 2) { main.getColor(R.color.black) },
            chips.map { (it.background as GradientDrawable).color!!.defaultColor })

        tap(page(pager, 0).findViewById(R.id.ivDreamed)!!)
        waitFor { page(pager, 0).text(R.id.tvDreamed) == "${done + 1} 梦到过" }
        tap(page(pager, 0).findViewById(R.id.ivDreamWant)!!)
        waitFor { page(pager, 0).text(R.id.tvDreamWant) == "${want + 1} 想梦到" }
        // Both taps are recorded in the store as marks by this user on the top planet.
        assertEquals(true, store.marked(DONE_PLANET, top.id, me.id) && store.marked(WANT_PLANET, top.id, me.id))

        // The jump without animation goes to the last page loaded so far, which triggers the next
        // page. The count becomes the planet count capped at 20, for example 13 with 13 planets.
        pager.setCurrentItem(9, false)
        waitFor { pager.adapter!!.itemCount == minOf(20, store.labels.count { it.parent == 0 }) }
    }

    @Test
    fun aPlanetsLabelCycleStopsWhenTheScreenCloses() {
        val me = user("轮播")
        // More than 15 second labels under planet 1 is more than the chips can show at once, so
        // the page starts cycling through them.
        while (store.labels.count { it.parent == 1 } <= 15) labelled(Triple(me, "梦见", store.now())) // more than one page of labels
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val pager = controller.get().findViewById<ViewPager2>(R.id.vpPlanetList)!!
        waitFor { pager.adapter!!.itemCount > 0 && page(pager, 0).findViewById<ViewGroup>(R.id.flowLayoutLabel)!!.childCount > 0 }
        val labels = page(pager, 0).findViewById<PlanetLabelView>(R.id.planetLabelView)!!
        controller.pause().stop().destroy()
        // Destroying the activity must dispose the label view's cycle timer, so that no ticks
        // outlive the screen.
        assertTrue(labels.timerDisposable!!.isDisposed)
    }

    @Test
    fun aLabelsDreamListOpensFromThePlanetTitleAndASecondLabel() {
        val me = user("读者")
        val top = store.planetsByHeat()[0]
        labelled(Triple(me, "梦见标签", store.now()), planet = top.id)
        // The planet's first second label from the store is expected on the first chip.
        val (secondId, secondName) = store.twoLabels(top.id)[0].let { it["twoLabelId"] as Int to it["twoLabelName"] as String }
        val (main, pager) = mainWithPlanets()
        page(pager, 0).findViewById<View>(R.id.tvTitle)!!.performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        var started = shadowOf(main).nextStartedActivity
        assertEquals(PlanetLabelDreamListActivity::class.java.name, started.component!!.className)
        // Tapping the planet title opens the label list with the planet's own id and name.
        assertEquals(top.id to top.name, started.getIntExtra("label_id", 0) to started.getStringExtra("label_name"))

        waitFor { page(pager, 0).findViewById<ViewGroup>(R.id.flowLayoutLabel)!!.childCount > 0 }
        page(pager, 0).findViewById<ViewGroup>(R.id.flowLayoutLabel)!!.getChildAt(0).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        started = shadowOf(main).nextStartedActivity
        // Tapping the first chip opens the same screen for that second label.
        assertEquals(secondId to secondName, started.getIntExtra("label_id", 0) to started.getStringExtra("label_name"))

        // The captured intent is replayed into a real build of the screen it names.
        val screen = Robolectric.buildActivity(PlanetLabelDreamListActivity::class.java, started).setup().get()
        assertEquals("#$secondName", screen.findViewById<Toolbar>(R.id.toolbar)!!.title)
        val rv = list(screen.window.decorView)
        // The first page holds the 10 newest dreams that carry the label, compared with every row
        // except the footer.
        val expected = store.dreams.filter { secondId in it.labels }.sortedByDescending { it.time }.take(10).map { it.article }
        assertEquals(expected, (0 until rv.adapter!!.itemCount - 1).map { row(rv, it).text(R.id.tvContent) })
    }

    @Test
    fun feedTabsLoadRefreshAndExpandLongText() {
        val me = user("看客")
        val author = user("作者", login = false)
        // The follow happens before the author posts, so the Follow tab is empty at first and
        // fills only after a refresh.
        store.follow(me.id, author.id, true)
        val (main, _) = mainWithPlanets()
        main.findViewById<View>(R.id.ivHome)!!.performClick()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        waitFor { home.listFragment!!.isVisible }
        val tabs = home.listFragment!!.binding.tabLayout
        assertEquals(listOf("推荐", "最新", "关注"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pages = (home.listFragment!!.binding.vpTabSupport.adapter as TabPagerAdapter).fragmentList
        waitFor { pages.all { it.view != null } }
        // The tab pages are Recommended, Newest and Follow, in that order; only the last two are
        // checked.
        val (_, newest, follow) = pages.map { it.requireView() }
        // The Newest tab's first row is the store's newest dream.
        assertEquals(store.dreams.maxByOrNull { it.time }!!.article, row(list(newest), 0).text(R.id.tvContent))
        waitFor { follow.findViewById<MultiStateView>(R.id.multiStateView)!!.viewState == MultiStateView.VIEW_STATE_EMPTY }

        // Five lines are long enough for the row to fold the text and end it with the expand
        // marker.
        val long = (1..5).joinToString("\n") { "第${it}段很长很长的梦" }
        store.post(author.id, 1, long, 1, 0, "")
        for (tab in listOf(newest, follow)) {
            // Setting refreshing from code does not call the refresh listener, so the private
            // listener is fetched and called directly, as a swipe would.
            val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (refresh.get(tab.findViewById<SwipeRefreshLayout>(R.id.srlDreamList)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // After each refresh the author's new post must top the tab, folded.
            waitFor { tab.findViewById<RecyclerView>(R.id.rvDreamList)!!.adapter!!.itemCount > 1 && row(list(tab), 0).text(R.id.tvContent).endsWith("…全文") }
        }
        val content = row(list(newest), 0).findViewById<TextView>(R.id.tvContent)!!
        // The folded or expanded text carries exactly one clickable span, the toggle.
        fun span() = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        span().onClick(content)
        // Expanding shows the whole text followed by the collapse marker.
        assertEquals("$long 收起", content.text.toString().trimEnd())
        span().onClick(content)
        // Folding again gives a leading part of the text followed by the expand marker.
        assertEquals(true, content.text.endsWith("…全文") && long.startsWith(content.text.removeSuffix("…全文")))
    }

    @Test
    fun followAndUnfollowTheAuthorAndMarkTheDream() {
        val author = user("梦主", login = false)
        val me = user("路人")
        val label = labelled(Triple(author, "梦见自己在写测试", store.now()))
        val dream = store.dreams.last()
        // The label is new and holds only the author's dream, so it is row 0.
        val rv = list(labelList(label.id, label.name).window.decorView)
        assertEquals("关注", row(rv, 0).text(R.id.tvFollow))
        tap(row(rv, 0).findViewById(R.id.tvFollow)!!)
        // The button text follows the server's answer, and the store's follow state is checked
        // after each toggle.
        waitFor { row(rv, 0).text(R.id.tvFollow) == "已关注" }
        assertEquals(true, store.follows(me.id, author.id))
        tap(row(rv, 0).findViewById(R.id.tvFollow)!!)
        waitFor { row(rv, 0).text(R.id.tvFollow) == "关注" }
        assertEquals(false, store.follows(me.id, author.id))

        tap(row(rv, 0).findViewById(R.id.ivDreamed)!!)
        // Each mark starts at 0 and rises to 1 on the first tap.
        waitFor { row(rv, 0).text(R.id.tvDreamed) == "1 梦到过" }
        tap(row(rv, 0).findViewById(R.id.ivDreamWant)!!)
        waitFor { row(rv, 0).text(R.id.tvDreamWant) == "1 想梦到" }
        assertEquals(true, store.marked(DONE_DREAM, dream.id, me.id) && store.marked(WANT_DREAM, dream.id, me.id))
        tap(row(rv, 0).findViewById(R.id.ivDreamed)!!)
        // A second tap removes the mark and brings the count back to 0.
        waitFor { row(rv, 0).text(R.id.tvDreamed) == "0 梦到过" }
        assertEquals(false, store.marked(DONE_DREAM, dream.id, me.id))
    }

    @Test
    fun searchShowsHotTagsKeepsHistoryAndOpensResults() {
        user("搜索者")
        // With the history cleared, the history chips are hidden when the screen opens.
        UserSettingHolder.userSetting.dreamSearchHistory = ""
        val search = Robolectric.buildActivity(DreamSearchActivity::class.java).setup().get()
        val hot = search.findViewById<ViewGroup>(R.id.flowLayoutHot)!!
        waitFor { hot.childCount > 0 }
        // The hot chips are the 10 second labels with the highest heat, in heat order, each with
        // #.
        assertEquals(store.labels.filter { it.parent != 0 }.sortedByDescending { store.heat(it) }.take(10).map { "#${it.name}" },
            hot.children.map { (it as TextView).text.toString() }.toList())
        assertEquals(View.GONE, search.findViewById<View>(R.id.flowLayoutHistory)!!.visibility)

        val edit = search.findViewById<EditText>(R.id.edtSearch)!!
        // Searching with an empty box only shows a toast and starts nothing.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(search).nextStartedActivity)

        hot.getChildAt(0).performClick()
        val tag = (hot.getChildAt(0) as TextView).text.removePrefix("#").toString()
        // Tapping a hot chip puts its tag into the box without the #.
        waitFor { edit.text.toString() == tag }
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val started = shadowOf(search).nextStartedActivity
        assertEquals(DreamSearchResultActivity::class.java.name, started.component!!.className)
        assertEquals(tag, started.getStringExtra("search_content"))
        // The search is added to the history chips and saved under the history key, so a new
        // screen shows it too.
        assertEquals(listOf("#$tag"), search.findViewById<ViewGroup>(R.id.flowLayoutHistory)!!.children.map { (it as TextView).text.toString() }.toList())
        assertEquals(tag, AppUtils.getString("dream_search_history", null))
        val again = Robolectric.buildActivity(DreamSearchActivity::class.java).setup().get()
        assertEquals(listOf("#$tag"), again.findViewById<ViewGroup>(R.id.flowLayoutHistory)!!.children.map { (it as TextView).text.toString() }.toList())

        val result = Robolectric.buildActivity(DreamSearchResultActivity::class.java, started).setup().get()
        assertEquals("#$tag", result.findViewById<Toolbar>(R.id.toolbar)!!.title)
        val rv = list(result.window.decorView)
        // The results are the 10 newest dreams whose text contains the tag.
        val expected = store.dreams.filter { it.article.contains(tag) }.sortedByDescending { it.time }.take(10).map { it.article }
        assertEquals(expected, (0 until rv.adapter!!.itemCount - 1).map { row(rv, it).text(R.id.tvContent) })
    }

    @Test
    fun aListPagesOnUntilAPageBringsNothingThenShowsTheEnd() {
        val me = user("翻页")
        // Dream i is posted i seconds before now, so rows read newest first: dream 0 in row 0
        // through dream 11 in row 11.
        val label = labelled(*Array(12) { Triple(me, "第${it}个梦", store.now() - it * 1000L) })
        val rv = list(labelList(label.id, label.name).window.decorView)
        // The first page holds 10 rows plus the footer.
        assertEquals(11, rv.adapter!!.itemCount)
        // Scrolling to the footer at position 10 asks for the next page, which brings the last 2
        // dreams: 12 rows plus the footer makes 13.
        row(rv, 10)
        waitFor { rv.adapter!!.itemCount == 13 }
        assertEquals("第11个梦#${label.name}#", row(rv, 11).text(R.id.tvContent))
        // A further page brings nothing, so the footer shows its end text, hides its progress and
        // the count stays at 13.
        waitFor { row(rv, 12).findViewById<View>(R.id.base_load_more_text)!!.visibility == View.VISIBLE }
        assertEquals("已经到底了", row(rv, 12).text(R.id.base_load_more_text))
        assertEquals(View.GONE, row(rv, 12).findViewById<View>(R.id.base_load_more_progress)!!.visibility)
        assertEquals(13, rv.adapter!!.itemCount)

        val empty = planet()
        val screen = labelList(empty.id, empty.name)
        // A planet with no dreams shows the empty state instead of a list.
        waitFor { screen.findViewById<MultiStateView>(R.id.multiStateView)!!.viewState == MultiStateView.VIEW_STATE_EMPTY }
    }

    @Test
    fun aFailedLoadMoreKeepsTheListAndItsPage() {
        val me = user("断页")
        val label = labelled(*Array(12) { Triple(me, "第${it}个梦", store.now() - it * 1000L) })
        val screen = labelList(label.id, label.name)
        val rv = list(screen.window.decorView)
        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.srlDreamList)!!
        // The lock guards the store's lists, which the test server also reads.
        synchronized(store) { store.labels.remove(label) } // the label is gone: its next page answers 404
        try {
            refresh.isRefreshing = true // the answer stops it
            // Scrolling to the footer requests page 2, which the refresh flag waits on.
            row(rv, 10)
            waitFor { !refresh.isRefreshing }
        } finally {
            // The label is put back even if the wait fails, so later tests see the store
            // unchanged.
            synchronized(store) { store.labels.add(label) }
        }
        // A failed next page leaves the content state in place and the first page's 10 rows plus
        // the footer.
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, screen.findViewById<MultiStateView>(R.id.multiStateView)!!.viewState)
        assertEquals(11, rv.adapter!!.itemCount)
    }

    @Test
    fun theFollowButtonTellsTheStateAndHidesOnOwnDreamsAndInSearch() {
        // The order of names lines up with the destructured users, so stranger, followed and
        // mutual are kept apart.
        val (stranger, followed, mutual) = listOf("丙", "甲", "乙").map { user(it, login = false) }
        val me = user("我")
        store.follow(me.id, followed.id, true)
        store.follow(me.id, mutual.id, true)
        store.follow(mutual.id, me.id, true)
        val now = store.now()
        // Post i is written at now - 10 + i, so this user's post (i = 3) is newest and lands in
        // row 0; rows 1 to 3 are mutual, followed and stranger.
        val label = labelled(*listOf(stranger, followed, mutual, me).mapIndexed { i, u -> Triple(u, "关注状态梦$i", now - 10 + i) }.toTypedArray())
        val rv = list(labelList(label.id, label.name).window.decorView)
        assertEquals(View.GONE, row(rv, 0).findViewById<View>(R.id.tvFollow)!!.visibility)
        // A one-way follow and a mutual follow read the same; only the stranger shows the follow
        // button.
        assertEquals(listOf("已关注", "已关注", "关注"), (1..3).map { row(rv, it).text(R.id.tvFollow) })

        val result = Robolectric.buildActivity(DreamSearchResultActivity::class.java,
            Intent().putExtra("search_content", "关注状态梦0#${label.name}#")).setup().get()
        assertEquals(View.GONE, row(list(result.window.decorView), 0).findViewById<View>(R.id.tvFollow)!!.visibility)
    }

    @Test
    fun countsOverTenThousandShowAsWWithTheBoldSpanOnTheShownNumber() {
        val me = user("热门")
        val label = labelled(Triple(me, "很多人梦到过", store.now()))
        val dream = store.dreams.last()
        synchronized(store) {
            // Fake marks from negative user ids (-1 to -12345) raise the counts without real
            // users, and are removed again in the finally block.
            repeat(12345) { store.marks += Mark(DONE_DREAM, dream.id, -1 - it, 0) }
            repeat(9999) { store.marks += Mark(WANT_DREAM, dream.id, -1 - it, 0) }
        }
        try {
            val r = row(list(labelList(label.id, label.name).window.decorView), 0)
            // 12345 is shown as 1.2w, while 9999 stays as written, and the comment count of 0 gets
            // the same layout.
            for ((id, shown) in listOf(R.id.tvDreamed to "1.2w 梦到过", R.id.tvDreamWant to "9999 想梦到", R.id.tvCommentCount to "0 评论")) {
                val text = r.findViewById<TextView>(id)!!.text as Spanned
                assertEquals(shown, text.toString())
                val bold = text.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
                // The bold span covers exactly the number, ending at the space before the label
                // text.
                assertEquals(shown.indexOf(' '), text.getSpanEnd(bold))
                assertEquals(0, text.getSpanStart(bold))
            }
        } finally {
            synchronized(store) { store.marks.removeIf { it.target == dream.id && it.userId < 0 } }
        }
    }

    @Test
    fun rowTimesReadAsHowLongAgo() {
        val me = user("时间")
        val now = System.currentTimeMillis()
        // Yesterday at hour 12, with the minutes carried over from now.
        val yesterdayNoon = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1); set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        val longAgo = Calendar.getInstance().apply { set(2020, Calendar.JUNE, 15, 12, 0) }.timeInMillis
        // 10 s ago reads as just now, and 310 s ago as 5 minutes since 310 / 60 rounds down to 5.
        // An older date in another year is printed in full.
        val times = listOf(now - 10_000 to "刚刚", now - 310_000 to "5分钟前", yesterdayNoon to "昨天", longAgo to "2020年06月15日")
        // The times are in falling order, so row i shows times[i].
        val label = labelled(*times.map { Triple(me, "时间梦", it.first) }.toTypedArray())
        val rv = list(labelList(label.id, label.name).window.decorView)
        assertEquals(times.map { it.second }, times.indices.map { row(rv, it).text(R.id.tvTime) })
    }

    @Test
    fun myCommentsRowShowsItsCommentBoxAndNoButtons() {
        val author = user("被评者", login = false)
        val me = user("评论者")
        val dream = store.post(author.id, 1, "梦见在海边", 1, 0, "")
        // The comment is made by this user on the author's dream, so it shows up in this user's
        // commented history.
        store.addComment(store.makeComment(dream, me.id, "我也做过这个梦", null))
        val history = Robolectric.buildActivity(HistoryMessageActivity::class.java).setup().get()
        tap(history.findViewById(R.id.llCommented)!!)
        waitFor { history.commentedFragment.view != null }
        val r = row(list(history.commentedFragment.requireView()), 0)
        assertEquals(View.VISIBLE, r.findViewById<View>(R.id.rllComment)!!.visibility)
        // The row names the author being replied to, beside the comment text.
        assertEquals("回复@被评者: " to "我也做过这个梦", r.text(R.id.tvCommenter) to r.text(R.id.tvCommentContent))
        // The row hides both mark buttons, the comment count and the follow button.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.GONE),
            listOf(R.id.llDreamed, R.id.llDreamWant, R.id.llCommentCount, R.id.tvFollow).map { r.findViewById<View>(it)!!.visibility })
        r.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping this row starts no activity.
        assertNull(shadowOf(history).nextStartedActivity)
    }
}
