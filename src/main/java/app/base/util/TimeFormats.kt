package app.base.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeFormats {
    /** Time of day, for times from today. */
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /** Date only, e.g. a birthday. */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private val monthDayFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
    private val fullDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

    /**
     * How long ago [time] (epoch ms) was, as the lists show it: 刚刚, N分钟前, N小时前 (today),
     * 昨天, then the day, with the year only when it is not this year.
     */
    @Suppress("UNUSED_PARAMETER")
    fun format(context: Context, time: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - time
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val day = Calendar.getInstance().apply { timeInMillis = now }
        return when {
            diff < 60_000L -> "刚刚"
            diff < 3_600_000L -> "${diff / 60_000L}分钟前"
            sameDay(then, day) -> "${diff / 3_600_000L}小时前"
            sameDay(then, day.apply { add(Calendar.DAY_OF_YEAR, -1) }) -> "昨天"
            then.get(Calendar.YEAR) == day.get(Calendar.YEAR) -> monthDayFormat.format(Date(time))
            else -> fullDateFormat.format(Date(time))
        }
    }

    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
