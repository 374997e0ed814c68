/*
 * Image view that, while selected, outlines its bounds with a 3dp stroke in a fixed color; every
 * paint setting is fixed in init and none is read from XML.
 */
package com.dordetro.jue.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.util.dpToPx

/**
 * 表情包
 * 可选择，显示圆角边框
 *
 */
class SelectedStateEmoticonsView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    /** 线条粗细  */
    private val strokeWidth: Float

    /** 线条颜色  */
    private val strokeColor: Int

    /** 画笔  */
    private val paint: Paint

    /** 圆角半径  */
    private val cornerRadius: Float

    /** 圆角矩形  */
    private val rect: RectF

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokeWidth = dpToPx(3f)
        strokeColor = Color.parseColor("#f9b900")
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        cornerRadius = dpToPx(0f)
        rect = RectF()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isSelected) {
            // Insetting by half the stroke keeps the centred stroke inside the view: with a 6px
            // stroke, a 100px view gets a rect from 3 to 97, so the line spans 0 to 100.
            rect.set(strokeWidth / 2f, strokeWidth / 2f, width - strokeWidth / 2f,
                height - strokeWidth / 2f)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
    }
}
