/*
 * Handles the server result of sending a reply. On 200 the new comment goes into the activity's
 * adapter at the replied comment's stored position, or is appended, and the input is cleared and
 * hidden; 4013 highlights the returned bad word; other codes toast the message.
 */
package app.dream.list

import android.graphics.Color
import android.text.SpannableString
import android.view.View
import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.ui.home.SecondCommentListActivity
import app.ui.CommonDialog
import app.base.log.AppLog
import app.util.AppUtils

class SendSecondCommentCallback(private val activity: SecondCommentListActivity, private val text: String) : HttpResultCallback<CommentInfo>() {
    override fun call(httpResult: HttpResult<CommentInfo>) {
        activity.dismissLoadingDialog()
        when (httpResult.code) {
            200 -> {
                val adapter = activity.adapter
                val info = httpResult.data
                // replyComment must be set before this runs; the click handler stores
                // adapterPosition + 1, so a reply to row 2 lands at 3.
                info.position = activity.replyComment!!.position
                AppLog.log("inertItem.commentInfo=$info")
                if (info.position > -1) {
                    adapter.list.add(info.position, info)
                    adapter.notifyItemInserted(info.position)
                    // Rebinds rows from the insert point to the end with payload "insertItem";
                    // position 3 with 6 items refreshes rows 3 to 5.
                    adapter.notifyItemRangeChanged(info.position, adapter.list.size - info.position, "insertItem")
                } else adapter.addItem(info)
                activity.binding.sendMessageView.setText(null)
                val view = activity.binding.sendMessageView
                if (view.visibility == View.VISIBLE) {
                    activity.binding.sendMessageView.hideKeyboard()
                    activity.binding.sendMessageView.visibility = View.GONE
                }
            }
            4013 -> {
                val editView = activity.binding.sendMessageView
                val ss = SpannableString(text)
                // badWord must be non-null here; it is colored red inside the sent text, which is
                // put back into the input.
                AppUtils.highlightWords(ss, httpResult.data.badWord!!, Color.RED)
                editView.setText(ss)
                CommonDialog(activity, "含违禁词", null, "我知道了", DismissDialogLambda).show()
            }
            else -> Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
        }
    }
}
