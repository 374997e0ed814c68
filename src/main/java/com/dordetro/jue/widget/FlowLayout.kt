/*
 * Places children left to right and wraps to a new row when the next child plus its margins would
 * exceed the content width, then centers each row horizontally. onMeasure sizes the view from the
 * widest row and the sum of the row heights. onLayout repeats the same row split with measured
 * sizes, fills rows, rowHeights and rowWidths, and then positions the children. Children marked
 * GONE take no space, and the generateLayoutParams overrides supply the MarginLayoutParams that
 * both passes cast to.
 */
package com.dordetro.jue.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

class FlowLayout : ViewGroup {

    /**
     * Rebuilt from scratch on each onLayout call; rows, rowHeights and rowWidths stay
     * index-aligned, one entry per row.
     */
    val rows: MutableList<MutableList<View>> = ArrayList()
    val rowHeights: MutableList<Int> = ArrayList()
    val rowWidths: MutableList<Int> = ArrayList()
    var currentRow: MutableList<View> = ArrayList()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        rows.clear()
        rowHeights.clear()
        rowWidths.clear()
        currentRow.clear()

        val width = width
        val childCount = childCount
        var currentRowHeight = 0
        var lineWidth = 0

        // 预处理，分行
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            // A child that alone is wider than the content still gets its own row and overflows
            // it; if it is the first child, an empty row of height 0 is recorded before it.
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width - paddingLeft - paddingRight) {
                // 换行
                rowHeights.add(currentRowHeight)
                rows.add(currentRow)
                rowWidths.add(lineWidth)

                currentRowHeight = childHeight + lp.topMargin + lp.bottomMargin
                currentRow = ArrayList()
                lineWidth = 0
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin
            currentRowHeight = max(currentRowHeight, childHeight + lp.topMargin + lp.bottomMargin)
            currentRow.add(child)

        }

        // Adds the final row, which the loop never closes.
        rowHeights.add(currentRowHeight)
        rows.add(currentRow)
        rowWidths.add(lineWidth)

        var left = paddingLeft
        var top = paddingTop
        for (i in 0 until rows.size) {
            currentRow = rows[i]
            currentRowHeight = rowHeights[i]
            // Centering offset: with width 320, padding 10 on each side and a row width of 240,
            // left = (300 - 240) / 2 + 10 = 40.
            left = ((width - paddingLeft - paddingRight - rowWidths[i])) / 2 + paddingLeft
            for (j in 0 until currentRow.size) {
                val child = currentRow[j]
                if (child.visibility == GONE) continue
                val lp = child.layoutParams as MarginLayoutParams

                val childLeft = left + lp.leftMargin
                val childTop = top + lp.topMargin
                val childRight = childLeft + child.measuredWidth
                val childBottom = childTop + child.measuredHeight

                child.layout(childLeft, childTop, childRight, childBottom)
                left += child.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            // Rows stack with no gap, each as tall as its tallest child including vertical
            // margins.
            top += currentRowHeight

        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var width = 0
        var height = 0

        var lineWidth = 0
        var lineHeight = 0

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                // 最后一个
                if (i == childCount - 1) {
                    width = max(lineWidth, width)
                    height += lineHeight
                }
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val lp = child.layoutParams as MarginLayoutParams

            var childWidth = lp.leftMargin + child.measuredWidth + lp.rightMargin
            var childHeight = lp.topMargin + child.measuredHeight + lp.bottomMargin
            // Same wrap test as onLayout, but against the spec size; with 300 available and
            // children 120, 120 and 120 wide including margins, the third wraps, giving width 240
            // and height row1 + row2.
            if (lineWidth + childWidth > widthSize - paddingLeft - paddingRight) {
                width = max(width, lineWidth)
                height += lineHeight
                lineWidth = childWidth
                lineHeight = childHeight
            } else {
                lineWidth += childWidth
                lineHeight = max(lineHeight, childHeight)
            }

            // 最后一个
            if (i == childCount - 1) {
                width = max(lineWidth, width)
                height += lineHeight
            }
        }

        // For AT_MOST and UNSPECIFIED the content size plus padding is used, even when that is
        // larger than an AT_MOST limit.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = width + paddingLeft + paddingRight
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = height + paddingTop + paddingBottom
        }
        setMeasuredDimension(widthSize, heightSize)
    }

}
