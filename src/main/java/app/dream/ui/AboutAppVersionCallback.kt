/*
 * Handles the reply to the latest-version request on the about page. It closes the loading dialog
 * first. A 200 code shows the version dialog, whose download action asks for storage write
 * permission and passes the url on to DownloadAppPermissionCallback. Any other code shows the
 * server message as a toast.
 */
package app.dream.ui

import android.Manifest
import app.common.ext.showVersionDialog
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.VersionInfo
import com.dordetro.jue.ui.my.AboutAppActivity
import app.base.permission.PermissionHelper
import org.jetbrains.anko.toast

/**
 * 获取最新版本更新信息
 */
class AboutAppVersionCallback(private val activity: AboutAppActivity) :
    HttpResultCallback<VersionInfo>() {

    override fun call(httpResult: HttpResult<VersionInfo>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            activity.showVersionDialog(httpResult.data, true) { url ->
                if (activity.permissionHelper == null) {
                    // The helper is created on first use and kept on the activity, so later taps
                    // in the dialog reuse the same helper.
                    activity.permissionHelper = PermissionHelper(activity)
                }
                //申请权限
                activity.permissionHelper!!.request(
                    DownloadAppPermissionCallback(activity, url),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        } else {
            activity.toast(httpResult.msg)
        }
    }
}
