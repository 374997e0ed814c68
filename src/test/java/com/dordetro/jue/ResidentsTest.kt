/*
 * Checks the follower rows of `ResidentListActivity` and their follow button against the test
 * server's follow records. `residents` sets up the follows, logs in and returns the two rows.
 * `follow` clicks a row's button and waits until its text changes, and `color` reads the button's
 * background. Each state of the button is checked through its text, its colour and the server's
 * `follows`.
 */
package com.dordetro.jue

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.dream.ui.ResidentAdapter
import com.dordetro.jue.stubserver.User
import com.dordetro.jue.ui.my.ResidentListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The residents (my followers) with the follow button, whose text and colour follow the state 0/1/2. */
class ResidentsTest : AppTest() {

    /**
     * JUnit creates a new instance for each test, so each test gets three new users.
     */
    private val me = newUser("星主")
    private val mutual = newUser("老朋友")
    private val fan = newUser("粉丝")
    /**
     * The background of the already-followed states, as seen on the mutual row and on the fan
     * after being followed.
     */
    private val grey = Color.parseColor("#f1f1f1")

    /** Opens my residents list, newest follower first: the mutual friend, then the fan. */
    private fun residents(): List<ResidentAdapter.ResidentViewHolder> {
        // The fan follows first and the mutual friend second, so the mutual friend is the newest
        // follower and comes first. The third call follows them back, which makes the pair mutual.
        server.store.follow(fan.id, me.id, true)
        server.store.follow(mutual.id, me.id, true)
        server.store.follow(me.id, mutual.id, true)
        login(me.phone)
        // Expects exactly two rows in the list.
        return rows(Robolectric.buildActivity(ResidentListActivity::class.java).setup().get().binding.rvResidentList, 2)
    }

    private fun ResidentAdapter.ResidentViewHolder.follow(): String {
        forgetLastClicks()
        val before = binding.tvFollow.text.toString()
        binding.tvFollow.performClick()
        // The text changes only once the click has taken effect, so the returned text is the new
        // state.
        waitFor { binding.tvFollow.text.toString() != before }
        return binding.tvFollow.text.toString()
    }

    /**
     * Assumes the button's background is a plain `ColorDrawable`; any other drawable makes the
     * cast fail.
     */
    private fun ResidentAdapter.ResidentViewHolder.color() = (binding.tvFollow.background as ColorDrawable).color

    @Test
    fun residentsAreListedAndOneIsFollowedBack() {
        val rows = residents()
        assertEquals(listOf("老朋友" to "互相关注", "粉丝" to "关注"), rows.map { it.binding.tvNickname.text.toString() to it.binding.tvFollow.text.toString() })
        // `rows[1]` is the fan. Following them back turns the pair mutual on the server.
        assertEquals("互相关注", rows[1].follow())
        assertTrue(server.store.follows(me.id, fan.id))
    }

    @Test
    fun followToggleShowsEachState() {
        val (m, f) = residents()
        val yellow = RuntimeEnvironment.getApplication().getColor(R.color.yellow)
        assertEquals(listOf(grey, yellow), listOf(m.color(), f.color()))
        // Unfollowing the mutual friend returns their button to the plain follow state and the
        // yellow colour.
        assertEquals("关注", m.follow())
        assertEquals(yellow, m.color())
        assertFalse(server.store.follows(me.id, mutual.id))
        // The fan stops following first, so following them now gives the one-way followed state
        // instead of mutual.
        server.store.follow(fan.id, me.id, false)
        assertEquals("已关注", f.follow())
        assertEquals(grey, f.color())
        assertTrue(server.store.follows(me.id, fan.id))
    }
}
