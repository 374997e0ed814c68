/*
 * Builds a suspend click handler for one post row that opens DreamDetailActivity with the post's
 * articleId under "article_id"; the clicked View is ignored.
 */
package app.dream.ui

import android.view.View
import com.dordetro.jue.been.MyPostInfo
import com.dordetro.jue.ui.home.DreamDetailActivity
import com.dordetro.jue.ui.my.MyPostFragment
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.startActivity

fun articleOpenLambdaInit(
    holder: MyPostFragment.MyPostAdapter.ItemViewHolder,
    info: MyPostInfo
): suspend CoroutineScope.(View?) -> Unit = {
    holder.itemView.context.startActivity<DreamDetailActivity>("article_id" to info.articleId)
}
