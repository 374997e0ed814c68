/*
 * Glide target that reports a drawable load through one callback: true with the drawable on
 * success, false with null on failure.
 */
package app.base.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageLoadCallback(private val callback: (Boolean, Drawable?) -> Unit) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        callback(true, resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback(false, null)
    }

    /**
     * Nothing is done when the request is cleared, so the callback is not told.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
