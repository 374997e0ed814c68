/*
 * Suspend click handler for a second-level comment row that records the row's current adapter
 * position on the comment, then hands it to the adapter's onReply.
 */
package app.dream.list

import android.view.View
import com.dordetro.jue.been.CommentInfo
import kotlinx.coroutines.CoroutineScope

class CommentClickLambda(
    private val viewHolder: CommentAdapter.SecondCommentViewHolder,
    private val commentInfo: CommentInfo
) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        commentInfo.position = viewHolder.adapterPosition
        viewHolder.adapter.onReply.invoke(commentInfo)
    }
}
