/*
 * Loads the recommended planet list into the activity's adapter on code 200, then moves the pager
 * to its second page; other codes toast the server message.
 */
package app.guide

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.RecommendPlanetInfo
import com.dordetro.jue.ui.guide.RecommendPlanetActivity

class RecommendPlanetCallback(private val activity: RecommendPlanetActivity) : HttpResultCallback<List<RecommendPlanetInfo>>() {

    override fun call(httpResult: HttpResult<List<RecommendPlanetInfo>>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            val planetAdapter = activity.planetAdapter
            val list = httpResult.data
            // An empty reply leaves the earlier items in place instead of clearing them.
            if (list.isNotEmpty()) {
                planetAdapter.dataList.clear()
                planetAdapter.dataList.addAll(list)
                planetAdapter.notifyDataSetChanged()
            }
            // Posted so the page change runs after the pager has handled the data change. With
            // three planets, index 1 is the middle page.
            activity.binding.vpPlanetList.post{
                activity.binding.vpPlanetList.currentItem = 1
            }
        } else {
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
