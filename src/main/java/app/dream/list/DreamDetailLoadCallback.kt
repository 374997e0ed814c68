package app.dream.list

import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.ui.home.DreamDetailActivity
import com.app.base.ui.view.MultiStateView

class DreamDetailLoadCallback(
    private val activity: DreamDetailActivity
) : HttpResultCallback<DreamInfo>() {
    override fun call(httpResult: HttpResult<DreamInfo>) {
        activity.dismissLoadingDialog()
        // On any non-200 result, the view shows the error state and the server message is shown; data
        // is never read.
        if (httpResult.code != 200) {
            activity.binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR)
            Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
            return
        }
        // Stored first so showDreamInfo and refreshComments see the loaded value; the content state is
        // set last.
        activity.dreamInfo = httpResult.data
        activity.showDreamInfo()
        activity.refreshComments()
        activity.binding.multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
    }
}
