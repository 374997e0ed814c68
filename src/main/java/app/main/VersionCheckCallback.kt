/*
 * Handles the version check reply. It dismisses the loading dialog on every reply. On code 200 it
 * shows the version dialog with the returned info, passing false and a function that starts the
 * app download.
 */
package app.main

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.VersionInfo
import com.dordetro.jue.ui.MainActivity
import app.common.ext.showVersionDialog

class VersionCheckCallback(val activity: MainActivity) : HttpResultCallback<VersionInfo>() {
    override fun call(httpResult: HttpResult<VersionInfo>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            activity.showVersionDialog(
                httpResult.data, false,
                DownloadAppReference(activity)
            )
        }
    }

    /**
     * Function object that forwards the chosen url to the activity's downloadApp.
     */
    class DownloadAppReference(private val activity: MainActivity) : ((String) -> Unit) {
        override fun invoke(url: String) {
            activity.downloadApp(url)
        }
    }
}
