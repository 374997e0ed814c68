/*
 * Plays an image sequence as the view's background, one frame per frameDuration milliseconds,
 * using a single Runnable that reposts itself on the view. start resets to frame 0, and the first
 * frame appears only after one delay.
 */
package app.ui

import android.widget.ImageView

class FrameAnimator(
    private val imageView: ImageView,
    private val frames: IntArray,
    private val frameDuration: Int,
    private val loop: Boolean,
    maxFrameIndex: Int,
    private val onFinish: (() -> Unit)? = null
) {

    private var nextFrame = 0
    private var lastFrame = frames.size - 1
    private val tickRunnable: Runnable by lazy { Runnable {
        // With three frames, ticks show 0, 1 and 2; the fourth sees 3 > 2 and either wraps to 0 or
        // calls onFinish and stops.
        if (nextFrame > lastFrame) {
            if (!loop) {
                onFinish?.invoke()
                return@Runnable
            }
            nextFrame = 0
        }
        imageView.setBackgroundResource(frames[nextFrame])
        nextFrame++
        imageView.removeCallbacks(tickRunnable)
        imageView.postDelayed(tickRunnable, frameDuration.toLong())
    } }

    /**
     * 开始动画
     * */
    fun start() {
        nextFrame = 0
        imageView.removeCallbacks(tickRunnable)
        imageView.postDelayed(tickRunnable, frameDuration.toLong())
    }
}
