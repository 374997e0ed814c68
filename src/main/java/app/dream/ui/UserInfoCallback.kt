/*
 * Handles the user info response for MyFragment: after dismissing the host dialog, it toasts the
 * server message on a non-200 code. On success, non-null data is stored in UserSession and saved
 * as JSON under "sp_key_user_info".
 */
package app.dream.ui

import android.widget.Toast
import app.core.share.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.UserInfo
import com.dordetro.jue.ui.my.MyFragment
import base.core.util.JsonUtils
import app.util.AppUtils

class UserInfoCallback(val fragment: MyFragment) : HttpResultCallback<UserInfo>() {
    override fun call(httpResult: HttpResult<UserInfo>) {
        fragment.dismissHostDialog()
        if (httpResult.code != 200) {
            Toast.makeText(fragment.requireActivity(), httpResult.msg, Toast.LENGTH_SHORT).show()
        } else {
            httpResult.data?.let {
                UserSession.userInfo = it
                AppUtils.putValue("sp_key_user_info", JsonUtils.toJson(it))
            }
            // This runs even when data is null, in which case the session and the saved value stay
            // unchanged.
            fragment.refreshUserInfo()
        }
    }
}
