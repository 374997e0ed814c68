package app.dream.list

import android.view.View
import com.dordetro.jue.been.CommentInfo
import kotlin.coroutines.Continuation

// Click handler: remembers where the reply goes and hands the comment to the adapter's reply callback
class CommentReplyClickLambda(private val holder: CommentAdapter2.CommentViewHolder, private val comment: CommentInfo) : (f.a.y, View?, Continuation<*>) -> Any {

    override fun invoke(scope: f.a.y, view: View?, continuation: Continuation<*>): Any {
        comment.position = holder.adapterPosition + 1
        holder.adapter.onReply(comment)
        return Unit
    }
}
