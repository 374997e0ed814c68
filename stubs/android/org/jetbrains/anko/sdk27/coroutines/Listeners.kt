// Stands in for Anko's coroutine listeners (anko-sdk27-coroutines, package org.jetbrains.anko.sdk27.coroutines),
// which are not served: onClick and onTouch, the members the app calls. Each event runs the handler in a
// coroutine on [context].
package org.jetbrains.anko.sdk27.coroutines

import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun View.onClick(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View?) -> Unit
) {
    setOnClickListener { v ->
        GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler(v) }
    }
}

/**
 * The listener answers [returnValue] at once; the handler runs afterwards in its coroutine, so it gets a copy of
 * the event (the framework recycles the original once dispatch returns).
 */
fun View.onTouch(
    context: CoroutineContext = Dispatchers.Main,
    returnValue: Boolean = false,
    handler: suspend CoroutineScope.(v: View, event: MotionEvent) -> Unit
) {
    setOnTouchListener { v, event ->
        val copy = MotionEvent.obtain(event)
        GlobalScope.launch(context, CoroutineStart.DEFAULT) {
            try {
                handler(v, copy)
            } finally {
                copy.recycle()
            }
        }
        returnValue
    }
}
