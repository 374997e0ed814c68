/*
 * Handles the reply to a profile save. It hides the loading dialog first. On code 200 it copies
 * the activity's nickname, sex and birthday into the shared session user info, shows a toast and
 * closes the activity. Any other code shows the reply message.
 */
package app.dream.ui

import android.widget.Toast
import app.core.share.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.my.ProfileActivity

class ProfileSaveCallback(
    val activity: ProfileActivity
) : HttpResultCallback<Any>() {

    override fun call(httpResult: HttpResult<Any>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            val userInfo = UserSession.userInfo
            userInfo.nickname = activity.nickname
            userInfo.sex = activity.sex
            userInfo.birthday = activity.birthday
            Toast.makeText(activity, "修改成功！", Toast.LENGTH_SHORT).show()
            activity.finish()
        } else {
            Toast.makeText(
                activity, httpResult.msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
