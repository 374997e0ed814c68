/*
 * Drives the resend-code countdown on the phone-verification screen, showing remaining seconds on
 * tvCountdownTime and re-enabling it when the countdown finishes.
 */
package app.dream.ui

import android.os.CountDownTimer
import com.dordetro.jue.ui.my.VerifyPhoneActivity

/**
 * 验证手机号页面倒计时
 */
class VerifyPhoneCountdown(private val activity: VerifyPhoneActivity,
                               millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval){
    /**
     * 倒计时结束
     */
    override fun onFinish() {
        // Restoring the label and enabled state on finish allows a new code request.
        activity.binding.tvCountdownTime.text = "重新获取"
        activity.binding.tvCountdownTime.isEnabled = true
    }

    /**
     *
     * 倒计时中
     */
    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds are floored, so 1500 ms left shows "1s 重新获取".
        activity.binding.tvCountdownTime.text = "${millisUntilFinished / 1000}s 重新获取"
    }
}
