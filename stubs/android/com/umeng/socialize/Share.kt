// Stands in for Umeng's share SDK (com.umeng.socialize: PlatformConfig, UMShareAPI, UMShareListener,
// ShareAction), which is not served. A plain stand-in holding no keys: isInstall asks the PackageManager
// whether the client app is installed, and share() tells the listener that no client could take the share.
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

/** The stand-in talks to no platform, so the app keys it is given are not kept. */
object PlatformConfig {
    @JvmStatic
    fun setWeixin(appId: String, appSecret: String) {
    }

    @JvmStatic
    fun setWXFileProvider(authority: String) {
    }

    @JvmStatic
    fun setSinaWeibo(appKey: String, appSecret: String, redirectUrl: String) {
    }

    @JvmStatic
    fun setQQZone(appId: String, appKey: String) {
    }

    @JvmStatic
    fun setQQFileProvider(authority: String) {
    }
}

interface UMShareListener {
    fun onStart(media: SHARE_MEDIA)
    fun onResult(media: SHARE_MEDIA)
    fun onError(media: SHARE_MEDIA, throwable: Throwable)
    fun onCancel(media: SHARE_MEDIA)
}

class UMShareAPI private constructor() {

    fun isInstall(activity: Activity, media: SHARE_MEDIA): Boolean = try {
        activity.packageManager.getPackageInfo(media.clientPackage, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** No client is ever started, so no result comes back to hand on. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun release() {
    }

    companion object {
        private val instance = UMShareAPI()

        @JvmStatic
        fun get(context: Context): UMShareAPI = instance
    }
}

class ShareAction(activity: Activity) {
    private var platform: SHARE_MEDIA? = null
    private var listener: UMShareListener? = null

    /** Nothing is sent anywhere, so the media is not kept. */
    fun withMedia(web: UMWeb): ShareAction = this

    fun setPlatform(platform: SHARE_MEDIA): ShareAction = apply { this.platform = platform }

    fun setCallback(listener: UMShareListener): ShareAction = apply { this.listener = listener }

    fun share() {
        val platform = platform ?: return
        listener?.onError(platform, IllegalStateException("no $platform client can take the share"))
    }
}
