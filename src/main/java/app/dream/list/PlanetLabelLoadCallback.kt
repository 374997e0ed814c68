package app.dream.list

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.dordetro.jue.been.PlanetInfo

class PlanetLabelLoadCallback(private val host: PlanetAdapter.PlanetViewHolder, private val planetInfo: PlanetInfo) : HttpResultCallback<Any>() {
    override fun call(httpResult: HttpResult<Any>) {
        if (httpResult.code == 200) {
            host.binding.planetLabelView.setData(planetInfo.twoLabel)
            host.binding.planetLabelView.refresh()
        }
    }
}
