/*
 * Covers the my tab of MainActivity, the profile editor and the avatar changer, each checked
 * against the stub server's store. freshUser adds and logs in a new user so the counters and posts
 * start empty; openMy shows the my tab and returns its fragment. The click debounce and the photo
 * picker read the wall clock, so some clicks are preceded by real sleeps in pastDebounce or
 * clickTile rather than looper time. A RecyclerView binds no rows here until layOut measures and
 * places it, so row holders and the paging of my posts show up only after that call. Writes to
 * server.store are made inside synchronized(server.store).
 */
package com.dordetro.jue

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.share.UserSession
import app.dream.ui.MyPlanetDialog
import app.guide.AppraisalReportDialog
import com.dordetro.jue.been.UserInfo
import com.dordetro.jue.stubserver.Report
import com.dordetro.jue.stubserver.User
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.home.DreamDetailActivity
import com.dordetro.jue.ui.my.ChangeAvatarActivity
import com.dordetro.jue.ui.my.MyFragment
import com.dordetro.jue.ui.my.MyPostFragment
import com.dordetro.jue.ui.my.ProfileActivity
import com.dordetro.jue.ui.my.ResidentListActivity
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import com.app.base.ui.view.MultiStateView
import java.util.Calendar

/** My page, edit profile, change avatar. */
class MyPageTest : AppTest() {

    /** A new user, logged in, so counts and posts are its own. */
    private fun freshUser(): User {
        // The phone is 137 plus the user count padded to eight digits, so 5 users give
        // 13700000005; reading the count and adding the user under one lock keeps them in step.
        val u = synchronized(server.store) { server.store.addUser("137%08d".format(server.store.users.size), "abc12345") }
        // The id suffix keeps nicknames apart across tests, and sex is set before login.
        u.nickname = "新人${u.id}"
        u.sex = 1
        login(u.phone)
        return u
    }

    private fun openMy(): Pair<MainActivity, MyFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.ivMy.performClick()
        // Polls until the my fragment is visible; first() then returns it.
        waitFor { main.supportFragmentManager.fragments.any { it is MyFragment && it.isVisible } }
        return main to main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().first()
    }

    /** The single click drops a click within 500 ms (wall clock) of the last one taken, in any test. */
    private fun pastDebounce() = Thread.sleep(510)

    /** Lays a list out tall enough to hold all its rows. */
    private fun layOut(list: View) {
        // Exact 480 by 6000 pixel specs give the list room for all its rows, so each gets bound
        // and the end of the list is in view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 6000)
    }

    @Test
    fun myPageShowsHeaderAndCountersAndOpensResidents() {
        val u = freshUser()
        synchronized(server.store) {
            // One post and one follow by user 2 give the three counters the values checked below.
            server.store.post(u.id, 1, "飞过了河", 1, 0, "")
            server.store.follow(2, u.id, true)
        }
        val (main, my) = openMy()
        waitFor { my.binding.tvUserName.text == u.nickname }
        assertEquals("1个日夜", my.binding.tvDays.text.toString())
        assertEquals(listOf("1", "1", "1"), listOf(my.tab1Binding, my.tab2Binding, my.tab3Binding).map { it.tvNumber.text.toString() })
        // The second counter opens the residents list.
        my.binding.vTab2.performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(ResidentListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun myPlanetsAndMyReportOpenTheirDialogs() {
        val u = freshUser()
        val (_, my) = openMy()
        my.binding.rllMyPlanet.performClick()
        waitFor { ShadowDialog.getLatestDialog() is MyPlanetDialog }
        val empty = ShadowDialog.getLatestDialog() as MyPlanetDialog
        // With no posts the planet dialog shows its empty text.
        assertEquals(View.VISIBLE, empty.binding.llEmptyText.visibility)
        // Three posts on planets 2, 4 and 4; the dialog then names two planets, in the order
        // checked below.
        synchronized(server.store) { listOf(2, 4, 4).forEach { server.store.post(u.id, it, "梦", 1, 0, "") } }
        my.binding.rllMyPlanet.performClick()
        // The second click must open a new dialog, not bring back the empty one.
        waitFor { ShadowDialog.getLatestDialog().let { it is MyPlanetDialog && it !== empty } }
        val planets = (ShadowDialog.getLatestDialog() as MyPlanetDialog).binding
        assertEquals(listOf("海洋", "考试"), listOf(planets.tvMyPlanet1, planets.tvMyPlanet2).map { it.text.toString() })

        my.binding.rllMyReport.performClick()
        // Without a report a toast shows; once the report is set on the server's user, the next
        // click opens the report dialog.
        waitFor { ShadowToast.getTextOfLatestToast() == "还没有人鉴报告" }
        u.report = Report("安静的旅人", listOf("内向", "感性", "抽象", "谨慎"), "你常在梦里远行")
        my.binding.rllMyReport.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AppraisalReportDialog }
        val report = ShadowDialog.getLatestDialog()
        assertEquals("安静的旅人", report.findViewById<TextView>(R.id.tvType)!!.text.toString())
        assertEquals("抽象", report.findViewById<TextView>(R.id.character3)!!.text.toString())
    }

    @Test
    fun myPostsReloadAfterAPostPageOnGroupedByYearAndOpenTheDream() {
        val u = freshUser()
        val (main, my) = openMy()
        val posts = my.childFragmentManager.fragments.filterIsInstance<MyPostFragment>().first()
        // The empty state comes first, so the load that follows can only come from the broadcast.
        waitFor { posts.binding.multiStateView.viewState == MultiStateView.VIEW_STATE_EMPTY }
        val now = System.currentTimeMillis()
        val year = Calendar.getInstance().apply { timeInMillis = now }[Calendar.YEAR]
        // June 1 of last year at 08:05 local time, so its row reads 6-1 and 8:05.
        val lastYear = Calendar.getInstance().apply { set(year - 1, Calendar.JUNE, 1, 8, 5) }.timeInMillis
        // Eleven posts: one last year, nine at now minus 9 down to 1 ms, and one at now; the
        // block's value is that last post, the newest.
        val newest = synchronized(server.store) {
            server.store.post(u.id, 1, "去年的梦", 1, 0, "", lastYear)
            (9 downTo 1).forEach { server.store.post(u.id, 1, "今年的梦$it", 1, 0, "", now - it) }
            server.store.post(u.id, 1, "又一个 #翅膀#", 1, 0, "", now)
        }
        // The post-dream broadcast makes the list load again.
        LocalBroadcastManager.getInstance(main).sendBroadcast(Intent("com.dordetro.jue.action.ACTION_POST_DREAM"))
        val rv = posts.binding.rvMyPost
        val adapter = rv.adapter as MyPostFragment.MyPostAdapter
        // Page 1 holds ten posts, newest first, all from this year.
        waitFor { adapter.list.size == 10 }
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, posts.binding.multiStateView.viewState)
        // The end of page 1 in view asks for page 2, whose post opens a new year.
        waitFor { layOut(rv); adapter.list.size == 11 }
        // Only the first row of each year has a year label; the nine rows between have null.
        assertEquals(listOf("${year}年") + List(9) { null } + "${year - 1}年", adapter.list.map { it.year })
        // Laid out again so the holder for position 10 is bound.
        layOut(rv)
        val old = rv.findViewHolderForAdapterPosition(10) as MyPostFragment.MyPostAdapter.ItemViewHolder
        assertEquals(listOf("6-1", "8:05"), listOf(old.itemBinding.tvDate, old.itemBinding.tvTime).map { it.text.toString() })
        val first = rv.findViewHolderForAdapterPosition(0) as MyPostFragment.MyPostAdapter.ItemViewHolder
        // The hashtag in the newest post's text becomes its first label.
        assertEquals("#翅膀#", (first.itemBinding.flowLayoutLabel.getChildAt(0) as TextView).text.toString())
        pastDebounce()
        first.itemView.performClick()
        // The start is looked for on the application's shadow, not the activity's.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DreamDetailActivity::class.java.name, open.component!!.className)
        assertEquals(newest.id, open.getIntExtra("article_id", 0))
    }

    @Test
    fun myPostsShowNoNetworkThenRetry() {
        val u = freshUser()
        synchronized(server.store) { server.store.post(u.id, 3, "被追了一夜", 1, 0, "") }
        val origin = System.getProperty("api.origin")
        // Port 1 on localhost refuses connections, so the loads fail and the list shows the
        // no-network state; the finally puts the origin back even if the wait fails.
        System.setProperty("api.origin", "http://127.0.0.1:1")
        val state = try {
            val (_, my) = openMy()
            my.childFragmentManager.fragments.filterIsInstance<MyPostFragment>().first().binding.multiStateView
                .also { msv -> waitFor { msv.viewState == MultiStateView.VIEW_STATE_NO_NETWORK } }
        } finally {
            System.setProperty("api.origin", origin)
        }
        (0 until state.childCount).map { state.getChildAt(it) }.first { it.visibility == View.VISIBLE }.performClick()
        waitFor { state.viewState == MultiStateView.VIEW_STATE_CONTENT }
    }

    /** Sets the wheels of the open picker (found by its number of wheels) and confirms. */
    private fun pick(vararg values: Int) {
        // Waits for a dialog with one wheel per value, which tells the one-wheel gender picker
        // from the three-wheel date picker.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(R.id.base_picker_wheels)?.childCount == values.size }
        val dialog = ShadowDialog.getLatestDialog()
        val wheels = dialog.findViewById<ViewGroup>(R.id.base_picker_wheels)!!
        values.forEachIndexed { i, v -> (wheels.getChildAt(i) as NumberPicker).value = v }
        dialog.findViewById<View>(R.id.base_picker_confirm)!!.performClick()
    }

    @Test
    fun editProfileSavesNicknameGenderAndBirthday() {
        val u = freshUser()
        // The session's info is set so the editor shows the current gender.
        UserSession.userInfo = UserInfo(nickname = u.nickname, sex = 1)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        assertEquals("男", profile.binding.tvGender.text.toString())
        // The spaces around the name are dropped on save, as the stored nickname checked below
        // shows.
        profile.binding.edtUsername.setText("  改名了 ")
        profile.binding.flGender.performClick()
        // Value 1 on the gender wheel ends up saved as sex 0.
        pick(1)
        assertEquals("女", profile.binding.tvGender.text.toString())
        profile.binding.flBirthday.performClick()
        // Year, month, day; month 2 is February here, a leap day shown as 2000-02-29.
        pick(2000, 2, 29)
        assertEquals("2000-02-29", profile.binding.tvBirthday.text.toString())
        // Write permission is granted so the avatar click goes straight to ChangeAvatarActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        profile.binding.ivAvatar.performClick()
        waitFor { shadowOf(profile).peekNextStartedActivity() != null }
        val avatar = shadowOf(profile).nextStartedActivity
        assertEquals(ChangeAvatarActivity::class.java.name, avatar.component!!.className)
        // The editor passes the gender just picked, not the one it opened with.
        assertEquals(0, avatar.getIntExtra("sex", -1))
        profile.binding.ibComplete.performClick()
        waitFor { profile.isFinishing }
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast())
        // Midnight local time of that day, the value the server and the session must both hold.
        val birthday = Calendar.getInstance().apply { clear(); set(2000, Calendar.FEBRUARY, 29) }.timeInMillis
        assertEquals(listOf<Any?>("改名了", 0, birthday), listOf(u.nickname, u.sex, u.birthday))
        assertEquals(listOf<Any?>("改名了", 0, birthday), UserSession.userInfo.let { listOf(it.nickname, it.sex, it.birthday) })
    }

    @Test
    fun profileRefusesMissingFieldsAndClosesUnchangedWithoutSaving() {
        val u = freshUser()
        UserSession.userInfo = UserInfo(nickname = u.nickname)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // A blank name is refused before the gender is checked.
        profile.binding.edtUsername.setText(" ")
        profile.binding.ibComplete.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请输入昵称！" }
        profile.binding.edtUsername.setText("别名")
        profile.binding.ibComplete.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请选择性别！" }
        assertFalse(profile.isFinishing)
        // The name now matches the session's again, so nothing has changed: the editor closes, and
        // the name set on the server just before is left as it was.
        profile.binding.edtUsername.setText(u.nickname)
        u.nickname = "服务器上的名字"
        profile.binding.ibComplete.performClick()
        waitFor { profile.isFinishing }
        assertEquals("服务器上的名字", u.nickname)
    }

    private fun changeAvatar(sex: Int) =
        Robolectric.buildActivity(ChangeAvatarActivity::class.java, Intent().putExtra("sex", sex)).setup().get()

    private fun clickTile(activity: ChangeAvatarActivity, position: Int) {
        // Laid out so the holder at the position exists.
        layOut(activity.binding.rvAvatarList)
        Thread.sleep(810) // past the single click, and the photo picker's 800 ms, also wall clock
        activity.binding.rvAvatarList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aPresetAvatarIsUploaded() {
        val u = freshUser()
        val activity = changeAvatar(1)
        clickTile(activity, 2)
        // 600 ms of looper time lets the delayed work after the tile click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitFor { activity.isFinishing }
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast())
        assertEquals(server.store.url(u.head), UserSession.userInfo.headUrl)
        // The uploaded file equals the avatar.jpg written to the cache.
        assertArrayEquals(File(activity.cacheDir, "avatar.jpg").readBytes(), File(server.store.dir, u.head).readBytes())
    }

    @Test
    fun aPickedPhotoIsUploaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val u = freshUser()
        val activity = changeAvatar(0)
        // The last tile opens the photo picker.
        clickTile(activity, activity.adapter.itemCount - 1)
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A four-byte file goes back as the picker's only selection, with path and realPath both
        // set to it.
        val photo = File(activity.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val media = LocalMedia().apply { path = photo.path; realPath = photo.path }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
        waitFor { activity.isFinishing }
        // The head file stored on the server must hold exactly those bytes.
        assertArrayEquals(photo.readBytes(), File(server.store.dir, u.head).readBytes())
        assertEquals(server.store.url(u.head), UserSession.userInfo.headUrl)
    }
}
