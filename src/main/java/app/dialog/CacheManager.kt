package app.dialog

import android.content.Context
import android.text.format.Formatter
import java.io.File

object CacheManager {
    /** Size of the internal and external cache dirs together, formatted for display. */
    fun getCacheSize(context: Context): String =
        Formatter.formatFileSize(context, folderSize(context.cacheDir) + folderSize(context.externalCacheDir))

    fun deleteFolder(path: String) {
        File(path).deleteRecursively()
    }

    private fun folderSize(folder: File?): Long =
        folder?.walk()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
