package com.dordetro.jue.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.common.WidgetStyleables
import app.ui.TagItem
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

    private var selectMode: Int = -1

    private var adapter: TagAdapter<*>? = null

    val selectedTags: List<TagItem> = ArrayList()

    private var tagClickListener: OnTagClickListener? = null

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, WidgetStyleables.TagFlowLayout)
            selectMode = typedArray.getInt(1, -1)
            typedArray.recycle()
        }
    }

    /**
     * 设置适配器
     *
     */
    fun setAdapter(tagAdapter: TagAdapter<*>) {
        this.adapter = tagAdapter
    }


    fun setOnTagClickListener(onTagClickListener: OnTagClickListener?) {
        this.tagClickListener = onTagClickListener
    }

    abstract class TagAdapter<V : View> {

        val tags = ArrayList<TagItem>()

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
