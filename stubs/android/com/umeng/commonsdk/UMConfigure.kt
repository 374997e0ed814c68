// Stands in for Umeng's com.umeng.commonsdk.UMConfigure (analytics SDK), which is not served. A plain
// stand-in: init only logs; nothing is collected or sent.
package com.umeng.commonsdk

import android.content.Context
import android.util.Log

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmStatic
    fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {
        Log.i("UMConfigure", "init (stand-in): channel=$channel, deviceType=$deviceType")
    }

    /** The stand-in has no SDK log of its own to switch. */
    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
    }
}
