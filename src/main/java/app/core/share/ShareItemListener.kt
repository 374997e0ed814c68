/*
 * Turns a platform code chosen in ShareDialog into a share SDK target and runs the prepared
 * ShareAction with ShareHelper's shared listener. It does this only if the matching client app is
 * installed, and otherwise shows a toast. Codes 1 and 2 need WeChat, 3 and 4 need QQ, and 5 needs
 * Sina Weibo.
 */
package app.core.share

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.ui.ShareDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareItemListener(
    private val context: Context,
    private val shareAction: ShareAction,
    private val shareText: String,
    private val dialog: ShareDialog
) : ShareDialog.ShareListener {

    /**
     * context must be an Activity, because each branch casts it for the install check. A code
     * outside 1 to 5 matches no branch, so nothing is shared and no toast appears.
     */
    override fun onPlatformSelected(platformCode: Int) {
        when (platformCode) {
            1 -> {
                if (UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.WEIXIN)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(ShareHelper.listener)
                        .share()
                } else {
                    Toast.makeText(context, "当前设备未安装微信客户端！", Toast.LENGTH_SHORT).show()
                }
            }

            2 -> {
                // WEIXIN_CIRCLE uses the same WEIXIN install check as code 1.
                if (UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.WEIXIN)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(ShareHelper.listener)
                        .share()
                } else {
                    Toast.makeText(context, "当前设备未安装微信客户端！", Toast.LENGTH_SHORT).show()
                }
            }

            3 -> {
                if (UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(ShareHelper.listener).share()
                } else {
                    Toast.makeText(context, "当前设备未安装QQ客户端!", Toast.LENGTH_SHORT).show()
                }
            }

            4 -> {
                // QZONE is gated on the QQ client being installed.
                if (UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(ShareHelper.listener)
                        .share()
                } else {
                    Toast.makeText(context, "当前设备未安装QQ客户端!", Toast.LENGTH_SHORT).show()
                }
            }

            5 -> {
                if (UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(ShareHelper.listener)
                        .share()
                } else {
                    Toast.makeText(context, "当前设备未安装新浪微博客户端！", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Runs whether or not a share started, so a missing client or unknown code also closes the
        // dialog.
        dialog.dismiss()
    }
}
