/*
 * On code 200 it replaces the user adapter's whole list with the reply and redraws; an empty reply
 * clears the list. Other codes toast the server message, and the loading dialog is always
 * dismissed first.
 */
package app.guide

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.RecommendUserInfo
import com.dordetro.jue.ui.guide.RecommendUserActivity

class RecommendUserCallback(private val activity: RecommendUserActivity) : HttpResultCallback<List<RecommendUserInfo>>() {

    override fun call(httpResult: HttpResult<List<RecommendUserInfo>>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            val userAdapter = activity.userAdapter
            val list = httpResult.data
            userAdapter.dataList.clear()
            userAdapter.dataList.addAll(list)
            userAdapter.notifyDataSetChanged()
        } else {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
