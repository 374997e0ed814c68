package com.dordetro.jue

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.dream.ui.ResidentAdapter
import com.dordetro.jue.ui.my.ResidentListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Job 29: the residents (my followers) with the follow button, whose text and colour follow the state 0/1/2. */
class ResidentsTest : AppTest() {

    /** Opens my residents list; gives the follow buttons of its [n] rows, newest follower first. */
    private fun residents(n: Int): List<ResidentAdapter.ResidentViewHolder> {
        return rows(Robolectric.buildActivity(ResidentListActivity::class.java).setup().get().binding.rvResidentList, n)
    }

    private fun ResidentAdapter.ResidentViewHolder.follow(): String {
        forgetLastClicks()
        val before = binding.tvFollow.text.toString()
        binding.tvFollow.performClick()
        waitFor { binding.tvFollow.text.toString() != before }
        return binding.tvFollow.text.toString()
    }

    private fun ResidentAdapter.ResidentViewHolder.color() = (binding.tvFollow.background as ColorDrawable).color

    @Test
    fun residentsAreListedAndOneIsFollowedBack() {
        val me = newUser("星主")
        val a = newUser("居民甲")
        val b = newUser("居民乙")
        server.store.follow(a.id, me.id, true)
        server.store.follow(b.id, me.id, true)
        server.store.follow(me.id, b.id, true)
        login(me.phone)
        val rows = residents(2)
        assertEquals(listOf("居民乙" to "互相关注", "居民甲" to "关注"), rows.map { it.binding.tvNickname.text.toString() to it.binding.tvFollow.text.toString() })
        assertEquals("互相关注", rows[1].follow())
        assertTrue(server.store.follows(me.id, a.id))
    }

    @Test
    fun followToggleShowsEachState() {
        val me = newUser("星主")
        val gone = newUser("走了的人")
        val mutual = newUser("老朋友")
        server.store.follow(gone.id, me.id, true)
        server.store.follow(mutual.id, me.id, true)
        server.store.follow(me.id, mutual.id, true)
        login(me.phone)
        val (m, g) = residents(2)
        assertEquals(Color.parseColor("#f1f1f1"), m.color())
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.yellow), g.color())
        assertEquals("关注", m.follow())
        assertFalse(server.store.follows(me.id, mutual.id))
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.yellow), m.color())
        server.store.follow(gone.id, me.id, false)
        assertEquals("已关注", g.follow())
        assertEquals(Color.parseColor("#f1f1f1"), g.color())
        assertTrue(server.store.follows(me.id, gone.id))
    }
}
