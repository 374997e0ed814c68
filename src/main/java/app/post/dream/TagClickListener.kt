/*
 * Only a tap on position 0 reaches the activity, which reloads the labels. Taps on other tags are
 * ignored here.
 */
package app.post.dream

import com.dordetro.jue.ui.post.PostDreamActivity
import com.dordetro.jue.widget.TagFlowLayout

class TagClickListener(val activity: PostDreamActivity) : TagFlowLayout.OnTagClickListener {

    override fun onTagClick(position: Int) {
        // The first tag is the refresh button.
        if (position == 0) {
            activity.loadPlanetLabels()
        }
    }
}
