/*
 * Shows a two-level comment thread as one flat RecyclerView list built on BaseCommentAdapter.
 * setData and addData first flatten each top-level comment followed by its replies.
 * getItemViewType then maps the base type 11 to 1 or 2 by isFirstLevel, onCreateViewHolder
 * inflates the matching layout, and onBindItem fills it. Taps on type 1 rows call onReply, and
 * taps on reply rows go to handler objects. In a thread with more than two replies, the second
 * listed reply also carries a copy of its parent so it can show the total reply count.
 */
package app.dream.list

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.core.widget.recycler.adapter.BaseCommentAdapter
import app.base.util.TimeFormats
import app.util.dpToPx
import app.util.loadImage
import com.dordetro.jue.R
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.databinding.ItemCommentFirstBinding
import com.dordetro.jue.databinding.ItemCommentSecondBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

open class CommentAdapter constructor(
    val context: Context,
    val onReply: (clickInfo: CommentInfo) -> Unit
) : BaseCommentAdapter<CommentInfo>(
    context
) {

    override fun setData(list: List<CommentInfo>?) {
        // Flattening happens before the base adapter sees the list, so every index it holds points
        // at exactly one visible row; a null list is passed on as null.
        super.setData(list?.flattenComments())
    }

    override fun onBindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
        viewType: Int
    ) {
        // Only types 1 and 2 are bound here; any other type the base adapter reports gets no
        // binding in this method.
        if (viewType == 1) {
            holder as FirstCommentViewHolder
            val commentInfo = getItem(position)
            holder.binding.apply {
                // 头像
                ivAvatar.loadImage(
                    commentInfo.userHeadUrl,
                    dpToPx(28f).toInt(),
                    true,
                    R.drawable.ic_avatar_placeholder,
                )
                // 昵称
                tvNickname.text = commentInfo.userNickname
                // 评论
                val replyTxt = "回复@${commentInfo.replyUserName}："
                // The span starts at 2 to skip the two-character 回复 prefix. For replyUserName Tom
                // the prefix 回复@Tom： has length 7, so characters 2 to 6 take linkColor and the
                // comment content stays uncolored.
                tvContent.text = SpannableString.valueOf(replyTxt + commentInfo.content)
                    .apply {
                        setSpan(
                            ForegroundColorSpan(ColorConstants.linkColor),
                            2,
                            replyTxt.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                // 时间
                tvTime.text = TimeFormats.format(context, commentInfo.time)
                // 点击
                root.onClick {
                    // The position is read when the tap happens, not when the row is bound, so it
                    // reflects where the row sits after later inserts or removals.
                    commentInfo.position = holder.adapterPosition
                    onReply(commentInfo)
                }
            }
        } else if (viewType == 2) {
            holder as SecondCommentViewHolder
            val commentInfo = getItem(position)
            holder.binding.apply {
                // 头像
                ivAvatar.loadImage(
                    commentInfo.userHeadUrl,
                    dpToPx(28f).toInt(),
                    true,
                    R.drawable.ic_avatar_placeholder,
                )
                // 昵称
                tvNickname.text = commentInfo.userNickname
                // 评论
                val replyTxt = "回复@${commentInfo.replyUserName}："
                tvContent.text = SpannableString.valueOf(replyTxt + commentInfo.content)
                    .apply {
                        setSpan(
                            ForegroundColorSpan(ColorConstants.linkColor),
                            2,
                            replyTxt.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                // 时间
                tvTime.text = TimeFormats.format(context, commentInfo.time)
                // 点击
                root.onClick(handler = CommentClickLambda(holder, commentInfo))
                // 共xxx回复，
                val firstCommentInfo = commentInfo.firstCommentInfo
                // Only the reply that flattenComments gave a parent copy shows the count. The GONE
                // branch matters because holders are reused and would otherwise keep a stale count
                // from an earlier row.
                if (firstCommentInfo != null) {
                    tvReplyCount.text = "共${firstCommentInfo.secondCommentCount}条回复>"
                    tvReplyCount.onClick(
                        handler = OpenSecondCommentLambda(holder, firstCommentInfo)
                    )
                    tvReplyCount.visibility = View.VISIBLE
                } else {
                    tvReplyCount.visibility = View.GONE
                }
            }

        }
    }

    override fun addData(list: List<CommentInfo>?) {
        // Appended pages are flattened the same way, so a parent and its replies always arrive
        // together.
        super.addData(list?.flattenComments())
    }

    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        // Type 11 from the base adapter marks a comment row; every other type passes through
        // unchanged and is created by super.onCreateViewHolder.
        return if (type == 11) {
            // 一级回复和二级回复布局不一致
            val commentInfo = getItem(position)
            if (commentInfo.isFirstLevel) {
                // 一级回复
                1
            } else {
                // 二级回复
                2
            }
        } else {
            type
        }
    }

    /**
     * 将评论平铺展开
     */
    fun List<CommentInfo>.flattenComments(): List<CommentInfo> {
        val list = mutableListOf<CommentInfo>()
        forEach {
            list.add(it)
            // Each parent is added before its replies, so a reply row always follows its parent or
            // an earlier sibling.
            if (it.secondCommentList?.isNotEmpty() == true) {
                // 将第二条回复添加父组件引用
                if (it.secondCommentCount!! > 2) {
                    // When secondCommentCount is above 2, the second reply gets a clone of its
                    // parent. This needs secondCommentCount to be non-null and the list to hold at
                    // least two replies; otherwise !! or the index throws. For a parent with count
                    // 5 and two listed replies, the rows are parent, reply 1 and reply 2, and only
                    // reply 2 shows 共5条回复>.
                    it.secondCommentList[1].firstCommentInfo = it.clone()
                }
                list.addAll(it.secondCommentList)
            }
        }
        return list
    }

    /**
     * Holder for top-level rows; it only keeps the binding that onBindItem fills.
     */
    inner class FirstCommentViewHolder(val binding: ItemCommentFirstBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SecondCommentViewHolder(val binding: ItemCommentSecondBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Owning adapter, used by the click handlers outside this class
        val adapter: CommentAdapter
            get() = this@CommentAdapter
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Types 1 and 2 match what getItemViewType returns for comment rows; anything else is
        // built by the base adapter.
        return when (viewType) {
            1 -> {
                // 一级回复布局
                FirstCommentViewHolder(
                    ItemCommentFirstBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            2 -> {
                // 二级回复布局
                SecondCommentViewHolder(
                    ItemCommentSecondBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
