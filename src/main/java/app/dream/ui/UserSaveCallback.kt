/*
 * Handles the reply to saving a new avatar. After the loading dialog closes, a 200 code toasts
 * success, stores the returned head image url in the session's user info and finishes the screen;
 * any other code toasts the server message.
 */
package app.dream.ui

import app.core.share.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.UserSaveResp
import com.dordetro.jue.ui.my.ChangeAvatarActivity
import org.jetbrains.anko.toast

/**
 * 更换头像 的 [HttpResultCallback]
 */
class UserSaveCallback(private val activity: ChangeAvatarActivity) :
    HttpResultCallback<UserSaveResp>() {

    override fun call(httpResult: HttpResult<UserSaveResp>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            activity.toast("修改成功！")
            // The session is updated before finish(), so the cached url already holds the new
            // value when this screen closes.
            UserSession.userInfo.headUrl = httpResult.data.headImageUrl
            //关闭当前页面
            activity.finish()
        } else {
            activity.toast(httpResult.msg)
        }
    }
}
