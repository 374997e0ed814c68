/*
 * Drives LoginActivity under Robolectric against the stub server at the api.origin property and
 * checks each outcome against the server's own store. open() clears the session token, fetches the
 * server's public key and only then builds the activity, so each test starts logged out and can
 * encrypt with the key the server holds. Tests type into the bound fields, click through click(),
 * then poll with waitFor until toast() returns the expected dialog text. A login counts as done
 * only when the token kept in UserSession maps, on the server, to the user found by phone.
 */
package com.dordetro.jue

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.share.UserSession
import app.ui.ToastDialog
import com.dordetro.jue.ui.account.LoginActivity
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.security.KeyPairGenerator
import java.time.Duration
import java.util.Base64

/** Log in with phone and password, or with an SMS code; wrong input refused. */
class LoginTest : AppTest() {

    /**
     * Advances the main looper's clock by ms milliseconds and runs the posted and delayed work
     * that falls due in that span.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A click made after a pause: the debounce reads the wall clock, which the looper's clock doesn't move. */
    private fun click(view: View) {
        forgetLastClicks()
        view.performClick()
        // Runs the work the click posted without moving the looper clock, so no delayed callback
        // fires early.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(): LoginActivity {
        // Clearing the token first leaves the session logged out whatever an earlier test stored.
        UserSession.updateTokenInfo(null)
        UserSession.aesPublicKey = ObjectMapper().readTree(URL(System.getProperty("api.origin") + "/api/token/getAes"))
            .path("data").path("publicKey").asText()
        // setup() takes the activity through create, start and resume, so its bound views exist on
        // return.
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /** The text of the toast dialog on screen, if any. */
    private fun toast(): String? = (ShadowDialog.getLatestDialog() as? ToastDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.tvContent)?.text?.toString()

    /**
     * If the phone is unknown or the token is missing from the server's table, this fails with a
     * NullPointerException rather than an assertion message.
     */
    private fun assertLoggedInAs(phone: String) =
        assertEquals(server.store.byPhone(phone)!!.id, server.store.tokens[UserSession.tokenInfo.accessToken]!!.userId)

    @Test
    fun passwordLoginStoresTheTokensAndOpensSplash() {
        val login = open()
        login.binding.edtPhone.setText("13800000002")
        login.binding.edtPassword.setText("abc12345")
        click(login.binding.btnLogin)
        waitFor { toast() == "登录成功" }
        // Both parameters went RSA-encrypted: the server found the user only by decrypting them.
        assertLoggedInAs("13800000002")
        // Two seconds of looper time lets the delayed start of the next screen run.
        idle(2000)
        assertEquals(SplashActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun wrongInputIsRefused() {
        val login = open()
        val b = login.binding
        // Ten digits is one short, so the screen refuses locally: a plain toast shows and no
        // dialog is created.
        b.edtPhone.setText("1380000000")
        b.edtPassword.setText("abc12345")
        click(b.btnLogin)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        b.edtPhone.setText("13800000002")
        // The phone is valid and the password is one character off, so this refusal comes from the
        // server.
        b.edtPassword.setText("abc12346")
        click(b.btnLogin)
        waitFor { toast() == "手机号或密码错误" }

        // Encrypted with another key than the server's, the parameters can't be read.
        UserSession.aesPublicKey = Base64.getEncoder().encodeToString(
            KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair().public.encoded)
        // The password is right again, so only the key mismatch can cause this refusal.
        b.edtPassword.setText("abc12345")
        click(b.btnLogin)
        waitFor { toast() == "参数 phone 解密失败" }

        // After three refusals nothing is stored, no screen is started and the login screen stays
        // open.
        assertTrue(UserSession.tokenInfo.accessToken.isNullOrEmpty())
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
    }

    @Test
    fun smsLoginWithTheCountdownRegistersANewPhone() {
        val phone = "13977700031"
        assertNull(server.store.byPhone(phone))
        val login = open()
        val b = login.binding
        click(b.tvSubtitle)
        assertEquals("验证码登录", b.tvTitle.text.toString())
        assertEquals(View.VISIBLE, b.tvVerifyCode.visibility)
        assertEquals(View.INVISIBLE, b.tvForgetPassword.visibility)

        b.edtPhone.setText(phone)
        click(b.tvVerifyCode)
        waitFor { !b.tvVerifyCode.isEnabled }
        // A 60 s countdown; its first tick may already read 59 s.
        val left = b.tvVerifyCode.text.toString().removeSuffix("s 重新获取").toInt()
        assertTrue(left in 59..60)
        idle(1000)
        assertEquals("${left - 1}s 重新获取", b.tvVerifyCode.text.toString())
        idle(60_000)
        assertEquals("重新获取", b.tvVerifyCode.text.toString())
        assertTrue(b.tvVerifyCode.isEnabled)

        b.edtPassword.setText(server.store.lastSmsCode[phone])
        click(b.btnLogin)
        waitFor { toast() == "登录成功" }
        assertLoggedInAs(phone)
    }
}
