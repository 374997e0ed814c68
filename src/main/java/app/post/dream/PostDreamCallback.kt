/*
 * Handles the server reply to a dream post for PostDreamActivity. Code 200 shows a success dialog
 * and broadcasts a local post action. Code 4013 marks the rejected words red in the editor and
 * explains them. Any other code toasts the server message.
 */
package app.post.dream

import android.content.Intent
import android.graphics.Color
import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.R
import com.dordetro.jue.been.PostResp
import com.dordetro.jue.ui.post.PostDreamActivity
import app.util.AppUtils
import app.utils.sendLocalBroadcast
import app.ui.CommonDialog
import app.ui.ToastDialog

class PostDreamCallback(private val activity: PostDreamActivity) :
    HttpResultCallback<PostResp>() {
    override fun call(httpResult: HttpResult<PostResp>) {
        when (httpResult.code) {
            200 -> {
                val drawable = activity.getDrawable(R.drawable.ic_toast_success)
                // The activity finishes only when this dialog is dismissed. The broadcast below is
                // sent right away.
                ToastDialog(
                    activity, "发布成功", Color.WHITE, R.drawable.bg_toast_post,
                    drawable, onDismiss = {
                        activity.finish()
                    }
                ).show()
                activity.sendLocalBroadcast(Intent("com.dordetro.jue.action.ACTION_POST_DREAM"))
            }

            4013 -> {
                AppUtils.highlightWords(activity.highlightedText, httpResult.data.badWord!!, Color.RED)
                // setTextKeepState swaps in the highlighted text while keeping the cursor
                // position.
                activity.binding.edtDream.setTextKeepState(activity.highlightedText)

                CommonDialog(
                    activity, "含违禁词",
                    btn1Text = "我知道了",
                    btn1Action = {
                        it.dismiss()
                    }
                ).show()
            }

            else -> Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }

        // Reached after whichever branch ran, so the loading dialog closes for every response
        // code.
        activity.dismissLoadingDialog()
    }
}
