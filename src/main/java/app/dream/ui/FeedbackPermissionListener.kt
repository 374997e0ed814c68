/*
 * Reacts to the image-permission result for the feedback screen by opening the activity's image
 * picker, which it shares by storing it on the activity.
 */
package app.dream.ui

import app.base.photo.ImagePicker
import app.base.permission.PermissionHelper
import com.dordetro.jue.ui.my.FeedbackActivity

/**
 * 选择图片 权限
 */
class FeedbackPermissionListener(private val activity: FeedbackActivity):
        PermissionHelper.PermissionCallback {
    override fun onPermissionResult(isPassed: Boolean) {
        // A denied permission does nothing, so no picker opens.
        if (isPassed) {
            // The picker is built once and kept on the activity, so the settings below apply only
            // on first use, and later grants reuse it.
            if (null == activity.photoPicker) {
                activity.photoPicker = ImagePicker()
                activity.photoPicker!!.isClickOriginalImage = true
                activity.photoPicker!!.compress = true
                activity.photoPicker!!.compressSize = 3
            }
            activity.photoPicker!!.pick(activity, activity.photoCallback)
        }
    }
}
