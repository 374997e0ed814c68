package com.dordetro.jue

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.base.widget.DebouncedClickListener
import com.luck.picture.lib.tools.DoubleUtils
import org.robolectric.shadows.ShadowDialog
import app.core.share.UserSession
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.stubserver.StubServer
import com.dordetro.jue.stubserver.User
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Base of the tests: the backend stand-in in-process on a free port, with the network layer pointed at it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val server: StubServer by lazy {
            StubServer().start(0).also { System.setProperty("api.origin", "http://127.0.0.1:${it.port}") }
        }
    }

    @Before
    fun startServer() {
        server
    }

    /** Runs the main looper until [done] holds (requests run on other threads); fails after 15 s. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Logs the user of [phone] in as a finished login leaves it: its tokens in UserSession. */
    fun login(phone: String = "13800000001"): User {
        val user = server.store.byPhone(phone)!!
        val tokens = server.store.issueTokens(user.id, server.tokenTtlMillis)
        UserSession.updateTokenInfo(TokenInfo(tokens["accessToken"] as String, tokens["refreshToken"] as String, tokens["type"] as Int))
        return user
    }
}

/**
 * Forgets the last accepted click of the app's debounced clicks and of the image picker's, which go by
 * the wall clock and are kept across tests: a click after it would be dropped.
 */
internal fun forgetLastClicks() {
    for (c in listOf(DebouncedClickListener::class.java, DoubleUtils::class.java)) {
        c.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }
}

/** A new user (password abc12345), so that the state a test changes is its own. */
internal fun newUser(name: String? = null): User =
    AppTest.server.store.addUser("134%08d".format(AppTest.server.store.users.size), "abc12345").also { it.nickname = name }

/** Waits until the first [n] rows of [rv] are laid out as [H]; gives their holders. */
internal inline fun <reified H> AppTest.rows(rv: RecyclerView, n: Int = 1): List<H> {
    waitFor { (0 until n).all { rv.findViewHolderForAdapterPosition(it) is H } }
    return (0 until n).map { rv.findViewHolderForAdapterPosition(it) as H }
}

/** The last showing dialog of class [cls], once there is one. */
fun <T> AppTest.shownDialog(cls: Class<T>): T {
    waitFor { ShadowDialog.getShownDialogs().any { cls.isInstance(it) && it.isShowing } }
    return cls.cast(ShadowDialog.getShownDialogs().last { cls.isInstance(it) && it.isShowing })
}
