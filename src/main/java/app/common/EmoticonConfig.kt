/*
 * Holds process-wide constants: fifteen emoticon entries with ids 1 to 15, drawable id arrays for
 * two frame sequences and for planet backgrounds, the screen size, and lazily created Date and
 * Calendar instances that every caller shares. All values are built once, when the object is first
 * touched, and selectedIndex is the only field callers can reassign.
 */
package app.common

import com.dordetro.jue.R
import com.dordetro.jue.been.EmoticonInfo
import app.util.AppUtils
import java.util.Calendar
import java.util.Date

/**
 * 表情配置
 *
 */
object EmoticonConfig {

    /**
     * Starts at 0 and nothing here limits it, so code that uses it as an index into emoticons must
     * keep it between 0 and 14.
     */
    var selectedIndex = 0

    /** 表情  */
    val emoticons = listOf(
        EmoticonInfo(R.drawable.ic_emoticon1, 1, "无精打采"),
        EmoticonInfo(R.drawable.ic_emoticon2, 2, "害羞"),
        EmoticonInfo(R.drawable.ic_emoticon3, 3, "不屑"),
        EmoticonInfo(R.drawable.ic_emoticon4, 4, "生气"),
        EmoticonInfo(R.drawable.ic_emoticon5, 5, "开心"),
        EmoticonInfo(R.drawable.ic_emoticon6, 6, "崩溃"),
        EmoticonInfo(R.drawable.ic_emoticon7, 7, "别BB"),
        EmoticonInfo(R.drawable.ic_emoticon8, 8, "嘚瑟"),
        EmoticonInfo(R.drawable.ic_emoticon9, 9, "还不睡觉啊"),
        EmoticonInfo(R.drawable.ic_emoticon10, 10, "叹气"),
        EmoticonInfo(R.drawable.ic_emoticon11, 11, "发射爱心"),
        EmoticonInfo(R.drawable.ic_emoticon12, 12, "无聊"),
        EmoticonInfo(R.drawable.ic_emoticon13, 13, "瑟瑟发抖"),
        EmoticonInfo(R.drawable.ic_emoticon14, 14, "睡觉"),
        EmoticonInfo(R.drawable.ic_emoticon15, 15, "雀跃"),
    )

    /** 日期Lazy  */
    val dateLazy: Lazy<Date> = lazy { Date() }

    /** 日历Lazy  */
    val calendarLazy: Lazy<Calendar> = lazy { Calendar.getInstance() }

    /**
     * Read once when the object is initialized and never re-read, so later rotation or window
     * resizing is not reflected here or in screenHeight.
     */
    val screenWidth = AppUtils.screenWidth()

    val screenHeight = AppUtils.screenHeight()

    /**
     * Nine distinct frames, 0 to 8, are listed twice in order, so stepping through all 18 entries
     * runs the sequence two times.
     */
    val frameDreamedRes = intArrayOf(
        R.drawable.frame_dreamed0,
        R.drawable.frame_dreamed1,
        R.drawable.frame_dreamed2,
        R.drawable.frame_dreamed3,
        R.drawable.frame_dreamed4,
        R.drawable.frame_dreamed5,
        R.drawable.frame_dreamed6,
        R.drawable.frame_dreamed7,
        R.drawable.frame_dreamed8,
        R.drawable.frame_dreamed0,
        R.drawable.frame_dreamed1,
        R.drawable.frame_dreamed2,
        R.drawable.frame_dreamed3,
        R.drawable.frame_dreamed4,
        R.drawable.frame_dreamed5,
        R.drawable.frame_dreamed6,
        R.drawable.frame_dreamed7,
        R.drawable.frame_dreamed8,
    )

    /**
     * Ten frames, 0 to 9, are repeated the same way, for 20 entries in total.
     */
    val frameDreamWantRes = intArrayOf(
        R.drawable.frame_dream_want0,
        R.drawable.frame_dream_want1,
        R.drawable.frame_dream_want2,
        R.drawable.frame_dream_want3,
        R.drawable.frame_dream_want4,
        R.drawable.frame_dream_want5,
        R.drawable.frame_dream_want6,
        R.drawable.frame_dream_want7,
        R.drawable.frame_dream_want8,
        R.drawable.frame_dream_want9,
        R.drawable.frame_dream_want0,
        R.drawable.frame_dream_want1,
        R.drawable.frame_dream_want2,
        R.drawable.frame_dream_want3,
        R.drawable.frame_dream_want4,
        R.drawable.frame_dream_want5,
        R.drawable.frame_dream_want6,
        R.drawable.frame_dream_want7,
        R.drawable.frame_dream_want8,
        R.drawable.frame_dream_want9,
    )

    /** 星球背景  */
    val planetBackgroundRes = intArrayOf(
        R.drawable.bg_planet1,
        R.drawable.bg_planet2,
        R.drawable.bg_planet3,
        R.drawable.bg_planet4,
        R.drawable.bg_planet5,
        R.drawable.bg_planet6,
        R.drawable.bg_planet7,
        R.drawable.bg_planet8,
        R.drawable.bg_planet9,
        R.drawable.bg_planet10,
        R.drawable.bg_planet11,
    )
}
