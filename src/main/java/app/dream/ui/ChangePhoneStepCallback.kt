/*
 * Handles the reply to unbinding the old phone and, on code 200, turns the same activity into the
 * new-number step by changing its texts and resetting the form.
 */
package app.dream.ui

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.my.ChangeBindPhoneActivity

/**
 * 第一步 解除绑定“老”手机的回调
 */
class ChangePhoneStepCallback(private val activity: ChangeBindPhoneActivity) :
        HttpResultCallback<Any?>() {
    override fun call(result: HttpResult<Any?>) {
        activity.dismissLoadingDialog()

        if (result.code == 200) {
            activity.binding.tvTitle.text = "输入新手机号"
            activity.binding.tvSubtitle.text = "更换手机号后可以用新的手机号及当前密码登录"

            // The button is disabled and given its SMS-code label, and the phone field is cleared,
            // so no old-number input carries into the next step.
            activity.binding.btnNextStep.isEnabled = false
            activity.binding.btnNextStep.setText("获取短信验证码")
            activity.binding.edtPhone.setText(null)
            // Records in the activity that the flow is now at stepVerifyCode; on failure the step
            // stays unchanged.
            activity.currentStep = activity.stepVerifyCode
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
