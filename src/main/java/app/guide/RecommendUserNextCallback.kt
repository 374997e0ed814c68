/*
 * Advances from the user recommendation step: on code 200 it opens RecommendPlanetActivity and
 * finishes the current activity, and otherwise it toasts the server message. The loading dialog is
 * dismissed in both cases.
 */
package app.guide

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.ui.guide.RecommendPlanetActivity
import com.dordetro.jue.ui.guide.RecommendUserActivity
import org.jetbrains.anko.startActivity

class RecommendUserNextCallback(private val activity: RecommendUserActivity) : HttpResultCallback<Any>() {

    override fun call(httpResult: HttpResult<Any>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            activity.startActivity<RecommendPlanetActivity>()
            activity.finish()
        } else {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
