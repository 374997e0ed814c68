/*
 * Removes itself from the given Lottie view's listeners as soon as an animation ends.
 */
package app.post.dream

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView

class LottieRemoveListener(val view: LottieAnimationView) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.removeAnimatorListener(this)
    }
}
