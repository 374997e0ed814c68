/*
 * Handles the server reply for binding the new phone number, closing the loading dialog first and
 * then either saving a masked number to the session and closing the screen, or showing the server
 * message.
 */
package app.dream.ui

import android.widget.Toast
import app.core.share.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.my.ChangeBindPhoneActivity

/**
 * 第二步 新手机号码回调
 */
class ChangeBindPhoneResultCallback(private val activity: ChangeBindPhoneActivity) :
        HttpResultCallback<Any?>() {
    override fun call(result: HttpResult<Any?>) {
        activity.dismissLoadingDialog()

        if (result.code == 200) {
            // The stored number keeps characters 0–2 and everything from index 7 on, so an
            // 11-digit number becomes three digits, four stars and the last four; phoneNumber
            // shorter than 7 characters makes substring throw.
            UserSession.userInfo.phone =
                    activity.phoneNumber.substring(0, 3) + "****" +
                            activity.phoneNumber.substring(7)
            Toast.makeText(activity, "更换绑定手机号成功！", Toast.LENGTH_SHORT).show()

            activity.finish()
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
