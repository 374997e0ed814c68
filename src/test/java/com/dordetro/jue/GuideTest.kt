/*
 * Walks a new user through the guide screens under Robolectric and checks both the views and what
 * the test server's store and the session hold afterwards. Every test starts from newUser(), which
 * adds a user to the store and logs in. Clicks go through click(), which idles the main looper so
 * that posted work has run before the next assertion, and which can wait out the wall-clock
 * debounce first. Next screens are read from the shadow's started-activity queue. The flow covers
 * profile setup, the appraisal test with its report dialog, following the recommended users and
 * choosing among the recommended planets.
 */
package com.dordetro.jue

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.EmoticonConfig
import app.core.share.UserSession
import app.guide.AppraisalReportDialog
import com.dordetro.jue.stubserver.User
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.guide.QuestionActivity
import com.dordetro.jue.ui.guide.RecommendPlanetActivity
import com.dordetro.jue.ui.guide.RecommendUserActivity
import com.dordetro.jue.ui.guide.SetPersonalInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The guide for a new user (profile, appraisal test, recommended users, recommended planets). */
class GuideTest : AppTest() {

    /** A fresh user that has not finished the guide (no report, type 0), logged in. */
    private fun newUser(): User {
        // The number is the store's user count plus one, padded to eight digits. With 4 users it
        // is 13900000005, so each call gets a new phone as long as users are only added.
        val phone = "139%08d".format(server.store.users.size + 1)
        server.store.addUser(phone, "abc12345")
        return login(phone)
    }

    private fun click(v: View, single: Boolean = false) {
        // the debounced click drops a click within 500 ms of the last one by the wall clock
        if (single) Thread.sleep(600)
        v.performClick()
        // Idling runs the listener's posted work and the UI updates before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the next started activity off the shadow's queue, so a second call sees the one after
     * it; null if nothing was started.
     */
    private fun started(a: android.app.Activity) = shadowOf(a).nextStartedActivity?.component?.className

    @Test
    fun guideUploadsGenderAvatarAndNicknameThenOpensTheTest() {
        val user = newUser()
        // rebuilt by the system (rotation, or the process came back), it starts again on the gender step
        val a = Robolectric.buildActivity(SetPersonalInfoActivity::class.java).setup().recreate().get()
        val genderNext = a.requireViewById<View>(R.id.btnNext)
        assertFalse(genderNext.isEnabled)
        click(a.requireViewById(R.id.ivMale))
        assertTrue(genderNext.isEnabled)
        click(genderNext)
        var list: RecyclerView? = null
        // The avatar step's views appear only after the gender step has moved on, so the lookup is
        // repeated inside the wait. A still-missing list counts as 0 children.
        waitFor { list = a.findViewById(R.id.rvAvatarList); list?.childCount ?: 0 > 0 }
        assertEquals(9, list!!.adapter!!.itemCount)
        assertFalse(a.requireViewById<View>(R.id.btnNext).isEnabled)
        // Child 2 is the third of the nine avatars, and with the male gender chosen it comes back
        // below as ic_male_avatar3.
        click(list!!.getChildAt(2), single = true)
        assertTrue(a.requireViewById<View>(R.id.btnNext).isEnabled)
        click(a.requireViewById(R.id.btnNext))
        waitFor { a.findViewById<EditText>(R.id.edtNickname) != null }
        val complete = a.requireViewById<View>(R.id.btnComplete)
        // A nickname of only spaces leaves Complete disabled, so blank input is refused before any
        // upload.
        a.requireViewById<EditText>(R.id.edtNickname).setText("  ")
        assertFalse(complete.isEnabled)
        a.requireViewById<EditText>(R.id.edtNickname).setText("新来的")
        click(complete)
        waitFor { a.isFinishing }
        val next = shadowOf(a).nextStartedActivity
        assertEquals(QuestionActivity::class.java.name, next.component!!.className)
        // The chosen avatar goes on as its drawable resource id written as a string.
        assertEquals(R.drawable.ic_male_avatar3.toString(), next.getStringExtra("avatar_id"))
        assertEquals("新来的", user.nickname)
        assertEquals(1, user.sex)
        // The uploaded head is a non-empty file in the store's directory, and the session's head
        // URL is the store's URL for that file.
        assertTrue(File(server.store.dir, user.head).length() > 0)
        assertEquals(server.store.url(user.head), UserSession.userInfo.headUrl)
    }

    @Test
    fun testAnswersEveryQuestionSavesTheReportAndShowsIt() {
        val user = newUser()
        UserSession.userInfo.headUrl = ""
        // The avatar extra is passed the way the previous step sends it, as a string.
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionActivity::class.java).putExtra("avatar_id", "1")
        val a = Robolectric.buildActivity(QuestionActivity::class.java, intent).setup().get()
        val b = a.binding
        click(b.btnStart)
        assertEquals(View.VISIBLE, b.clQuestion.visibility)
        assertFalse(b.btnPrevious.isEnabled)
        // first option, second, first, second: traits 内向/安静, 感性, 抽象, 谨慎/智慧
        for (i in 0..3) {
            // The counter shows the step as one-based out of 5, and Next stays disabled until an
            // answer is chosen.
            assertEquals("${i + 1}/5", b.tvIndex.text.toString())
            assertFalse(b.btnNext.isEnabled)
            click(if (i % 2 == 0) b.tvAnswer1 else b.tvAnswer2)
            assertTrue(b.btnNext.isEnabled)
            click(b.btnNext)
        }
        // the dream question is drawn at random: step back and on until the last one comes up
        while (a.currentQuestion.id != 7) {
            assertEquals("5/5", b.tvIndex.text.toString())
            assertFalse(b.btnNext.isEnabled)
            // Going back to step 4 keeps its answer selected (tvAnswer2, since i = 3 is odd), so
            // Next is enabled at once and moving forward draws the fifth question again.
            click(b.btnPrevious)
            assertEquals("4/5", b.tvIndex.text.toString())
            assertTrue(b.tvAnswer2.isSelected && b.btnNext.isEnabled)
            click(b.btnNext)
        }
        // On the last question Next stays disabled even after an answer: the answer itself ends
        // the test and brings up the report dialog.
        assertFalse(b.btnNext.isEnabled)
        click(b.tvAnswer1)
        assertFalse(b.btnNext.isEnabled)
        waitFor { ShadowDialog.getLatestDialog() is AppraisalReportDialog }
        // The report's title and its four traits follow from the answers picked in the loop. The
        // result text must be over 20 characters and free of the full-width opening parenthesis.
        val report = user.report!!
        assertEquals("安静智慧", report.title)
        assertEquals(listOf("内向", "感性", "抽象", "谨慎"), report.character)
        assertTrue(report.result.length > 20 && '（' !in report.result)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("安静智慧", dialog.requireViewById<TextView>(R.id.tvType).text.toString())
        assertEquals(report.result, dialog.requireViewById<TextView>(R.id.tvAppraisalResult).text.toString())
        assertEquals("谨慎", dialog.requireViewById<TextView>(R.id.character4).text.toString())
        // After the report the token type becomes 1, both in the session and in the token JSON
        // kept in the brainUp preferences.
        assertEquals(1, UserSession.tokenInfo.type)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("brainUp", Context.MODE_PRIVATE)
        assertTrue(prefs.getString("sp_key_token_info", "")!!.contains("\"type\":1"))
        // single waits out the debounce, because the answer click came just before.
        click(dialog.requireViewById(R.id.btnEnterPlanet), single = true)
        assertEquals(RecommendUserActivity::class.java.name, started(a))
        assertTrue(a.isFinishing)
    }

    private fun recommendUsers(): Pair<RecommendUserActivity, RecyclerView> {
        val a = Robolectric.buildActivity(RecommendUserActivity::class.java).setup().get()
        val list = a.binding.rvRecommendUser
        // At least three rows must be laid out, because the tests click row 1 and read rows by
        // position.
        waitFor { list.childCount >= 3 }
        return a to list
    }

    @Test
    fun recommendedUsersAreFollowedButThoseUnchecked() {
        val me = newUser().id
        val (a, list) = recommendUsers()
        val users = a.userAdapter.dataList
        // The list leaves out the logged-in user, and every recommended user starts out checked.
        assertTrue(users.none { it.userId == me } && users.all { it.follow })
        // Tapping a row unchecks it, which shows as an unselected follow icon.
        click(list.getChildAt(1), single = true)
        assertFalse(list.getChildAt(1).requireViewById<View>(R.id.ivFollow).isSelected)
        click(a.binding.btnEnterPlanet)
        waitFor { a.isFinishing }
        assertEquals(RecommendPlanetActivity::class.java.name, started(a))
        // In the store, every listed user except the unchecked one is now followed, in the
        // adapter's order.
        assertEquals(users.map { it.userId != users[1].userId }, users.map { server.store.follows(me, it.userId) })
    }

    @Test
    fun skipOrNothingCheckedFollowsNobody() {
        val me = newUser().id
        var (a, list) = recommendUsers()
        // Skip goes straight on to the planet screen without following anyone.
        click(a.binding.tvSkip)
        assertEquals(RecommendPlanetActivity::class.java.name, started(a))
        // A second screen is built, and since every row starts checked, tapping each once unchecks
        // them all.
        recommendUsers().let { a = it.first; list = it.second }
        for (i in a.userAdapter.dataList.indices) {
            // Rows further down are scrolled into view and laid out before their holder is
            // clicked.
            list.scrollToPosition(i)
            waitFor { list.findViewHolderForAdapterPosition(i) != null }
            click(list.findViewHolderForAdapterPosition(i)!!.itemView, single = true)
        }
        assertTrue(a.userAdapter.dataList.none { it.follow })
        click(a.binding.btnEnterPlanet)
        assertEquals(RecommendPlanetActivity::class.java.name, started(a))
        // No follow pair has this user as the follower, whether from the skip or from the screen
        // with nothing checked.
        assertTrue(server.store.follows.none { it.first == me })
    }

    @Test
    fun recommendedPlanetsShowTheHottestAndGoEntersTheApp() {
        newUser()
        val a = Robolectric.buildActivity(RecommendPlanetActivity::class.java).setup().get()
        val pager = a.requireViewById<ViewPager2>(R.id.vpPlanetList)
        // The pager settles on item 1, and only then are its contents checked.
        waitFor { pager.currentItem == 1 }
        // The three hottest planets from the store, in heat order, are the planet adapter's items.
        assertEquals(server.store.planetsByHeat().take(3).map { it.name }, a.planetAdapter.dataList.map { it.oneLabelName })
        pager.currentItem = 2
        // Changing the page updates the shared selected index to match.
        assertEquals(2, EmoticonConfig.selectedIndex)
        click(a.binding.btnGo)
        assertEquals(MainActivity::class.java.name, started(a))
        assertTrue(a.isFinishing)
    }
}
