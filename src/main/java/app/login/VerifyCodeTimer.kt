/*
 * Counts down on LoginActivity's tvVerifyCode label and re-enables the label when the time runs
 * out.
 */
package app.login

import android.os.CountDownTimer
import com.dordetro.jue.ui.account.LoginActivity

class VerifyCodeTimer(
    private val activity: LoginActivity,
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        activity.binding.tvVerifyCode.setText("重新获取")
        activity.binding.tvVerifyCode.setEnabled(true)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors the seconds, so 59500 ms left shows 59s.
        activity.binding.tvVerifyCode.setText("${millisUntilFinished / 1000}s 重新获取")
    }
}
