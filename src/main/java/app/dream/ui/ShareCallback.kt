/*
 * Handles the share-info reply on the settings screen. After the loading dialog closes, a 200
 * response becomes a share dialog whose items share a web link built from the returned url, title,
 * text and picture url. Any other code toasts the server message.
 */
package app.dream.ui

import app.core.share.ShareItemListener
import app.ui.ShareDialog
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.ShareInfo
import com.dordetro.jue.ui.my.SettingActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import org.jetbrains.anko.toast

/**
 * 分享APP的 [HttpResultCallback]
 *
 */
class ShareCallback(private val activity: SettingActivity) : HttpResultCallback<ShareInfo>() {

    override fun call(httpResult: HttpResult<ShareInfo>) {
        activity.dismissLoadingDialog()
        if (httpResult.code == 200) {
            val shareInfo = httpResult.data
            // The dialog is created first because ShareItemListener takes both the prepared
            // ShareAction and this dialog instance. The picture url is wrapped in a UMImage as the
            // link's image, and the listener is attached before show() so it is in place when the
            // dialog appears.
            ShareDialog(activity).let { shareDialog ->
                shareDialog.shareListener =
                    ShareItemListener(
                        activity, ShareAction(
                            activity
                        ).withMedia(
                            UMWeb(
                                shareInfo.shareUrl,
                                shareInfo.shareTitle,
                                shareInfo.shareText,
                                UMImage(activity, shareInfo.sharePicUrl)
                            )
                        ),
                        "app", shareDialog
                    )
                shareDialog.show()
            }
        } else {
            activity.toast(httpResult.msg)
        }
    }
}
