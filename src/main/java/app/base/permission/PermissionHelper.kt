package app.base.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions through the activity and answers each request once.
 */
class PermissionHelper(private var activity: FragmentActivity?) {
    private var launcher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Already granted permissions are answered at once, without a system dialog.
     */
    fun request(callback: PermissionCallback, vararg permissions: String) {
        val host = activity ?: return
        launcher?.unregister()
        launcher = host.activityResultRegistry.register(
            "PermissionHelper@${hashCode()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            // A cancelled request comes back empty and counts as denied.
            callback.onPermissionResult(result.isNotEmpty() && result.values.all { it })
        }
        launcher!!.launch(arrayOf(*permissions))
    }

    /**
     * Drops the activity; later requests do nothing.
     */
    fun release() {
        launcher?.unregister()
        launcher = null
        activity = null
    }

    fun interface PermissionCallback {
        fun onPermissionResult(allGranted: Boolean)
    }
}
