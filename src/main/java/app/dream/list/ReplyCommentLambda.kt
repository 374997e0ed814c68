package app.dream.list

import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.ui.home.SecondCommentListActivity
import lib.base.core.util.AppLog

internal class ReplyCommentLambda(private val activity: SecondCommentListActivity, private val comment: CommentInfo) : () -> Unit {
    override fun invoke() {
        activity.replyComment = comment
        AppLog.log("onReply --> commentInfo: $comment")
        SecondCommentListActivity.showSendMessageView(activity)
    }
}
