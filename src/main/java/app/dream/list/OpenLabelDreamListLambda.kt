/*
 * Starts the label dream list screen for the tapped planet's first-level label, passing that
 * label's id and name.
 */
package app.dream.list

import android.view.View
import com.dordetro.jue.been.PlanetInfo
import com.dordetro.jue.ui.home.PlanetLabelDreamListActivity
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.startActivity

// Click handler: opens the dream list of the planet's first-level label
internal class OpenLabelDreamListLambda(private val host: PlanetAdapter.PlanetViewHolder, private val planetInfo: PlanetInfo) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        // The adapter's context is used to launch the screen, with the extras under the keys
        // label_id and label_name.
        host.adapter.context.startActivity<PlanetLabelDreamListActivity>("label_id" to planetInfo.oneLabelId, "label_name" to planetInfo.oneLabelName)
    }
}
