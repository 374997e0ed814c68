/*
 * Once the post animation ends, it unregisters itself from the Lottie view, resets the activity's
 * lottiePost to frame 1, re-enables it and opens PostDreamActivity.
 */
package app.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.post.PostDreamActivity
import org.jetbrains.anko.startActivity

class LottieEndListener(val lottieView: LottieAnimationView, val activity: MainActivity) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Removing itself first means a later replay of this view will not reach this listener
        // again.
        lottieView.removeAnimatorListener(this)
        activity.binding.lottiePost.setFrame(1)
        activity.binding.lottiePost.isEnabled = true
        activity.startActivity<PostDreamActivity>()
    }
}
