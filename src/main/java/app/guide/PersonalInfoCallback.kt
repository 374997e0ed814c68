/*
 * Handles the server reply to saving personal info. The loading dialog is dismissed first in every
 * case. On code 200 it stores the returned head image URL in UserSession and opens
 * QuestionActivity. Any other code shows the server message in a toast.
 */
package app.guide

import android.widget.Toast
import app.core.share.UserSession
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.UserSaveResp
import com.dordetro.jue.ui.guide.QuestionActivity
import com.dordetro.jue.ui.guide.SetPersonalInfoActivity
import org.jetbrains.anko.startActivity

class PersonalInfoCallback(private val activity: SetPersonalInfoActivity) : HttpResultCallback<UserSaveResp>() {

    override fun call(httpResult: HttpResult<UserSaveResp>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            // the report dialog shows the avatar url the server returned
            UserSession.userInfo.headUrl = httpResult.data.headImageUrl
            // The avatar resource id travels as a string under "avatar_id"; finishing afterwards
            // removes this screen from the back stack.
            activity.startActivity<QuestionActivity>("avatar_id" to activity.avatarResId.toString())
            activity.finish()
        } else {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
