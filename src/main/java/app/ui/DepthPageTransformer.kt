/*
 * Scales each ViewPager2 page between half and full size by its distance from the centre, and
 * lowers its elevation the farther it sits, so the centred page draws on top.
 */
package app.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 深度动画
 */
class DepthPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        // 当page不可见时候，降低z轴
        view.elevation = -abs(position)

        val pageWidth = view.width
        val pageHeight = view.height
        view.pivotY = (pageHeight / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()

        if (position < -1) {
            view.scaleX = 0.5f
            view.scaleY = 0.5f
            view.pivotX = pageWidth.toFloat()
        } else if (position <= 1) {
            if (position < 0) {
                // Left of centre, position 0 gives scale 1 and -1 gives 0.5; at -0.5 the scale is
                // 0.75 and pivotX moves to three quarters of the width.
                val scaleFactor = (1 + position) * 0.5f + 0.5f
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * (0.5f + 0.5f * -position)
            } else {
                val scaleFactor = 0.5f * (1 - position) + 0.5f
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * 0.5f * (1 - position)
            }
        } else {
            view.pivotX = 0f
            view.scaleX = 0.5f
            view.scaleY = 0.5f
        }
    }
}
