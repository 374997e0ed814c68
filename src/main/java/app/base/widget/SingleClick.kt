package app.base.widget

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** A coroutine click handler that drops repeated clicks, see [DebouncedClickListener]. */
fun View.onSingleClick(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View?) -> Unit
) {
    setOnClickListener(DebouncedClickListener(context, handler))
}
