/*
 * Handles the reply that loads a planet's second-level labels, caches them on the planet and
 * starts the label view cycling.
 */
package app.dream.list

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.PlanetInfo

class PlanetLabelLoadCallback(private val host: PlanetAdapter.PlanetViewHolder, private val planetInfo: PlanetInfo) : HttpResultCallback<List<PlanetInfo.TwoLabelInfo>>() {
    override fun call(httpResult: HttpResult<List<PlanetInfo.TwoLabelInfo>>) {
        // Any code other than 200 is ignored with no message and no change.
        if (httpResult.code == 200) {
            planetInfo.twoLabel = httpResult.data
            // A mutable copy of the stored list is handed to the view, and cycling starts only
            // after the data is set.
            host.binding.planetLabelView.setData(planetInfo.twoLabel?.toMutableList())
            host.binding.planetLabelView.startLabelCycle()
        }
    }
}
