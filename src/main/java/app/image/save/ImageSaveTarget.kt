/*
 * Glide target that saves the loaded bitmap as a JPEG named after the current time in
 * milliseconds, in a folder named after the app inside the app-specific external pictures
 * directory. It then registers the file with the media store. The outcome is shown as a toast on
 * the given context. Success means the file was written or already existed; failure means the
 * directory was unavailable or an IOException was thrown.
 */
package app.image.save

import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.content.Context
import app.base.AppContext
import app.base.log.AppLog
import app.util.AppUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dordetro.jue.R.string as StringRes
import org.jetbrains.anko.toast
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Suppress("DEPRECATION")
open class ImageSaveTarget(private val gallery: Context) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val filename = "${System.currentTimeMillis()}.jpg"
        var result = false
        AppContext.application.let { app ->
            val path = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            if (path != null) {
                // Example: with a pictures directory of /x/Pictures and an app name of App, the
                // file is /x/Pictures/App/123.jpg.
                val dir = "${path}${File.separator}${app.getString(StringRes.app_name)}${File.separator}"
                File(dir).apply {
                    if (!exists()) mkdirs()
                }.let { directory ->
                    File(directory, filename).apply {
                        if (!exists()) {
                            var fos: FileOutputStream? = null
                            try {
                                fos = FileOutputStream(this)
                                // Quality 100 is the highest JPEG quality.
                                resource.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                                MediaStore.Images.Media.insertImage(app.contentResolver, absolutePath, filename, app.packageName)
                                result = true
                            } catch(ex: IOException) {
                                AppLog.error("saveImageToLocal error", ex)
                            } finally {
                                AppUtils.closeQuietly(fos)
                            }
                        } else {
                            // A file with the same name, from a save within the same millisecond,
                            // counts as success without being rewritten.
                            result = true
                        }
                    }
                }
            }
            if (result) {
                gallery.toast("Save Successful")
            } else {
                gallery.toast("Save Failed")
            }
        }
    }
}
