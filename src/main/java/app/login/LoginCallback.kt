/*
 * Handles the login response and closes the loading dialog first on both paths. A 200 code stores
 * the token in UserSession and shows a success toast whose dismissal runs SplashNavigator; any
 * other code shows the server message.
 */
package app.login

import androidx.core.content.ContextCompat
import app.core.share.UserSession
import app.ui.ToastDialog
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.R
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.ui.account.LoginActivity

class LoginCallback(
    private val activity: LoginActivity
) : HttpResultCallback<TokenInfo>() {

    override fun call(httpResult: HttpResult<TokenInfo>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            UserSession.updateTokenInfo(httpResult.data)
            // The display duration keeps its default value
            ToastDialog(
                activity, "登录成功", ContextCompat.getColor(activity, R.color.text_primary),
                R.drawable.bg_toast_login, activity.getDrawable(R.drawable.ic_toast_success),
                onDismiss = SplashNavigator(activity)
            ).show()
            // Returning here keeps the error toast from also showing after a success.
            return
        }
        activity.showToast(httpResult.msg)
    }
}
