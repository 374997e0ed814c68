package app.main

import com.dordetro.jue.ui.MainActivity
import app.base.helper.DialogManager
import app.base.helper.permission.PermissionCallback

class MainActivityCallback(val activity: MainActivity, val url: String) :
    PermissionCallback {
    override fun onResult(isReject: Boolean) {
        // Shows the dialog for url whether or not the permission was rejected.
        DialogManager.instance!!.show(url)
    }
}
