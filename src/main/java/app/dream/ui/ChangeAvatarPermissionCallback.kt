/*
 * Opens the image picker after the storage permission request returns, and only when every
 * requested permission was granted; otherwise it does nothing.
 */
package app.dream.ui

import com.dordetro.jue.ui.my.ChangeAvatarActivity
import app.base.photo.ImagePicker
import app.base.permission.PermissionHelper
import com.luck.picture.lib.config.PictureConfig

/**
 * 申请读写SDK卡的权限返回结果后 打开图片选择器
 */
class ChangeAvatarPermissionCallback(private val activity: ChangeAvatarActivity) :
    PermissionHelper.PermissionCallback {

    override fun onPermissionResult(allGranted: Boolean) {
        if (allGranted) {
            if (activity.resultHandler == null) {
                // The picker is built once, set for a single image with camera and crop, and
                // stored on the activity so later grants reuse it.
                activity.resultHandler = ImagePicker().apply {
                    showCamera = true
                    isShowCrop = true
                    mode = PictureConfig.SINGLE
                    columnCount = 1
                    maxCount = 1
                }
            }
            // Picked images are delivered to the activity's photoListener.
            activity.resultHandler!!.pick(activity, activity.photoListener)
        }
    }
}
