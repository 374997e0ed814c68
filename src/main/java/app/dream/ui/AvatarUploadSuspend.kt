/*
 * Uploads a built-in avatar choice as a file: the drawable resource is decoded and saved as
 * avatar.jpg on the IO dispatcher, and the upload starts on the caller's context once that path is
 * returned.
 */
package app.dream.ui

import android.graphics.BitmapFactory
import app.common.ext.saveBitmap
import com.dordetro.jue.been.AvatarStatus
import com.dordetro.jue.ui.my.ChangeAvatarActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在IO线程中保存bitmap 并上传头像
 */
suspend fun uploadAvatarStatus(activity: ChangeAvatarActivity, status: AvatarStatus) {
    val filePath = withContext(Dispatchers.IO) {
        val bitmap = BitmapFactory.decodeResource(activity.resources, status.id)
        saveBitmap(activity, bitmap, "avatar.jpg")
    }
    ChangeAvatarActivity.uploadAvatar(activity, filePath)
}
