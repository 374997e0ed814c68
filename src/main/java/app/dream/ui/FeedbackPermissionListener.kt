package app.dream.ui

import app.base.kit.picker.ImagePicker
import app.base.kit.picker.PermissionHelper
import com.dordetro.jue.ui.my.FeedbackActivity

/**
 * 选择图片 权限
 */
class FeedbackPermissionListener(private val activity: FeedbackActivity):
        PermissionHelper.PermissionCallback {
    override fun onPermissionResult(isPassed: Boolean) {
        if (isPassed) {
            if (null == activity.photoPicker) {
                activity.photoPicker = ImagePicker()
                activity.photoPicker!!.isClickOriginalImage = true
                activity.photoPicker!!.isShouldCompress = true
                activity.photoPicker!!.compressSize = 3
                activity.photoPicker!!.compressRadio = 1
                activity.photoPicker!!.compressWidth = 1
            }
            activity.photoPicker!!.start(activity, activity.photoCallback)
        }
    }
}
