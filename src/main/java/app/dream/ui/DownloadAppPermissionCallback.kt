/*
 * Turns a finished permission request into a local broadcast that carries the download url, which
 * may be null, under the download_app_url extra, so any receiver of this action can act on it.
 */
package app.dream.ui

import android.content.Intent
import app.utils.sendLocalBroadcast
import com.dordetro.jue.ui.my.AboutAppActivity
import app.base.permission.PermissionHelper

/**
 * 下载APP
 *
 */
class DownloadAppPermissionCallback(
    private val activity: AboutAppActivity,
    private val url: String?
) : PermissionHelper.PermissionCallback {

    override fun onPermissionResult(allGranted: Boolean) {
        activity.sendLocalBroadcast(
            Intent("com.dordetro.jue.action.ACTION_DOWNLOAD_APP").putExtra("download_app_url", url)
        )
    }
}
