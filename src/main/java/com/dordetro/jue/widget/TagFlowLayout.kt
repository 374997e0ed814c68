/*
 * Flow layout that builds one child view per TagItem through a TagAdapter, sets each item's index
 * and gives every view a TagClickListener bound to this layout. selectMode comes from XML
 * attribute index 1 and defaults to -1.
 */
package com.dordetro.jue.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.TagClickListener
import app.ui.TagItem
import com.dordetro.jue.R
import com.google.android.material.internal.FlowLayout

/**
 * 标签流式布局
 *
 */
@SuppressLint("RestrictedApi")
class TagFlowLayout(
    context: Context,
    attrs: AttributeSet?
) : FlowLayout(context, attrs) {

    internal var selectMode: Int = -1

    /**
     * Set only by setAdapter, so reading it before that call throws.
     */
    lateinit var tagAdapter: TagAdapter<*>

    val selectedTags = ArrayList<TagItem>()

    internal var tagClickListener: OnTagClickListener? = null

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout)
            selectMode = typedArray.getInt(1, -1)
            typedArray.recycle()
        }
    }

    /**
     * 设置适配器
     *
     */
    fun setAdapter(tagAdapter: TagAdapter<*>) {
        this.tagAdapter = tagAdapter
        // Existing children are cleared first, so calling setAdapter again replaces the tags
        // instead of appending to them.
        removeAllViews()
        for ((position, tagItem) in tagAdapter.dataList.withIndex()) {
            // Overwrites any earlier index so that it matches the item's current position in
            // dataList.
            tagItem.index = position
            val view = tagAdapter.createTagView(this, position, tagItem)
            view.setOnClickListener(TagClickListener(this, view, tagItem))
            addView(view)
        }
    }


    fun setOnTagClickListener(onTagClickListener: OnTagClickListener?) {
        this.tagClickListener = onTagClickListener
    }

    abstract class TagAdapter<V : View> {

        val dataList = ArrayList<TagItem>()

        abstract fun createTagView(parent: FlowLayout?, position: Int, tagItem: TagItem): V
    }

    interface OnTagClickListener {
        fun onTagClick(position: Int)
    }

    companion object {

        /** 默认模式  */
        val DEFAULT_MODE = 0
    }
}
