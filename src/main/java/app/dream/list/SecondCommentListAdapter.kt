/*
 * Binds reply rows of view type 11 and creates their holders; all other types go to the base
 * adapter. Each row shows avatar, nickname, a colored reply prefix followed by the content, and a
 * formatted time. Tapping a row runs CommentReplyClickLambda, which stores the slot just below
 * that row on the comment and passes the comment to onReply.
 */
package app.dream.list

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.jue.R
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.databinding.ItemCommentFirstBinding
import app.base.core.widget.recycler.adapter.BaseCommentAdapter
import app.base.util.TimeFormats
import app.util.dpToPx
import app.util.loadImage
import org.jetbrains.anko.sdk27.coroutines.onClick

class SecondCommentListAdapter(val context: Context, val onReply: (CommentInfo) -> Unit) : BaseCommentAdapter<CommentInfo>(context) {

    override fun onBindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        if (viewType == 11) {
            val holder = viewHolder as CommentViewHolder
            val info = getItem(position)
            holder.binding.ivAvatar.loadImage(info.userHeadUrl, dpToPx(28f).toInt(), true, R.drawable.ic_avatar_placeholder)
            holder.binding.tvNickname.text = info.userNickname
            val replyStr = "回复@" + info.replyUserName + "："
            val spanString = SpannableString.valueOf(replyStr + info.content)
            // Colors from index 2, the "@", through the closing colon; for replyUserName "Ann" the
            // prefix length is 7, so characters 2 to 6 ("@Ann：") are colored and the content stays
            // plain.
            spanString.setSpan(ForegroundColorSpan(ColorConstants.linkColor), 2, replyStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.binding.tvContent.text = spanString
            holder.binding.tvTime.text = TimeFormats.format(holder.adapter.context, info.time)
            holder.binding.root.onClick(handler = CommentReplyClickLambda(holder, info))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is inflated without attaching to parent, since RecyclerView attaches the row
        // view itself.
        return if (viewType == 11) {
            val binding = ItemCommentFirstBinding.inflate(LayoutInflater.from(context), parent, false)
            CommentViewHolder(binding)
        } else super.onCreateViewHolder(parent, viewType)
    }

    inner class CommentViewHolder(val binding: ItemCommentFirstBinding) : RecyclerView.ViewHolder(binding.root) {
        // Owning adapter, used by click handlers outside this class
        val adapter: SecondCommentListAdapter
            get() = this@SecondCommentListAdapter
    }

}
