/*
 * Walks the user through changing the bound phone number, with the step held in currentStep and a
 * single edit field reused first for a phone number and then for the SMS code. The text watcher
 * enables the next button by input length and stores an 11-character entry in phoneNumber. The
 * button click dispatches on currentStep: it posts the old number, switches the layout to code
 * entry and sends an SMS, or posts the code with phoneNumber. sendSmsCode owns countDownTimer, and
 * onDestroy cancels it.
 */
package com.dordetro.jue.ui.my

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import app.base.binding.BindingActivity
import app.core.share.UserSession
import app.dream.ui.ChangeBindPhoneCountdown
import app.dream.ui.ChangeBindPhoneResultCallback
import app.dream.ui.ChangePhoneStepCallback
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.databinding.ActivityChangeBindPhoneBinding
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.base.ext.textOf

/*
 * 更换绑定手机号
 */
class ChangeBindPhoneActivity : BindingActivity<ActivityChangeBindPhoneBinding>() {

    /**
     * These step values are compared by both the watcher and the click handler; this class itself
     * only ever assigns stepNewPhone to currentStep, in the stepVerifyCode branch.
     */
    val stepOldPhone = 1
    val stepVerifyCode = 2
    val stepNewPhone = 3

    // 当前步骤
    var currentStep = stepOldPhone

    // 新手机号码
    var phoneNumber = ""

    // 验证码倒计时
    var countDownTimer: CountDownTimer? = null

    override fun initView() {

        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val value = binding.edtPhone.textOf()
                // In the first two steps an 11-character entry enables the button and is copied
                // into phoneNumber, while a shorter entry leaves phoneNumber at its previous
                // value; in stepNewPhone the field holds the code, and exactly 4 characters enable
                // the button.
                when (currentStep) {
                    stepOldPhone, stepVerifyCode -> {
                        binding.btnNextStep.isEnabled = value.length == 11
                        if (value.length == 11) {
                            phoneNumber = value
                        }
                    }
                    stepNewPhone -> {
                        binding.btnNextStep.isEnabled = value.length == 4
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })


        binding.btnNextStep.onClick {
            when (currentStep) {
                stepOldPhone -> {
                    showLoadingDialog(false)
                    val originalPhone = binding.edtPhone.textOf()
                    // The typed number goes through addEncryptParam with the session key, and
                    // RxLife.as ties the request to this activity's lifecycle; any follow-up, such
                    // as a step change, is left to ChangePhoneStepCallback.
                    RxHttp.postJson("https://203.0.113.10:8085/api/user/updatePhonePassword")
                        .addEncryptParam("originalPhone", originalPhone, UserSession.aesPublicKey)
                        .applyParser(Any::class.java)
                        .`as`(RxLife.`as`(this@ChangeBindPhoneActivity))
                        .subscribe(ChangePhoneStepCallback(this@ChangeBindPhoneActivity))
                }

                stepVerifyCode -> {
                    binding.tvTitle.text = "输入验证码"
                    binding.tvSubtitle.text = "更换手机号后可以用新的手机号及当前密码登录"
                    binding.btnNextStep.isEnabled = false
                    binding.btnNextStep.text = "下一步"
                    binding.edtPhone.hint = "请输入验证码"
                    // Clearing the field fires afterTextChanged while currentStep is still
                    // stepVerifyCode; the length is 0, so the button stays disabled and
                    // phoneNumber is left alone, and the SMS below goes to the number entered
                    // earlier.
                    binding.edtPhone.setText(null)
                    binding.tvAreaCode.visibility = View.GONE
                    binding.tvCountdownTime.visibility = View.VISIBLE
                    // The step changes before sendSmsCode so that anything typed from now on is
                    // judged by the 4-character code rule.
                    currentStep = stepNewPhone
                    sendSmsCode()
                }

                stepNewPhone -> {
                    showLoadingDialog(false)
                    val msgCode = binding.edtPhone.textOf()
                    // The code is sent as a plain parameter and the number is encrypted;
                    // phoneNumber holds whichever 11-character entry was typed last in the earlier
                    // steps.
                    RxHttp.postJson("https://203.0.113.10:8085/api/user/updatePhonePassword")
                        .addParam("msgCode", msgCode)
                        .addEncryptParam("phone", phoneNumber, UserSession.aesPublicKey)
                        .applyParser(Any::class.java)
                        .`as`(RxLife.`as`(this@ChangeBindPhoneActivity))
                        .subscribe(ChangeBindPhoneResultCallback(this@ChangeBindPhoneActivity))
                }
            }
        }
        // Resends the code; sendSmsCode disables this view after a successful send.
        binding.tvCountdownTime.onClick {
            sendSmsCode()
        }
    }

    /**
     * 发送验证码
     */
    fun sendSmsCode() {
        RxHttp.postJson("https://203.0.113.10:8085/api/sms/smsCode")
            .addEncryptParam("phone", phoneNumber, UserSession.aesPublicKey)
            .addParam("type", 2)
            .applyParser(Any::class.java)
            .`as`(RxLife.`as`(this@ChangeBindPhoneActivity))
            .subscribe(object : HttpResultCallback<Any>() {
                override fun call(httpResult: HttpResult<Any>) {
                    if (httpResult.code == 200) {
                        // Any running timer is cancelled before a new one starts, so a resend does
                        // not leave two countdowns driving the same label.
                        countDownTimer?.cancel()
                        countDownTimer = null
                        binding.tvCountdownTime.isEnabled = false
                        binding.tvCountdownTime.text = "60s 重新获取"
                        // Built with 60000 and 1000 and started at once; the started instance is
                        // kept so that a resend or onDestroy can cancel it.
                        countDownTimer =
                            ChangeBindPhoneCountdown(this@ChangeBindPhoneActivity, 60000, 1000).start()
                    } else {
                        // On any code other than 200, the label becomes tappable again so the user
                        // can retry, and the server message is shown.
                        binding.tvCountdownTime.text = "重新获取"
                        binding.tvCountdownTime.isEnabled = true
                        Toast.makeText(this@ChangeBindPhoneActivity, httpResult.msg, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks once the activity has been destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }


    companion object {

        const val ZERO_FLAG = 0

    }


}
