// Stands in for Umeng's com.umeng.socialize.weixin.view.WXCallbackActivity (share SDK), which is not
// served. No WeChat client answers the stand-in, so the callback screen only closes itself.
package com.umeng.socialize.weixin.view

import android.app.Activity
import android.os.Bundle

open class WXCallbackActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
