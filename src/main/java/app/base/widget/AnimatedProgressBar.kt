package app.base.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/**
 * A horizontal progress bar whose progress can move in an animation.
 */
class AnimatedProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    private var animator: ValueAnimator? = null

    fun animateProgress(from: Int, to: Int, duration: Int, listener: Animator.AnimatorListener?) {
        stopAnimation()
        animator = ValueAnimator.ofInt(from, to).apply {
            this.duration = duration.toLong()
            addUpdateListener { progress = it.animatedValue as Int }
            listener?.let { addListener(it) }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
    }
}

/**
 * Once the bar has reached its first mark, lets it creep on toward 90 % while the page loads.
 */
class SeekBarStartListener(private val bar: AnimatedProgressBar) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) bar.animateProgress(bar.progress, bar.max * 9 / 10, 10000, null)
    }
}

/**
 * Hides the bar, and resets it, once it has run to the end.
 */
class SeekBarEndListener(private val bar: AnimatedProgressBar) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            bar.visibility = View.GONE
            bar.progress = 0
        }
    }
}
