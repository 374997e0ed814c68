/*
 * A suspend click handler that ignores its scope and view and calls addImage on the holder's
 * adapter.
 */
package app.dream.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope

class AddImageClickLambda(val delegate: SelectImageAdapter.ImageViewHolder) :
    suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        delegate.adapter.addImage()
    }
}
