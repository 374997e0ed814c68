/*
 * Binds history message rows. View type 11 gets a holder that carries its own Calendar, Date and
 * date format, and every other type is left to BaseCommentAdapter. On bind, a row shows the item's
 * nickname, article text and avatar, hides the event and unread views, and opens
 * DreamDetailActivity with the article id when clicked. The time label compares calendar days:
 * time of day for today, a fixed word for yesterday, and month and day for anything older.
 */
package app.dream.ui

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.util.TimeFormats
import app.base.core.widget.recycler.adapter.BaseCommentAdapter
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.util.dpToPx
import app.util.loadImage
import com.dordetro.jue.R
import com.dordetro.jue.been.HistoryMessageInfo
import com.dordetro.jue.databinding.ItemMessageListBinding
import com.dordetro.jue.ui.home.DreamDetailActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.jetbrains.anko.startActivity

class HistoryMessageListAdapter(val context: Context) : BaseCommentAdapter<HistoryMessageInfo?>(context) {

    override fun onBindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        // 消息
        if (viewType == 11) {
            // The cast holds because onCreateViewHolder builds a MessageViewHolder for type 11.
            // getItem must return a non-null item here, since the !! below throws otherwise.
            val holder = viewHolder as MessageViewHolder
            val messageInfo = getItem(position)

            holder.binding.root.onClick {
                context.startActivity<DreamDetailActivity>("article_id" to messageInfo!!.articleId)
            }

            holder.binding.tvUserName.text = messageInfo!!.nickname
            // Colour, bold face and the hidden event text are set on every bind, so a recycled row
            // never keeps another row's look.
            holder.binding.tvUserName.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            holder.binding.tvUserName.setTypeface(Typeface.DEFAULT_BOLD)
            holder.binding.tvEvent.visibility = View.GONE
            holder.binding.tvContent.text = messageInfo.article
            holder.binding.ivAvatar.loadImage(messageInfo.headUrl, dpToPx(28f).toInt(), true, R.drawable.ic_avatar_placeholder)

            holder.binding.ivMessage.visibility = View.GONE

            // 消息时间
            holder.calendar.timeInMillis = messageInfo.operateTime
            // A day key is the year times 1000 plus the day of the year; for example, the 45th day
            // of 2024 gives 2024045. Equal keys mean the same calendar day.
            val msgDay = holder.calendar.get(Calendar.YEAR) * 1000 + holder.calendar.get(Calendar.DAY_OF_YEAR)
            // Calendar rolls over months and years when a day is added, so a message on the last
            // day of a year still matches the first day of the next year.
            holder.calendar.add(Calendar.DAY_OF_YEAR, 1)
            val msgNextDay = holder.calendar.get(Calendar.YEAR) * 1000 + holder.calendar.get(Calendar.DAY_OF_YEAR)
            // The calendar is set to now only after both message keys have been read, since one
            // calendar serves all three keys.
            holder.calendar.timeInMillis = System.currentTimeMillis()
            val currentDay = holder.calendar.get(Calendar.YEAR) * 1000 + holder.calendar.get(Calendar.DAY_OF_YEAR)

            when (currentDay) {
                msgDay -> {
                    // 今天
                    holder.date.time = messageInfo.operateTime
                    holder.binding.tvTime.text = TimeFormats.timeFormat.format(holder.date)
                }
                msgNextDay -> {
                    // 昨天
                    holder.binding.tvTime.text = "昨天"
                }
                else -> {
                    // 更早
                    holder.date.time = messageInfo.operateTime
                    holder.binding.tvTime.text = holder.dateFormat.format(holder.date)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 11) {
            val binding = ItemMessageListBinding.inflate(LayoutInflater.from(context), parent, false)
            return MessageViewHolder(binding)
        } else {
            return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * 消息的VH
     */
    inner class MessageViewHolder(val binding: ItemMessageListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val calendar: Calendar = Calendar.getInstance()
        val date: Date = Date()
        val dateFormat: SimpleDateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
    }
}
