/*
 * Closes the loading dialog after a feedback submission, then either confirms and closes the
 * screen on code 200 or shows the server message.
 */
package app.dream.ui

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.my.FeedbackActivity

/**
 * 发送反馈结果的回调
 */
class FeedbackResultCallback(private val activity: FeedbackActivity) :
    HttpResultCallback<String>() {
    override fun call(result: HttpResult<String>) {
        activity.dismissLoadingDialog()

        if (200 == result.code) {
            Toast.makeText(activity, "提交反馈成功！", Toast.LENGTH_SHORT).show()

            activity.finish()
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
