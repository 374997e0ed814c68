/*
 * Flips a planet label's done flag through a JSON POST and, only after the server answers 200,
 * updates the local flag and counter and rebinds the row. Any other answer shows the server
 * message as a toast and leaves the data untouched.
 */
package app.dream.list

import android.view.View
import android.widget.Toast
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.been.PlanetInfo
import com.rxjava.rxlife.RxLife
import kotlinx.coroutines.CoroutineScope

// Click handler: toggles the label's "done" state on the server and updates the counter
internal class MarkLabelDoneLambda(private val host: PlanetAdapter.PlanetViewHolder, private val planetInfo: PlanetInfo) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        // The target state is computed before the request, so a tap on 1 sends 0 and a tap on 0 or
        // any other value sends 1.
        val newState = if (planetInfo.doneState == 1) 0 else 1
        // The count moves with the confirmed state: 1 to 0 with count 5 gives 4. The subscription
        // is tied to the row's root view and runs on the main thread.
        run { val result = object : HttpResultCallback<Any>() { override fun call(httpResult: HttpResult<Any>) { if (httpResult.code == 200) { planetInfo.doneState = newState; if (planetInfo.doneState == 1) planetInfo.doneCount += 1 else planetInfo.doneCount -= 1; host.bindDoneState(planetInfo, true) } else { Toast.makeText(host.adapter.context, httpResult.msg, Toast.LENGTH_SHORT).show() } } }; RxHttp.postJson("https://203.0.113.10:8085/api/label/done").addParam("oneLabelId", planetInfo.oneLabelId).addParam("type", newState).applyParser(Any::class.java).`as`(RxLife.asOnMain(host.binding.root)).subscribe(result) }
    }
}
