package app.base.log

import android.util.Log

private const val TAG = "AppLog"

/**
 * Writes to android.util.Log; nothing is written while [enabled] is false.
 */
object AppLog {
    var enabled: Boolean = true

    fun log(msg: String) = logWithTag(TAG, msg)

    fun logWithTag(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        if (enabled) Log.i(tag, msg)
    }

    fun error(msg: String, t: Throwable) {
        if (enabled) Log.e(TAG, msg, t)
    }

    /**
     * Cuts a message into pieces short enough for one log line each (Log drops what goes past
     * about 4000 characters).
     */
    fun splitMessage(msg: String): List<String> = msg.chunked(4000)
}

fun logi(msg: String) = AppLog.info(TAG, msg)
