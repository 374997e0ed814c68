package app.dream.list

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.ui.adapter.BaseCommentAdapter
import base.util.TimeFormats
import com.dordetro.jue.R
import com.dordetro.jue.been.CommentInfo
import com.dordetro.jue.databinding.ItemCommentFirstBinding
import com.dordetro.jue.databinding.ItemCommentSecondBinding

class CommentAdapter constructor(
    val context: Context,
    val onReply: (clickInfo: CommentInfo) -> Unit
) : BaseCommentAdapter<CommentInfo>(
    context
) {

    /**
     * Both setData and addData flatten, so the base adapter only ever holds a flat list of first-
     * and second-level comments.
     */
    override fun setData(list: List<CommentInfo>?) {
        super.setData(list?.flattenComments())
    }

    override fun onBindItemViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        viewType: Int
    ) {
        if (viewType == 1) {
            holder as FirstCommentViewHolder
            val commentInfo = getData(position)
            holder.binding.apply {
                // 头像
                h.x.t.a0(
                    ivAvatar,
                    commentInfo.userHeadUrl,
                    h.x.t.D(28f).toInt(),
                    true,
                    R.drawable.ic_avatar_placeholder,
                    0,
                    16
                )
                // 昵称
                tvNickname.text = commentInfo.userNickname
                // 评论
                val replyTxt = "回复@${commentInfo.replyUserName}："
                tvContent.text = SpannableString.valueOf(replyTxt + commentInfo.content)
                    .apply {
                        // The prefix is "回复@name：", so the span starts at index 2 to colour
                        // "@name：" and leave "回复" plain; name "ab" gives length 6 and span 2 to 6.
                        setSpan(
                            ForegroundColorSpan(ColorConstants.linkColor),
                            2,
                            replyTxt.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                // 时间
                tvTime.text = TimeFormats.formatTime(context, commentInfo.time)
                // 点击
                i.a.m0.a.v(root, null, {
                    // The position is read at click time, because it may have moved since binding.
                    commentInfo.setPosition(holder.adapterPosition)
                    onReply(commentInfo)
                }, 1)
            }
        } else if (viewType == 2) {
            holder as SecondCommentViewHolder
            val commentInfo = getData(position)
            holder.binding.apply {
                // 头像
                h.x.t.a0(
                    ivAvatar,
                    commentInfo.userHeadUrl,
                    h.x.t.D(28f).toInt(),
                    true,
                    R.drawable.ic_avatar_placeholder,
                    0,
                    16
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
                tvTime.text = TimeFormats.formatTime(context, commentInfo.time)
                // 点击
                i.a.m0.a.v(root, null, OpenSecondCommentLambda(holder, commentInfo, null), 1)
                // 共xxx回复，
                val firstCommentInfo = commentInfo.firstCommentInfo
                // Only the second reply of a comment with more than two replies carries
                // firstCommentInfo; every other reply hides the count so recycled holders don't
                // keep a stale one.
                if (firstCommentInfo != null) {
                    tvReplyCount.text = "共${firstCommentInfo.secondCommentCount}条回复>"
                    i.a.m0.a.v(
                        tvReplyCount,
                        null,
                        ShowAllRepliesLambda(holder, firstCommentInfo, null),
                        1
                    )
                    tvReplyCount.visibility = View.VISIBLE
                } else {
                    tvReplyCount.visibility = View.GONE
                }
            }

        }
    }

    override fun addData(list: List<CommentInfo>?) {
        super.addData(list?.flattenComments())
    }

    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        // Only base type 11 is split into 1 and 2; any other type goes back to the base
        // onCreateViewHolder.
        return if (type == 11) {
            // 一级回复和二级回复布局不一致
            val commentInfo = getData(position)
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
            // Each parent is followed directly by its replies; a parent with 5 replies and 2
            // listed gives parent, reply 0, reply 1, with reply 1 holding a copy of the parent.
            if (it.secondCommentList?.isNotEmpty() == true) {
                // 将第二条回复添加父组件引用
                if (it.secondCommentCount!! > 2) {
                    it.secondCommentList[1].firstCommentInfo = it.clone()
                }
                list.addAll(it.secondCommentList)
            }
        }
        return list
    }

    inner class FirstCommentViewHolder(val binding: ItemCommentFirstBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SecondCommentViewHolder(val binding: ItemCommentSecondBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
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
