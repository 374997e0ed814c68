/*
 * Opens the dream list screen for one label, passing the label's id and name as extras under
 * label_id and label_name.
 */
package app.ui

import android.widget.TextView
import com.dordetro.jue.been.PlanetInfo
import com.dordetro.jue.ui.home.PlanetLabelDreamListActivity
import com.dordetro.jue.widget.PlanetLabelView
import org.jetbrains.anko.startActivity

class PlanetLabelNavigation(
    private val contextView: TextView,
    private val labelInfo: PlanetInfo.TwoLabelInfo,
    private val onLabelClick: PlanetLabelView
) {
    fun navigate() {
        // Anko builds the Intent from these pairs and starts it from the text view's context.
        contextView.context.startActivity<PlanetLabelDreamListActivity>("label_id" to labelInfo.twoLabelId, "label_name" to labelInfo.twoLabelName)
    }
}
