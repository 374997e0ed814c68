/*
 * Drives the activity's countdown label. Each tick formats the remaining milliseconds into the
 * label. On finish it clears the activity's inCountdown flag, shows 00:00:00 and sets the #ff2442
 * text colour.
 */
package app.main

import android.graphics.Color
import android.os.CountDownTimer
import com.dordetro.jue.ui.MainActivity

class MainCountdownTimer(
    private val activity: MainActivity, futureTick: Long,
    millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        activity.inCountdown = false
        activity.binding.tvCountdownTime.text = "00:00:00"
        activity.binding.tvCountdownTime.setTextColor(Color.parseColor("#ff2442"))
    }

    // Shows the remaining time as [HH:]MM:SS
    override fun onTick(futureTick: Long) {
        val targetView = activity.binding.tvCountdownTime
        val futureSeconds = futureTick / 1000
        val futureMinutes = futureTick / (1000 * 60)
        // Hours are not wrapped, so 100 hours prints as 100; minutes and seconds are taken modulo
        // 60.
        val hours = futureTick / (1000 * 60 * 60)
        val seconds = futureSeconds % 60
        val minutes = futureMinutes % 60
        val strBuffer = StringBuilder()
        // Example: 3,725,000 ms gives 1 h, 2 min and 5 s, printed as 01:02:05; 65,000 ms has no
        // hours and prints 01:05.
        if (hours > 0) {
            if (hours > 9) {
                strBuffer.append(hours)
            } else {
                strBuffer.append("0").append(hours)
            }
            strBuffer.append(":")
        }
        // Zero minutes or seconds print as 00, and single digits get a leading zero.
        if (minutes > 0) {
            if (minutes > 9) {
                strBuffer.append(minutes)
            } else {
                strBuffer.append("0").append(minutes)
            }
            strBuffer.append(":")
        } else {
            strBuffer.append("00").append(":")
        }
        if (seconds > 0) {
            if (seconds > 9) {
                strBuffer.append(seconds)
            } else {
                strBuffer.append("0").append(seconds)
            }
        } else {
            strBuffer.append("00")
        }
        targetView.text = strBuffer.toString()
    }
}
