package app.dream.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope

class EmptyLambda : suspend (CoroutineScope, View?) -> Unit {
    // Click handler that does nothing.
    override suspend fun invoke(scope: CoroutineScope, view: View?) {}
}
