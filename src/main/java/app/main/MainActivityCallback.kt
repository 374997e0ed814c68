/*
 * Permission callback that calls downloadApp with the stored url whether or not all permissions
 * were granted.
 */
package app.main

import com.dordetro.jue.ui.MainActivity
import app.base.permission.PermissionHelper.PermissionCallback

class MainActivityCallback(val activity: MainActivity, val url: String) :
    PermissionCallback {
    override fun onPermissionResult(allGranted: Boolean) {
        activity.downloadApp(url)
    }
}
