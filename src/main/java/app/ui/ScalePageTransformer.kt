/*
 * Shrinks ViewPager2 pages to 70 percent as they leave the centre. Pages on the left shrink toward
 * their bottom edge and pages on the right toward their top edge, and only pages on the right
 * fade.
 */
package app.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * 缩小动画
 */
class ScalePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height
        page.pivotX = (pageWidth / 2).toFloat()
        page.pivotY = (pageHeight / 2).toFloat()

        if (position < -1) {//当page在屏幕左侧的范围之外
            page.scaleX = 0.7f
            page.scaleY = 0.7f
            page.pivotY = pageHeight.toFloat()
        } else if (position <= 1) {//当page从左侧开始，到右侧消失
            if (position < 0) {
                // Scale runs linearly from 1 at the centre to 0.7 at -1; at -0.5 it is 0.85 and
                // pivotY sits at three quarters of the height.
                val scaleFactor = 0.7f + (1 - 0.7f) * (1 + position)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.pivotY = pageHeight * (0.5f + 0.5f * -position)//position从0到-1，则pivotY从pageHeight * 0.5f到pageHeight
            } else {
                val scaleFactor = 0.7f + (1 - 0.7f) * (1 - position)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.pivotY = pageHeight * 0.5f * (1 - position)
                // Alpha equals the scale, so at 0.5 the page is 0.85 opaque and at 1 it is 0.7.
                page.alpha = scaleFactor
            }
        } else { //当page在屏幕右侧的范围之外
            page.pivotY = 0f
            page.scaleX = 0.7f
            page.scaleY = 0.7f
        }
    }
}
