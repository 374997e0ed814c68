/*
 * Marks a comment as the reply target on the activity, logs it, then opens the send-message view.
 */
package app.dream.list

import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.ui.home.SecondCommentListActivity
import app.base.log.AppLog

internal class ReplyCommentLambda(private val activity: SecondCommentListActivity, private val comment: CommentInfo) : () -> Unit {
    override fun invoke() {
        // The target is set before the view opens.
        activity.replyComment = comment
        AppLog.log("onReply --> commentInfo: $comment")
        activity.showSendMessageView()
    }
}
