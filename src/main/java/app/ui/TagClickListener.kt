/*
 * Toggles a tag view's selection on click and keeps flowLayout.selectedTags in step, within the
 * limit set by selectMode. A negative selectMode means no limit. With 1, a new tag replaces the
 * old one. Any other value caps the count, so 0 lets nothing be selected. Each click reports the
 * tag index to tagClickListener exactly once.
 */
package app.ui

import android.view.View
import com.dordetro.jue.widget.TagFlowLayout

internal class TagClickListener(
    private val flowLayout: TagFlowLayout,
    private val view: View,
    private val tag: TagItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.isSelected = !view.isSelected
        if (flowLayout.selectMode > -1) {
            if (view.isSelected) {
                if (flowLayout.selectMode == 1 && flowLayout.selectedTags.size == flowLayout.selectMode) {
                    if (tag.index == flowLayout.selectedTags[0].index) {
                        flowLayout.selectedTags.remove(tag)
                    } else {
                        // In single mode the previously chosen child is deselected through its
                        // stored index, and the new tag takes slot 0.
                        val cvChild = flowLayout.getChildAt(flowLayout.selectedTags[0].index)
                        cvChild?.isSelected = false
                        flowLayout.selectedTags[0] = tag
                    }
                } else if (flowLayout.selectedTags.size >= flowLayout.selectMode) {
                    // At the cap the toggle is undone, so the view stays unselected.
                    view.isSelected = !view.isSelected
                    flowLayout.tagClickListener?.onTagClick(tag.index)
                    return // told once, not again below
                } else {
                    flowLayout.selectedTags.add(tag)
                }
            } else {
                flowLayout.selectedTags.remove(tag)
            }
        } else {
            if (view.isSelected) {
                flowLayout.selectedTags.add(tag)
            } else {
                flowLayout.selectedTags.remove(tag)
            }
        }
        flowLayout.tagClickListener?.onTagClick(tag.index)
    }

}
