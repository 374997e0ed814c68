/*
 * Drives the phone-verification, set-password and change-bound-phone screens under Robolectric
 * against the test server, and gets past each code step with the SMS code the server records in
 * `store.lastSmsCode`. `verify` opens the verify screen and waits for its code step. `setPassword`
 * enters a code there and builds the password screen from the intent the verify screen starts, and
 * `confirm` types and submits the two passwords. `changePhone` logs in and moves the change-phone
 * screen past its old-phone check. Each test then checks both the screen's state and the server's
 * `User` record.
 */
package com.dordetro.jue

import android.content.Intent
import app.core.share.UserSession
import com.dordetro.jue.stubserver.StubServer
import com.dordetro.jue.stubserver.User
import com.dordetro.jue.ui.my.ChangeBindPhoneActivity
import com.dordetro.jue.ui.my.SetPasswordActivity
import com.dordetro.jue.ui.my.VerifyPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** Change the bound phone; set, change or recover the password through an SMS code. */
class PhonePasswordTest : AppTest() {

    /**
     * Runs before every test so that `UserSession` holds the server's current AES public key
     * before any screen sends a request.
     */
    @Before
    fun fetchTheKey() {
        // Reads the `getAes` response as a JSON tree and takes the text at the pointer
        // `/data/publicKey`.
        UserSession.aesPublicKey = StubServer.mapper.readTree(URL("${server.store.base}/api/token/getAes")).at("/data/publicKey").asText()
    }

    /**
     * Returns a four-digit code that always differs from `code`: "0000" gives "0001" and any other
     * code gives "0000". Used to enter a wrong SMS code.
     */
    private fun other(code: String) = if (code == "0000") "0001" else "0000"

    /**
     * Waits for the latest toast to read `text`, then resets the toast record. Without the reset,
     * a later call with the same text would match the old toast at once, as in the three-password
     * loop of `passwordRulesAndPhoneChecksRefuseBadInput`.
     */
    private fun toastShown(text: String) {
        waitFor { ShadowToast.getTextOfLatestToast() == text }
        ShadowToast.reset()
    }

    /** Enters [phone] on the verify screen and asks for the code; gives the screen on its code step. */
    private fun verify(phone: String, type: Int): VerifyPhoneActivity {
        // The tests use type 1 when logged in from settings and type 4 for the logged-out reset.
        val v = Robolectric.buildActivity(VerifyPhoneActivity::class.java, Intent().putExtra("type", type)).setup().get()
        v.binding.edtPhone.setText(phone)
        v.binding.btnNextStep.performClick()
        // The step changes only after the code request has gone through, so the title and
        // countdown checks below see the code step.
        waitFor { v.step == v.STEP_CODE }
        assertEquals("输入验证码", v.binding.tvTitle.text.toString())
        assertFalse(v.binding.tvCountdownTime.isEnabled)
        return v
    }

    /** Goes on from the code step with [code] to the password screen. */
    private fun setPassword(v: VerifyPhoneActivity, code: String): SetPasswordActivity {
        // On the code step the same `edtPhone` field takes the SMS code.
        v.binding.edtPhone.setText(code)
        v.binding.btnNextStep.performClick()
        // After a code is entered, the verify screen finishes and starts `SetPasswordActivity`.
        // That started intent is used to build the password screen, so any extras it carries reach
        // the new screen.
        waitFor { v.isFinishing }
        val intent = shadowOf(v).nextStartedActivity
        assertEquals(SetPasswordActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SetPasswordActivity::class.java, intent).setup().get()
    }

    /**
     * `again` defaults to `pwd`, so passing one argument submits two matching passwords.
     */
    private fun SetPasswordActivity.confirm(pwd: String, again: String = pwd) {
        binding.edtPassword.setText(pwd)
        binding.edtPasswordAgain.setText(again)
        // Clears the recorded last click so that repeated confirm clicks within one test are not
        // dropped by the click debounce.
        forgetLastClicks()
        binding.btnConfirm.performClick()
    }

    /**
     * Logs in as `u` and enters the currently bound phone. Once the old-phone check passes, the
     * screen moves to `stepVerifyCode` and its title asks for the new number.
     */
    private fun changePhone(u: User): ChangeBindPhoneActivity {
        login(u.phone)
        val a = Robolectric.buildActivity(ChangeBindPhoneActivity::class.java).setup().get()
        a.binding.edtPhone.setText(u.phone)
        a.binding.btnNextStep.performClick()
        waitFor { a.currentStep == a.stepVerifyCode }
        assertEquals("输入新手机号", a.binding.tvTitle.text.toString())
        return a
    }

    @Test
    fun boundPhoneIsChangedAfterTheOldOneAndTheNewCode() {
        val u = newUser()
        // Builds an 11-digit number from "1356" plus the user id zero-padded to seven digits, so
        // each user gets its own number; id 42 gives 13560000042.
        val newPhone = "1356%07d".format(u.id)
        val a = changePhone(u)
        a.binding.edtPhone.setText(newPhone)
        a.binding.btnNextStep.performClick()
        // The countdown view turns disabled once the code for the new phone has been sent.
        waitFor { !a.binding.tvCountdownTime.isEnabled }
        a.binding.edtPhone.setText(server.store.lastSmsCode[newPhone])
        a.binding.btnNextStep.performClick()
        waitFor { a.isFinishing }
        assertEquals("更换绑定手机号成功！", ShadowToast.getTextOfLatestToast())
        assertEquals(newPhone, u.phone)
        // The session keeps a masked number made of the first three digits, four asterisks and
        // everything from index 7; 13560000042 becomes 135****0042.
        assertEquals(newPhone.take(3) + "****" + newPhone.drop(7), UserSession.userInfo.phone)
    }

    @Test
    fun passwordIsChangedFromSettings() {
        val u = newUser()
        login(u.phone)
        val s = setPassword(verify(u.phone, 1), server.store.lastSmsCode[u.phone]!!)
        s.confirm("new2pass")
        waitFor { s.isFinishing }
        assertEquals("密码设置成功！", ShadowToast.getTextOfLatestToast())
        // The new password is checked on the server's user record, not only in the UI.
        assertEquals("new2pass", u.password)
    }

    @Test
    fun forgottenPasswordIsResetFromLogin() {
        val u = newUser()
        // Clears the token so the reset runs while logged out.
        UserSession.updateTokenInfo(null)
        val s = setPassword(verify(u.phone, 4), server.store.lastSmsCode[u.phone]!!)
        assertEquals("找回密码", s.binding.tvTitle.text.toString())
        s.confirm("reset123")
        waitFor { s.isFinishing }
        assertEquals("reset123", u.password)
    }

    @Test
    fun nextIsEnabledOnlyForAFullLengthInput() {
        val u = newUser()
        login(u.phone)
        val v = Robolectric.buildActivity(VerifyPhoneActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        val c = Robolectric.buildActivity(ChangeBindPhoneActivity::class.java).setup().get()
        for ((edit, next) in listOf(v.binding.edtPhone to v.binding.btnNextStep, c.binding.edtPhone to c.binding.btnNextStep)) {
            edit.setText(u.phone.dropLast(1))
            assertFalse(next.isEnabled)
            edit.append(u.phone.takeLast(1))
            assertTrue(next.isEnabled)
            edit.text?.delete(4, 5)
            assertFalse(next.isEnabled)
        }
        // On the code step Next turns on at four characters: "123" leaves it disabled and "1234"
        // enables it.
        val code = verify(u.phone, 1).binding
        code.edtPhone.setText("123")
        assertFalse(code.btnNextStep.isEnabled)
        code.edtPhone.append("4")
        assertTrue(code.btnNextStep.isEnabled)
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        val u = newUser()
        login(u.phone)
        // The verify screen accepts the wrong code and moves on. The refusal only comes when the
        // password is submitted.
        val s = setPassword(verify(u.phone, 1), other(server.store.lastSmsCode[u.phone]!!))
        s.confirm("wrong123")
        toastShown("验证码错误")
        assertFalse(s.isFinishing)
        // The password is still the user's starting one, so the server rejected the change.
        assertEquals("abc12345", u.password)

        val oldPhone = u.phone
        val newPhone = "1356%07d".format(u.id)
        val a = changePhone(u)
        a.binding.edtPhone.setText(newPhone)
        a.binding.btnNextStep.performClick()
        // Waits on the server's recorded code instead of the countdown before reading it.
        waitFor { server.store.lastSmsCode[newPhone] != null }
        a.binding.edtPhone.setText(other(server.store.lastSmsCode[newPhone]!!))
        a.binding.btnNextStep.performClick()
        toastShown("验证码错误")
        assertFalse(a.isFinishing)
        assertEquals(oldPhone, u.phone)
    }

    @Test
    fun passwordRulesAndPhoneChecksRefuseBadInput() {
        val u = newUser()
        login(u.phone)
        val s = setPassword(verify(u.phone, 1), server.store.lastSmsCode[u.phone]!!)
        // Three passwords are refused with the same rule message: letters only, digits only, and
        // only seven characters.
        for (bad in listOf("abcdefgh", "12345678", "abc1234")) {
            s.confirm(bad)
            toastShown("请输入8-16位字母和数字的密码组合！")
        }
        // Two valid passwords that differ in their last digit are refused as a mismatch.
        s.confirm("abc123456", "abc123457")
        toastShown("两次输入的密码不一致！")
        assertFalse(s.isFinishing)
        assertEquals("abc12345", u.password)

        // This screen is opened without first entering the logged-in user's own number. A
        // different number is refused at the old-phone step, and the screen stays on
        // `stepOldPhone`.
        val a = Robolectric.buildActivity(ChangeBindPhoneActivity::class.java).setup().get()
        a.binding.edtPhone.setText("13800000002")
        a.binding.btnNextStep.performClick()
        toastShown("与当前绑定的手机号不一致")
        assertEquals(a.stepOldPhone, a.currentStep)
        // Past the old-phone step, a number that already belongs to another user is refused as the
        // new phone.
        val b = changePhone(u)
        b.binding.edtPhone.setText("13800000002")
        b.binding.btnNextStep.performClick()
        toastShown("该手机号已被绑定")
        // After the refusal, the countdown view shows its retry label.
        assertEquals("重新获取", b.binding.tvCountdownTime.text.toString())
    }
}
