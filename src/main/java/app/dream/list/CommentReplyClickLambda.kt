package app.dream.list

import android.view.View
import com.dordetro.jue.been.CommentInfo
import kotlinx.coroutines.CoroutineScope

// Click handler: remembers where the reply goes and hands the comment to the adapter's reply callback
class CommentReplyClickLambda(private val holder: SecondCommentListAdapter.CommentViewHolder, private val comment: CommentInfo) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        comment.position = holder.adapterPosition + 1
        holder.adapter.onReply(comment)
    }
}
