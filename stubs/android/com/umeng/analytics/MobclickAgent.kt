// Stands in for Umeng's com.umeng.analytics.MobclickAgent (analytics SDK), which is not served. A plain
// stand-in: page collection and error reports are only logged.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {
    enum class PageMode { AUTO }

    @JvmStatic
    fun setPageCollectionMode(mode: PageMode) {
        Log.i("MobclickAgent", "page collection (stand-in): $mode")
    }

    @JvmStatic
    fun reportError(context: Context, error: Throwable) {
        Log.w("MobclickAgent", "error report (stand-in)", error)
    }
}
