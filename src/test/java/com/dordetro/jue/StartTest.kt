/*
 * Starts `SplashActivity` with and without the privacy statement and checks where it leads.
 * Agreeing stores consent and opens login, and the AES public key is fetched and saved meanwhile.
 * Refusing finishes the splash without starting anything. The statement's two links open the web
 * view. Once consent has been given, the splash routes by the saved login. `startSplash` forces
 * the statement to show and returns the splash together with its dialog.
 */
package com.dordetro.jue

import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core.share.UserSession
import app.core.share.UserSettingHolder
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.WebViewActivity
import com.dordetro.jue.ui.account.LoginActivity
import com.dordetro.jue.ui.guide.SetPersonalInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** App start, the privacy statement, routing by the saved token, the server's public key. */
class StartTest : AppTest() {

    /**
     * The same "brainUp" preferences file that the app writes its consent, key and token to.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("brainUp", Context.MODE_PRIVATE)

    private fun startSplash(): Pair<SplashActivity, AlertDialog> {
        UserSettingHolder.userSetting.showPrivacyStatement = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Assumes the latest dialog is the statement's `AlertDialog`; the cast fails otherwise.
        return splash to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun agreeStoresConsentFetchesTheKeyAndOpensLogin() {
        // Clears the token and the key so that the key fetch and the routing to login can both be
        // observed.
        UserSession.updateTokenInfo(null)
        UserSession.aesPublicKey = ""
        val (splash, dialog) = startSplash()
        // The key is fetched while the dialog is still showing. The saved preference must equal
        // the key held in the session.
        waitFor { prefs.getString("sp_key_aes_public_key", null) != null }
        assertEquals(UserSession.aesPublicKey, prefs.getString("sp_key_aes_public_key", null))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { splash.isFinishing }
        // `getBoolean` defaults to true, so this passes only if agreeing stored an explicit false.
        assertFalse(prefs.getBoolean("show_privacy_statement", true))
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun refuseClosesTheApp() {
        val (splash, dialog) = startSplash()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { splash.isFinishing }
        // Refusing starts no other screen.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun bothLinksOpenTheWebPage() {
        val (splash, dialog) = startSplash()
        val text = dialog.findViewById<TextView>(R.id.tv_agreement)!!.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The agreement text carries exactly two clickable spans.
        assertEquals(2, spans.size)
        val urls = spans.map {
            // Calls each span's `onClick` directly, and the started activity is then read from the
            // application's shadow.
            it.onClick(dialog.findViewById(R.id.tv_agreement)!!)
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent ->
                assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            }.getStringExtra("web_url")
        }
        // The URLs are compared as a set, since span order is not fixed by the test.
        assertEquals(setOf("http://page.example/page/protocol.html", "http://page.example/page/privacy.html"), urls.toSet())
        // Following a link leaves the splash open.
        assertFalse(splash.isFinishing)
    }

    @Test
    fun consentGivenRoutesByTheSavedToken() {
        UserSettingHolder.userSetting.showPrivacyStatement = false
        // This user's saved login leads to the personal-info screen, while the login for
        // "13800000001" below leads to the main screen.
        login("13800000004")
        var splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(SetPersonalInfoActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        login("13800000001")
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
