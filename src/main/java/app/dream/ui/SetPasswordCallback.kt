/*
 * Handles the reply to setting an initial password. After the loading dialog closes, a 200 code
 * marks the session's user as having a password, confirms with a toast and finishes the screen;
 * any other code toasts the server message.
 */
package app.dream.ui

import app.core.share.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.my.SetPasswordActivity
import org.jetbrains.anko.toast

/**
 * 设置初始密码 的[HttpResultCallback]
 */
class SetPasswordCallback(private val activity: SetPasswordActivity) :
    HttpResultCallback<Any>() {

    override fun call(httpResult: HttpResult<Any>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            UserSession.userInfo.passwordSet = "已设置"
            activity.toast("密码设置成功！")
            activity.finish()
        } else {
            activity.toast(httpResult.msg)
        }
    }
}
