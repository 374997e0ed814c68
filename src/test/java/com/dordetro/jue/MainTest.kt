/*
 * Starts MainActivity as a logged-in user and checks the bottom tabs and the daily post countdown.
 * The countdown reads the local hour, so localTime moves the JVM default time zone until the
 * current instant reads a chosen clock time, and restoreZone puts the saved zone back after each
 * test. Clicks go through click(), which drains the main looper without advancing its clock; the
 * countdown is then moved on with idleFor on the same looper. assertPostRefused holds the checks
 * shared by the tests that end past noon.
 */
package com.dordetro.jue

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ui.ToastDialog
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.home.HomeFragment
import com.dordetro.jue.ui.my.MyFragment
import com.dordetro.jue.ui.post.PostDreamActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

/** The main tabs and the daily post window that closes at noon. */
class MainTest : AppTest() {

    private val zone: TimeZone = TimeZone.getDefault()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** The app reads the wall clock through Calendar.getInstance(): pick the zone in which it now reads h:m. */
    private fun localTime(h: Int, m: Int) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Wanted minutes minus current UTC minutes, folded into -720..719 so the offset stays a
        // valid zone. Example: wanted 11:55 (715) at 20:30 UTC (1230) gives 715 - 1230 + 720 =
        // 205, floorMod 1440 = 205, minus 720 = -515, so GMT-08:35, where it is 11:55.
        val offset = Math.floorMod(h * 60 + m - utc[Calendar.HOUR_OF_DAY] * 60 - utc[Calendar.MINUTE] + 720, 1440) - 720
        // Builds an ID of the form GMT+hh:mm or GMT-hh:mm; abs keeps hours and minutes
        // non-negative, since the sign goes in front.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%s%02d:%02d".format(if (offset < 0) "-" else "+", abs(offset) / 60, abs(offset) % 60)))
    }

    private fun start(): MainActivity {
        login()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun click(v: View) {
        v.performClick()
        looper.idle()
    }

    private fun assertPostRefused(a: MainActivity) {
        assertEquals("00:00:00", a.binding.tvCountdownTime.text.toString())
        click(a.binding.lottiePost)
        // single() fails unless exactly one ToastDialog was shown.
        val toast = ShadowDialog.getShownDialogs().filterIsInstance<ToastDialog>().single()
        assertEquals("今日发布梦境时间已过\n请明天再来发布吧", toast.requireViewById<TextView>(R.id.tvContent).text.toString())
        // Three seconds lets any delayed work after the tap run; even so, no screen may start.
        looper.idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(a.binding.lottiePost.isEnabled)
    }

    @Test
    fun homeTogglesPlanetPagerAndListAndMyShowsMyPage() {
        val a = start()
        val fragments = a.supportFragmentManager
        // Polls until the home fragment's planet page is visible, which also waits for the
        // fragment to be added.
        waitFor { fragments.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.planetFragment?.isVisible == true }
        val home = fragments.fragments.filterIsInstance<HomeFragment>().single()
        assertEquals("列表", a.binding.tvHome.text.toString())
        click(a.binding.ivHome)
        waitFor { home.listFragment!!.isVisible }
        assertFalse(home.planetFragment!!.isVisible)
        assertEquals("首页", a.binding.tvHome.text.toString())
        click(a.binding.ivMy)
        waitFor { fragments.fragments.any { it is MyFragment && it.isVisible } }
        assertFalse(home.isVisible)
        assertTrue(a.binding.ivMy.isSelected && !a.binding.ivHome.isSelected)
        // back on home the list stays: only a tap on the selected home tab toggles
        click(a.binding.ivHome)
        waitFor { home.isVisible }
        assertTrue(home.listFragment!!.isVisible && !home.planetFragment!!.isVisible)
    }

    @Test
    fun beforeNoonTheCountdownRunsAndPostOpensAfterTheAnimationUntilNoon() {
        localTime(11, 55)
        val now = Calendar.getInstance()
        // Seconds left until 12:00:00, taken before the activity starts. Example: at 11:55:20,
        // 43200 - 42920 = 280.
        val left = 12 * 3600 - (now[Calendar.HOUR_OF_DAY] * 3600 + now[Calendar.MINUTE] * 60 + now[Calendar.SECOND])
        val a = start()
        // the seconds that passed, plus one for a second boundary crossed and one for the tick's rounding down
        val startSeconds = (Calendar.getInstance().timeInMillis - now.timeInMillis) / 1000 + 2
        waitFor { a.binding.tvCountdownTime.text.isNotEmpty() }
        val (m, s) = a.binding.tvCountdownTime.text.split(":").map { it.toInt() }
        // The shown minutes and seconds must lie between left minus the slack and left itself.
        assertTrue("$m:$s for $left s", m * 60 + s in left - startSeconds..left)
        click(a.binding.lottiePost)
        // The screen starts only after the animation, so each poll advances the looper 100 ms
        // until a start is recorded.
        waitFor { looper.idleFor(Duration.ofMillis(100)); shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(PostDreamActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.binding.lottiePost.isEnabled)
        // One second past noon in looper time, so the countdown must have reached zero.
        looper.idleFor(Duration.ofSeconds(left + 1L))
        assertPostRefused(a)
    }

    @Test
    fun theCountdownStopsWithTheScreen() {
        localTime(11, 55)
        login()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Destroyed before time is advanced; six minutes from 11:55 passes noon, and inCountdown
        // still true shows the countdown never ran out once the screen was gone.
        controller.destroy()
        looper.idleFor(Duration.ofMinutes(6))
        assertTrue(controller.get().inCountdown)
    }

    @Test
    fun afterNoonPostingIsRefused() {
        localTime(15, 0)
        val a = start()
        // The countdown colour past noon; toInt keeps the 32-bit pattern of the Long literal as an
        // ARGB int.
        assertEquals(0xffff2442.toInt(), a.binding.tvCountdownTime.currentTextColor)
        assertPostRefused(a)
    }
}
