/*
 * Runnable that replaces the planet adapter's list with the response's list. Once the pager has
 * taken the change, it shows the current page's label and jumps one time to a pending selected
 * index.
 */
package app.dream.list

import app.base.log.AppLog
import app.common.EmoticonConfig
import com.dordetro.jue.been.PlanetInfoResp
import com.dordetro.jue.ui.home.HomePlanetFragment

class PlanetListUpdater(
    private val fragment: HomePlanetFragment,
    private val planetInfoResp: PlanetInfoResp
) : Runnable {
    override fun run() {
        val planetAdapter = fragment.adapter
        // A null list clears the adapter rather than leaving the old items.
        val list = planetInfoResp.list ?: emptyList()
        planetAdapter.planetList.clear()
        planetAdapter.planetList.addAll(list)
        planetAdapter.notifyDataSetChanged()
        // Posted so this runs after the data change has been queued, once the pager has the new
        // pages.
        fragment.binding.vpPlanetList.post {
            fragment.adapter.updateLabelVisibility(
                fragment.currentIndex,
                true
            )
            AppLog.log("recommendPlanetPosition=" + EmoticonConfig.selectedIndex)
            // Only a positive index moves the pager. Resetting it to 0 makes the jump happen once.
            if (EmoticonConfig.selectedIndex > 0) {
                fragment.binding.vpPlanetList.setCurrentItem(EmoticonConfig.selectedIndex)
                EmoticonConfig.selectedIndex = 0
            }
        }
    }
}
