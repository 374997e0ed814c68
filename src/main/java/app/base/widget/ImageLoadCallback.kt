package app.base.widget

import android.graphics.drawable.Drawable

/**
 * Delivers a load result to a single flag-and-drawable callback.
 */
class ImageLoadCallback(private val callback: (Boolean, Drawable?) -> Unit) : e.e.a.q.j.c<Drawable>() {
    override fun b(resource: Drawable, transition: e.e.a.q.k.b<in Drawable>?) {
        callback(true, resource)
    }

    override fun c(errorDrawable: Drawable?) {
        callback(false, null)
    }

    override fun i(placeholder: Drawable?) {}
}
