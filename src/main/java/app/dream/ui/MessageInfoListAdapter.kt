/*
 * Renders message rows of view type 11 on top of BaseCommentAdapter; all other view types are
 * created by the base adapter. Each bound row shows the sender nickname, an event text chosen by
 * operateType, the avatar, an unread marker and a send time relative to today. A click on the row
 * passes the message to the holder's markMessageRead. Each holder keeps its own Calendar, Date and
 * formatter, which every bind reuses and overwrites.
 */
package app.dream.ui

import android.content.Context
import app.dream.list.ColorConstants
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.jue.R
import com.dordetro.jue.been.MessageInfo
import com.dordetro.jue.databinding.ItemMessageListBinding
import app.base.core.widget.recycler.adapter.BaseCommentAdapter
import app.base.util.TimeFormats
import app.base.widget.onSingleClick
import app.util.dpToPx
import app.util.loadImage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MessageInfoListAdapter(val context: Context) : BaseCommentAdapter<MessageInfo>(context) {

    /**
     * The calendar, date and dateFormat fields are scratch objects that onBindItem overwrites on
     * every bind. The adapter field is set in onCreateViewHolder.
     */
    class MessageViewHolder(val binding: ItemMessageListBinding) : RecyclerView.ViewHolder(binding.root) {
        val calendar: Calendar = Calendar.getInstance()
        val date: Date = Date()
        val dateFormat: SimpleDateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
        var adapter: MessageInfoListAdapter? = null

        companion object {
            const val DEFAULT_VALUE = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 11 gets a message row here, and onBindItem also does nothing for any
        // other type.
        if (viewType == 11) {
            val binding = ItemMessageListBinding.inflate(LayoutInflater.from(context), parent, false)
            return MessageViewHolder(binding).also { it.adapter = this }
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        if (viewType == 11) {
            val holder = viewHolder as MessageViewHolder
            val msg = getItem(position)
            // The listener is set again on every bind, so a recycled row always acts on its
            // current message.
            holder.binding.root.onSingleClick {
                holder.markMessageRead(msg)
            }
            holder.binding.tvUserName.text = msg.nickname
            holder.binding.tvUserName.setTextColor(ColorConstants.linkColor)
            // The event text defaults to operateContent, and the when below replaces it only for
            // the five known types. Color, typeface and visibility are set on every bind because
            // rows are recycled.
            holder.binding.tvEvent.text = msg.operateContent
            holder.binding.tvUserName.typeface = Typeface.DEFAULT
            holder.binding.tvEvent.visibility = View.VISIBLE
            when (msg.operateType) {
                MessageInfo.TYPE_FOLLOW -> { // 关注
                    holder.binding.tvEvent.text = "关注了你"
                }
                MessageInfo.TYPE_COMMENT -> { // 评论
                    holder.binding.tvEvent.text = "评论了你"
                }
                MessageInfo.TYPE_REPLY -> { // 回复
                    holder.binding.tvEvent.text = "回复了你"
                }
                MessageInfo.TYPE_WANT_DREAM -> { // 想梦
                    holder.binding.tvEvent.text = "想做你发布的梦"
                }
                MessageInfo.TYPE_DREAMED -> { // 做梦
                    holder.binding.tvEvent.text = "做过你发布的梦"
                }
            }
            holder.binding.tvContent.text = msg.operateContent
            holder.binding.ivAvatar.loadImage(msg.headUrl, dpToPx(28f).toInt(), true, R.drawable.ic_avatar_placeholder)

            // The unread marker shows only when msgReadState is 0. Any other value hides it.
            if (msg.msgReadState == 0) {
                holder.binding.ivMessage.visibility = View.VISIBLE
            } else {
                holder.binding.ivMessage.visibility = View.GONE
            }
            holder.calendar.timeInMillis = msg.createTime
            // The day key is year * 1000 + day of year, so 14 Feb 2024 gives 2024045. Because day
            // of year never exceeds 366, keys from different years cannot collide.
            val sentDay = holder.calendar.get(Calendar.YEAR) * 1000 + holder.calendar.get(Calendar.DAY_OF_YEAR)
            // Adding a day to 31 Dec 2023 gives 2024001, so yesterday is still detected across a
            // year boundary.
            holder.calendar.add(Calendar.DAY_OF_YEAR, 1)
            val sentNextDay = holder.calendar.get(Calendar.YEAR) * 1000 + holder.calendar.get(Calendar.DAY_OF_YEAR)
            // The same calendar is reused, so the send time is overwritten with now to compute
            // today's key.
            holder.calendar.timeInMillis = System.currentTimeMillis()
            val today = holder.calendar.get(Calendar.YEAR) * 1000 + holder.calendar.get(Calendar.DAY_OF_YEAR)
            // A message sent today shows the time of day; one sent yesterday shows "昨天". Anything
            // else, including future times, shows the month and day.
            if (today == sentDay) {
                holder.date.time = msg.createTime
                holder.binding.tvTime.text = TimeFormats.timeFormat.format(holder.date)
            } else if (today == sentNextDay) {
                holder.binding.tvTime.text = "昨天"
            } else {
                holder.date.time = msg.createTime
                holder.binding.tvTime.text = holder.dateFormat.format(holder.date)
            }
        }
    }

}
