/*
 * Drawable that paints a horizontal bar, centered in its bounds and shifted up by offsetY, either
 * square-cornered or with fully rounded ends. Its color comes only from setTint or
 * setColorFilter(color, mode).
 */
package app.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RectBarDrawable(
    var width: Float = 0f,
    val offsetY: Float = 0f,
    val rounded: Boolean = false
) : Drawable() {

    private val paint: Paint = Paint()
    private var left = 0f
    private var right = 0f
    private var height = 0f

    override fun draw(canvas: Canvas) {
        left = bounds.left.toFloat()
        right = bounds.right.toFloat()
        height = (bounds.bottom - bounds.top).toFloat()
        // Zero means fill the bounds; the value is stored, so later draws keep the first bounds'
        // width, e.g. 100 from bounds 0..100.
        if (width == 0f) {
            width = right - left
        }
        val centerX = (right + left) / 2f
        // Nothing is drawn when the bounds start left of zero, are empty, or are narrower than the
        // bar.
        if (left >= 0 && right > left && width <= right - left) {
            val rect = RectF(
                centerX - width / 2,
                bounds.top - offsetY,
                centerX + width / 2,
                bounds.bottom - offsetY
            )
            if (rounded) {
                // A radius of half the height turns each end into a semicircle.
                val rx = height / 2
                val ry = height / 2
                canvas.drawRoundRect(rect, rx, ry, paint)
            } else {
                canvas.drawRect(rect, paint)
            }
        }
    }


    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun setColorFilter(color: Int, mode: PorterDuff.Mode) {
        super.setColorFilter(color, mode)
        paint.color = color
    }

    override fun setTint(bg_color: Int) {
        super.setTint(bg_color)
        paint.color = bg_color
    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
