/*
 * Click listener that drops rapid repeat clicks and runs the suspending action for each accepted
 * click in a coroutine launched on GlobalScope with the given context.
 */
package app.base.widget

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DebouncedClickListener(
    private val context: CoroutineContext,
    private val action: suspend CoroutineScope.(View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Clicks within 500 ms of the last accepted click are dropped, across every
        // DebouncedClickListener.
        if (System.currentTimeMillis() - lastClickTime < 500) return
        // Example: after a click accepted at t=1000 ms, clicks until t=1499 are dropped; a click
        // at t=1500 is accepted and resets the time.
        lastClickTime = System.currentTimeMillis()
        GlobalScope.launch(context) {
            action(view)
        }
    }

    private companion object {
        var lastClickTime = 0L
    }
}
