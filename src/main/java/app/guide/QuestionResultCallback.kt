/*
 * Handles the server reply to submitted question answers. It dismisses the loading dialog first;
 * on code 200 it shows a report dialog and marks the stored token as an old user, and otherwise it
 * toasts the server message.
 */
package app.guide

import android.widget.Toast
import app.core.share.UserSession
import base.core.util.JsonUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.AppraisalReportInfo
import com.dordetro.jue.been.USER_TYPE_OLD
import com.dordetro.jue.ui.guide.QuestionActivity
import app.util.AppUtils

class QuestionResultCallback(
    private val activity: QuestionActivity,
    private val reportTitle: String,
    private val reportText: String,
) : HttpResultCallback<Any>() {

    override fun call(httpResult: HttpResult<Any>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            // headUrl is force-unwrapped, so it must already be set in UserSession
            // (PersonalInfoCallback does this) or this throws.
            val info = AppraisalReportInfo(
                reportTitle,
                activity.firstCharacters,
                reportText,
                UserSession.userInfo.headUrl!!
            )
            AppraisalReportDialog(
                activity,
                info
            ).show()
            // The type is changed in memory and then written as JSON under "sp_key_token_info", so
            // the stored copy matches the session.
            UserSession.tokenInfo.type = USER_TYPE_OLD
            AppUtils.putValue("sp_key_token_info", JsonUtils.toJson(UserSession.tokenInfo))
        } else {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
