package com.dordetro.jue

import android.os.Looper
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

    /** Runs the main looper until [done] holds (requests run on other threads); fails after 5 s. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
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
