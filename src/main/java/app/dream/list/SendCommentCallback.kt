/*
 * Handles the response to a sent comment. Failures show the server message, except code 4013,
 * where offending words are highlighted in red in the input and a notice dialog opens. On success
 * a reply is inserted locally at activity.replyComment's position, while a top-level comment
 * reloads the list. After that, the dream's count is raised, the header row is refreshed and the
 * input is cleared and hidden.
 */
package app.dream.list

import android.graphics.Color
import android.text.SpannableString
import android.widget.Toast
import app.base.log.AppLog
import app.ui.CommonDialog
import app.util.AppUtils
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.ui.home.DreamDetailActivity

/**
 * When isTopLevel is true, the whole list is reloaded after sending; when false, the returned reply
 * is inserted locally at the replied comment's position.
 */
class SendCommentCallback(
    private val activity: DreamDetailActivity,
    private val isTopLevel: Boolean,
    private val content: String
) : HttpResultCallback<CommentInfo>() {
    override fun call(httpResult: HttpResult<CommentInfo>) {
        activity.dismissLoadingDialog()
        val code = httpResult.code
        if (code != 200) {
            if (code != 4013) {
                Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show()
                return
            }
            // 4013: the content contains banned words, highlight them in the input
            val sendMessageView = activity.binding.sendMessageView
            val spannableString = SpannableString(content)
            // badWord is asserted non-null for this code. The sent content string is reused, so
            // highlights line up with what the user typed.
            AppUtils.highlightWords(spannableString, httpResult.data.badWord!!, Color.RED)
            sendMessageView.setText(spannableString)
            CommonDialog(
                activity,
                "含违禁词",
                btn1Text = "我知道了",
                btn1Action = DismissDialogAction
            ).show()
            return
        }
        if (!isTopLevel) {
            val adapter = activity.adapter
            val inertItem = httpResult.data
            // replyComment must have been set, as ReplyCommentAction does, or this throws. Its
            // position and firstCommentInfo are copied onto the new item.
            val replyComment = activity.replyComment!!
            inertItem.position = replyComment.position
            inertItem.firstCommentInfo = activity.replyComment!!.firstCommentInfo
            AppLog.log("inertItem.commentInfo=$inertItem")
            val insertPosition = inertItem.position
            // A negative position appends at the end instead. Example: position 3 puts the reply
            // at list index 3, notifies an insertion at 4, then rebinds rows from 3 to the end
            // with the insertItem payload.
            if (insertPosition > -1) {
                if (inertItem.firstCommentInfo != null) {
                    // When the reply carries a firstCommentInfo, the item that was at that
                    // position loses its own.
                    adapter.getItem(insertPosition).firstCommentInfo = null
                }
                adapter.list.add(insertPosition, inertItem)
                adapter.notifyItemInserted(insertPosition + 1)
                adapter.notifyItemRangeChanged(
                    insertPosition,
                    adapter.list.size - insertPosition,
                    "insertItem"
                )
            } else {
                adapter.addItem(inertItem)
            }
        } else {
            activity.loadComments(false)
        }
        // The dream's count takes replies too; the header row shows it.
        activity.dreamInfo!!.commentsCount += 1
        activity.adapter.notifyItemChanged(0)
        activity.binding.sendMessageView.setText(null)
        activity.hideSendMessageView()
    }
}
