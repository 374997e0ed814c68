/*
 * Suspend click handler that opens SecondCommentListActivity from the adapter's context. It passes
 * the tapped comment under the extra key first_comment_info and ignores the scope and view
 * arguments.
 */
package app.dream.list

import android.view.View
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.ui.home.SecondCommentListActivity
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.startActivity

class OpenSecondCommentLambda(
    private val viewHolder: CommentAdapter.SecondCommentViewHolder,
    private val commentInfo: CommentInfo
) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        viewHolder.adapter.context.startActivity<SecondCommentListActivity>("first_comment_info" to commentInfo)
    }
}
