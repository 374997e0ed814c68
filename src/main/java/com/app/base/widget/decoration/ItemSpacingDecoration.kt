/*
 * Splits each gap between the two cells beside it so every cell in a row gives up the same width.
 */
package com.app.base.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid: [horizontal] between columns, [vertical] between rows,
 * and with [includeEdge] the same gaps around the outside.
 */
class ItemSpacingDecoration(
    private val horizontal: Int,
    private val vertical: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    constructor(spacing: Int, includeEdge: Boolean) : this(spacing, spacing, includeEdge)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Any other layout manager is treated as a single column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        if (includeEdge) {
            // With 3 columns and horizontal 30: lefts 30, 20, 10 and rights 10, 20, 30, so each
            // inner gap is 30 and each cell gives up 40.
            outRect.left = horizontal - column * horizontal / spanCount
            outRect.right = (column + 1) * horizontal / spanCount
            if (position < spanCount) outRect.top = vertical
            outRect.bottom = vertical
        } else {
            // Same 3 columns and 30: lefts 0, 10, 20, rights 20, 10, 0; inner gaps 30, outer edges
            // 0.
            outRect.left = column * horizontal / spanCount
            outRect.right = horizontal - (column + 1) * horizontal / spanCount
            if (position >= spanCount) outRect.top = vertical
        }
    }
}
