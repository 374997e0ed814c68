/*
 * Handles the verification-code response. A 200 code disables the tvVerifyCode label and starts a
 * VerifyCodeTimer; any other code re-enables the label and shows the server message.
 */
package app.login

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.databinding.ActivityLoginBinding
import com.dordetro.jue.ui.account.LoginActivity

class VerifyCodeCallback(private val activity: LoginActivity) : HttpResultCallback<Any>() {

    override fun call(httpResult: HttpResult<Any>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            // Cancelling any running timer first stops two countdowns from writing to the label at
            // once.
            activity.countDownTimer?.cancel()
            activity.countDownTimer = null
            activity.binding.tvVerifyCode.setText("60s 重新获取")
            activity.binding.tvVerifyCode.setEnabled(false)
            // A 60 s countdown ticking every second, matching the "60s" label set above.
            activity.countDownTimer = VerifyCodeTimer(activity, 60000L, 1000L).start()
            return
        }
        activity.binding.tvVerifyCode.setText("重新获取")
        activity.binding.tvVerifyCode.setEnabled(true)
        activity.showToast(httpResult.msg)
    }
}
