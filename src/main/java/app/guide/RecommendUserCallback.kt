package app.guide

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.RecommendUserInfo
import com.dordetro.jue.ui.guide.RecommendUserActivity

class RecommendUserCallback(private val activity: RecommendUserActivity) : HttpResultCallback<Any>() {

    override fun call(httpResult: HttpResult<Any>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            val userAdapter = activity.userAdapter
            // The cast is unchecked, so the element type is only verified when an item is read.
            val list = httpResult.data as List<RecommendUserInfo>
            // Unlike the planet list, an empty result clears the list.
            userAdapter.dataList.clear()
            userAdapter.dataList.addAll(list)
            userAdapter.notifyDataSetChanged()
        } else {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
