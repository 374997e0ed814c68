package app.common.ext

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Writes [bitmap] as a JPEG named [fileName] in the cache dir; its path, or null on failure. */
fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String): String? {
    val file = File(context.cacheDir, fileName)
    return try {
        val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        if (written) file.absolutePath else null
    } catch (e: IOException) {
        null
    }
}
