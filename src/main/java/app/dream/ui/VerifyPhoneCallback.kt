/*
 * Switches the phone verification screen into code entry once the code request succeeds. It
 * records that a code was sent, relabels the title and input for the code, hides the area code and
 * moves step to STEP_CODE. It then starts a new 60 second resend countdown, while a failed request
 * only toasts the server message.
 */
package app.dream.ui

import android.view.View
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.my.VerifyPhoneActivity
import org.jetbrains.anko.toast

/**
 * 获取验证码 成功 的处理
 */
class VerifyPhoneCallback(private val activity: VerifyPhoneActivity) :
    HttpResultCallback<Any>() {

    override fun call(httpResult: HttpResult<Any>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            activity.isCodeSent = true
            //显示输入验证码的界面
            activity.binding.tvTitle.text = "输入验证码"
            activity.binding.btnNextStep.text = "确定"
            activity.binding.edtPhone.hint = "请输入验证码"
            // Clears the typed phone number so the same field starts empty for the code.
            activity.binding.edtPhone.setText(null)
            activity.binding.tvAreaCode.visibility = View.GONE
            activity.step = activity.STEP_CODE
            activity.binding.btnNextStep.text = "下一步"
            //开始倒计时
            activity.countDownTimer?.cancel()
            activity.countDownTimer = null
            activity.binding.tvCountdownTime.text = "60s 重新获取"
            activity.binding.tvCountdownTime.isEnabled = false
            activity.binding.tvCountdownTime.visibility = View.VISIBLE
            // Any earlier timer was cancelled above, so only one countdown drives the label; 60000
            // ms in 1000 ms steps gives 60 ticks, matching the 60s text set just before.
            activity.countDownTimer = VerifyPhoneCountdown(activity, 60000L, 1000).start()
        } else {
            activity.toast(httpResult.msg)
        }
    }
}
