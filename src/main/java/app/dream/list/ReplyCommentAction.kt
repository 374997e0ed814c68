/*
 * Reply action that stores the target comment on the activity, where SendCommentCallback later
 * reads it, and then opens the send-message view.
 */
package app.dream.list

import app.base.log.AppLog
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.ui.home.DreamDetailActivity

class ReplyCommentAction(
    private val activity: DreamDetailActivity,
    private val commentInfo: CommentInfo
) : () -> Unit {
    override fun invoke() {
        activity.replyComment = commentInfo
        AppLog.log("onReply --> commentInfo: $commentInfo")
        activity.showSendMessageView()
    }
}
