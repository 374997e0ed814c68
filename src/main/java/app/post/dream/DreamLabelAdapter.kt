/*
 * Builds the views for the label flow layout. Position 0 always becomes a refresh icon padded on
 * all sides by the activity's spacingPx. Every later position inflates a label item that shows the
 * tag's text.
 */
package app.post.dream

import android.view.View
import android.widget.ImageView
import app.ui.TagItem
import com.google.android.material.internal.FlowLayout
import com.dordetro.jue.R
import com.dordetro.jue.databinding.ItemDreamLabelBinding
import com.dordetro.jue.ui.post.PostDreamActivity
import com.dordetro.jue.widget.TagFlowLayout

class DreamLabelAdapter(val activity: PostDreamActivity) :
    TagFlowLayout.TagAdapter<View>() {

    override fun createTagView(flowLayout: FlowLayout?, position: Int, item: TagItem): View {
        // The first position shows the refresh icon instead of a label.
        return if (position == 0) {
            ImageView(activity).apply {
                setImageResource(R.drawable.ic_label_refresh)
                setPadding(
                    activity.spacingPx, activity.spacingPx,
                    activity.spacingPx, activity.spacingPx
                )
            }
        } else {
            // The label is inflated against the flow layout without being attached. Its layout
            // parameters come from that parent, and adding it is left to the caller.
            val binding = ItemDreamLabelBinding.inflate(
                activity.layoutInflater,
                flowLayout, false
            )
            // The binding root is used directly as the text view, so the tag's text is set on it.
            binding.root.apply {
                text = item.text
            }
        }
    }
}
