package app.dream.list

import android.view.View
import com.dordetro.jue.been.PlanetInfo
import com.dordetro.jue.ui.home.PlanetLabelDreamListActivity
import kotlin.coroutines.Continuation

// Click handler: opens the dream list of the planet's first-level label
internal class OpenLabelDreamListLambda(private val host: PlanetAdapter.PlanetViewHolder, private val planetInfo: PlanetInfo) : (f.a.y, View?, Continuation<*>) -> Any {
    override fun invoke(scope: f.a.y, view: View?, continuation: Continuation<*>): Any {
        l.a.a.b.a.a(host.adapter.context, PlanetLabelDreamListActivity::class.java, arrayOf("label_id" to planetInfo.oneLabelId, "label_name" to planetInfo.oneLabelName))
        return Unit
    }
}
