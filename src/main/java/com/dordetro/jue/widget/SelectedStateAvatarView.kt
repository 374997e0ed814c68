/*
 * Image view that, while selected, draws a ring over its image. The stroke width and color come
 * from XML attributes and default to 15dp and a fixed color.
 */
package com.dordetro.jue.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.util.dpToPx
import com.dordetro.jue.R

/**
 * 圆形头像
 * 可选择，显示圆环
 *
 */
class SelectedStateAvatarView : AppCompatImageView {

    /** 画笔  */
    private val paint: Paint

    /** 线条粗细  */
    private var strokeWidth: Int

    /** 线条颜色  */
    private var strokeColor: Int

    /** 半径  */
    private var radius: Float = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        paint = Paint(Paint.ANTI_ALIAS_FLAG)

        strokeWidth = dpToPx(15f).toInt()
        strokeColor = Color.parseColor("#f9b900")
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.SelectedStateAvatarView
            )
            // Styleable index 1 supplies the stroke width and index 0 supplies the color.
            strokeWidth = typedArray.getDimensionPixelSize(
                1,
                strokeWidth
            )
            strokeColor =
                typedArray.getColor(0, strokeColor)

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth.toFloat()
            paint.color = strokeColor
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isSelected) {
            // The stroke is centred on the circle, so subtracting its width keeps the ring inside
            // the view: a width of 100px with a 15px stroke gives radius 42.5 and an outer edge at
            // 50.
            radius = (width - strokeWidth) / 2f
            canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        }
    }
}
