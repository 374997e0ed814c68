/*
 * Registers app keys and file-provider authorities for WeChat, Sina Weibo and QQ with the share
 * SDK, and exposes one shared UMShareListener for share outcomes. The init block runs when the
 * object is first touched, for example when a caller reads listener, so this setup is done before
 * a share starts. Cancel, error and success are logged under TAG and also shown as a short toast.
 */
package app.core.share

import android.util.Log
import android.widget.Toast
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import app.base.AppContext
import app.base.log.AppLog

object ShareHelper {
    val TAG: String = "ShareHelper"

    init {
        // 微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        PlatformConfig.setWXFileProvider("com.dordetro.jue.fileprovider")
        // 新浪微博
        // 设置新浪的app id 和 app key 并设置回调地址
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com")
        // QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider("com.dordetro.jue.fileprovider")
    }

    val listener = object : UMShareListener {
        override fun onCancel(share_media: SHARE_MEDIA) {
            AppLog.info(TAG, "取消分享：$share_media")
            // The toast is skipped when no activity is current.
            AppContext.currentActivity()?.run {
                Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show()
            }
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            val message = "分享失败：$share_media"
            // The error text and stack trace are written only when AppLog.enabled is set; the
            // toast below is shown either way.
            if (AppLog.enabled) {
                for (line in AppLog.splitMessage(message)) {
                    Log.e(TAG, line)
                }
                throwable.printStackTrace()
            }
            AppContext.currentActivity()?.run {
                Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show()
            }
        }

        override fun onResult(share_media: SHARE_MEDIA) {
            AppLog.info(TAG, "分享成功：$share_media")
            AppContext.currentActivity()?.run {
                Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show()
            }
        }

        override fun onStart(share_media: SHARE_MEDIA) {
            AppLog.info(TAG, "开始分享：$share_media")
        }
    }
}
