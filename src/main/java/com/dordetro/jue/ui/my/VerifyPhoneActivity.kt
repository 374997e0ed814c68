/*
 * Runs a two-step phone check on a single input field: while step is STEP_PHONE the field holds an
 * 11-character phone number, and while it is STEP_CODE it holds a 4-character SMS code. A text
 * watcher enables the next-step button only at those exact lengths and copies the text into phone
 * or smsCode. The button either requests a code or opens SetPasswordActivity and finishes.
 */
package com.dordetro.jue.ui.my

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import app.base.binding.BindingActivity
import app.core.share.UserSession
import app.dream.ui.VerifyPhoneCallback
import app.request.RequestHelper
import com.app.base.net.RxHttp
import com.dordetro.jue.databinding.ActivityVerifyPhoneBinding
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.base.ext.textOf
import org.jetbrains.anko.startActivity

class VerifyPhoneActivity : BindingActivity<ActivityVerifyPhoneBinding>() {

    /**
     * Read from the "type" extra; 1 opens SetPasswordActivity with is_forget_password false, and
     * any other value opens its forget-password mode, which also receives phone.
     */
    var verifyType = 1
    var phone = ""
    var smsCode = ""
    val STEP_PHONE = 1
    val STEP_CODE = 2
    var step = STEP_PHONE
    var isCodeSent: Boolean = false
    var countDownTimer: CountDownTimer? = null

    override fun handleIntent(intent: Intent) {
        verifyType = intent.getIntExtra("type", 1)
    }

    override fun initView() {
        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the whole field and updates phone or smsCode only at the exact length, so
                // deleting one digit from a valid 11-digit number disables the button but leaves
                // phone holding the old 11-digit value.
                val content = binding.edtPhone.textOf()
                when (step) {
                    STEP_PHONE -> {
                        if (content.length == 11) {
                            binding.btnNextStep.isEnabled = true
                            phone = content
                        } else {
                            binding.btnNextStep.isEnabled = false
                        }
                    }

                    STEP_CODE -> {
                        if (content.length == 4) {
                            smsCode = content
                            binding.btnNextStep.isEnabled = true
                        } else {
                            binding.btnNextStep.isEnabled = false
                        }
                    }
                }
            }

        })
        binding.btnNextStep.onClick { v ->
            if (step == STEP_PHONE) {
                sendSmsCode()
            } else if (step == STEP_CODE) {
                // A typed 4-digit code is not enough; isCodeSent must also be set before the flow
                // continues.
                if (!isCodeSent) {
                    Toast.makeText(this@VerifyPhoneActivity, "请先获取验证码！", Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                if (!TextUtils.isEmpty(smsCode)) {
                    if (verifyType == 1) {
                        startActivity<SetPasswordActivity>("sms_code" to smsCode, "is_forget_password" to false)
                    } else {
                        //重置密码
                        startActivity<SetPasswordActivity>("sms_code" to smsCode, "is_forget_password" to true, "phone" to phone)
                    }
                    // Finishing removes this screen, so going back from SetPasswordActivity does
                    // not return here.
                    this@VerifyPhoneActivity.finish()
                } else {
                    Toast.makeText(this@VerifyPhoneActivity, "请输入验证码！", Toast.LENGTH_SHORT).show()
                    return@onClick
                }
            }
        }
        // Re-sends with whatever phone currently holds, the last value that had exactly 11
        // characters.
        binding.tvCountdownTime.onClick { v ->
            sendSmsCode()
        }
    }

    /**
     * Posts phone, encrypted with UserSession.aesPublicKey, as JSON; RxLife.as(this) binds the
     * subscription to this activity's lifecycle, and VerifyPhoneCallback, built with this
     * activity, receives the result.
     */
    private fun sendSmsCode() {
        showLoadingDialog(false)
        RequestHelper.request(
            1,
            RxHttp.postJson("https://203.0.113.10:8085/api/sms/smsCode")
                .addEncryptParam("phone", phone, UserSession.aesPublicKey),
            "type",
            Any::class.java
        )
            .`as`(RxLife.`as`(this))
            .subscribe(VerifyPhoneCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so it cannot tick on a destroyed activity.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
