package app.dream.list

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.ui.home.DreamDetailActivity

class DreamDetailLoadCallback(
    private val activity: DreamDetailActivity
) : HttpResultCallback<DreamInfo>() {
    override fun call(httpResult: HttpResult<DreamInfo>) {
        activity.dismissLoadingDialog()
        // On any non-200 result, the view is set to state 1 and the server message is shown; data
        // is never read.
        if (httpResult.code != 200) {
            activity.binding.multiStateView.setViewState(1)
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
            return
        }
        // Stored first so showDreamInfo and refreshComments see the loaded value; view state 0 is
        // set last.
        activity.dreamInfo = httpResult.data
        activity.showDreamInfo()
        activity.refreshComments()
        activity.binding.multiStateView.setViewState(0)
    }
}
