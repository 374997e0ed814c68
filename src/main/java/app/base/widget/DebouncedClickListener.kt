package app.base.widget

import android.view.View
import f.a.s0
import f.a.y
import f.a.z
import h.x.t
import kotlin.coroutines.CoroutineContext

class DebouncedClickListener(
    private val context: CoroutineContext,
    private val action: suspend y.(View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Clicks within 500 ms of the last accepted click are dropped, across every listener
        // sharing t.a_4.
        if (System.currentTimeMillis() - t.a_4 < 500) return
        t.a_4 = System.currentTimeMillis()
        i.a.m0.a.t(s0.a, context, z.DEFAULT) {
            action(view)
        }
    }
}
