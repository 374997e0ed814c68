/*
 * Uses `ResidentListActivity` as a screen that loads with one request to check how the app handles
 * token errors. A token that is already expired is refreshed, and the request runs again. An
 * unknown token, a missing token or a refresh that fails clears the session and sends the user to
 * login through `MainActivity`. A refused connection shows the no-network state. The expired login
 * comes from setting the server's token lifetime below zero for a single login.
 */
package com.dordetro.jue

import android.content.Context
import android.content.Intent
import app.core.share.UserSession
import com.app.base.ui.view.MultiStateView
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.stubserver.User
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.account.LoginActivity
import com.dordetro.jue.ui.my.ResidentListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

/** Token refresh on 4002, forced re-login on 4001/4003; and the no-network error. */
class TokenTest : AppTest() {

    /** A screen that loads with one request and shows its outcome as a state. */
    private fun residents() = Robolectric.buildActivity(ResidentListActivity::class.java).setup().get()

    /**
     * The current state of the screen's `MultiStateView`.
     */
    private val ResidentListActivity.state get() = binding.multiStateView.viewState

    /** Logs [phone]'s user in with an access token that has already expired. */
    private fun loginExpired(phone: String): User {
        // Sets the lifetime to -1 so the token is issued already expired. `finally` restores the
        // old value even if the login throws, so later logins get normal tokens.
        val ttl = server.tokenTtlMillis
        server.tokenTtlMillis = -1
        try {
            return login(phone)
        } finally {
            server.tokenTtlMillis = ttl
        }
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRunsAgain() {
        // Creates a new user and gives them one follower, so the list has content to show once the
        // request succeeds.
        val me = server.store.addUser("13977700041", null)
        server.store.follow(1, me.id, true)
        loginExpired(me.phone)
        // Copies the token before the refresh, so the old values can still be compared after the
        // session is updated.
        val old = UserSession.tokenInfo.copy()
        val screen = residents()
        waitFor { screen.state != MultiStateView.VIEW_STATE_LOADING }
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, screen.state)
        val fresh = UserSession.tokenInfo
        assertNotEquals(old.accessToken, fresh.accessToken)
        // The new access and refresh tokens both map to this user. The old refresh token has been
        // removed from the server's store.
        assertEquals(me.id, server.store.tokens[fresh.accessToken]!!.userId)
        assertEquals(me.id, server.store.refreshTokens[fresh.refreshToken])
        assertFalse(old.refreshToken in server.store.refreshTokens)
        // The refreshed token has also been written to the saved preferences, not just kept in
        // memory.
        val saved = RuntimeEnvironment.getApplication().getSharedPreferences("brainUp", Context.MODE_PRIVATE).getString("sp_key_token_info", "")!!
        assertTrue(saved.contains(fresh.accessToken!!))
        // A successful refresh does not redirect anywhere.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun badMissingOrUnrefreshableTokenSendsToLogin() {
        val cases = listOf(
            { UserSession.updateTokenInfo(TokenInfo("unknown", "unknown", 1)) }, // 4001
            { UserSession.updateTokenInfo(null) }, // 4003
            { loginExpired("13800000001"); server.store.refreshTokens.remove(UserSession.tokenInfo.refreshToken!!) }, // 4002
        )
        var toMain: Intent? = null
        // Each case must end in the error state, with both tokens cleared and a main-screen intent
        // carrying `login` = true.
        for (setUp in cases) {
            setUp()
            val screen = residents()
            waitFor { screen.state == MultiStateView.VIEW_STATE_ERROR }
            val started = shadowOf(screen).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component!!.className)
            assertTrue(started.getBooleanExtra("login", false))
            assertTrue(UserSession.tokenInfo.accessToken.isNullOrEmpty())
            assertTrue(UserSession.tokenInfo.refreshToken.isNullOrEmpty())
            // Keeps the last redirect intent to check what `MainActivity` does with it.
            toMain = started
        }
        // MainActivity.handleIntent: the login screen takes over.
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).create().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun noNetworkReachesTheCallback() {
        login()
        // Binds an ephemeral port and closes it at once. Connections to that port are then
        // refused, which gives the no-network path.
        val closedPort = ServerSocket(0).use { it.localPort }
        // Points the API origin at the closed port. `finally` points it back at the test server so
        // later tests reach it again.
        System.setProperty("api.origin", "http://127.0.0.1:$closedPort")
        try {
            val screen = residents()
            waitFor { screen.state != MultiStateView.VIEW_STATE_LOADING }
            assertEquals(MultiStateView.VIEW_STATE_NO_NETWORK, screen.state)
        } finally {
            System.setProperty("api.origin", "http://127.0.0.1:${server.port}")
        }
    }
}
