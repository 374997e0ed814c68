package app.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.base.widget.ImageLoadCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/**
 * Loads [url] (a web address or a file path). [radius] rounds the corners (px), [circle] crops to
 * a circle instead, [animate] fades the picture in, and [error] is shown while loading and when
 * the load fails.
 */
fun ImageView.loadImage(
    url: String?,
    radius: Int = 0,
    animate: Boolean = false,
    @DrawableRes error: Int = 0,
    circle: Boolean = false
) {
    Glide.with(this).load(url).styled(radius, circle, animate, error).into(this)
}

fun ImageView.loadImage(@DrawableRes res: Int, circle: Boolean = false, animate: Boolean = false) {
    Glide.with(this).load(res).styled(0, circle, animate, 0).into(this)
}

/** Loads [url] without showing it and hands the result to [callback] through ImageLoadCallback. */
fun ImageView.loadDrawable(url: String?, callback: (Boolean, Drawable?) -> Unit) {
    Glide.with(this).load(url).into(ImageLoadCallback(callback))
}

/** Shows [drawable] cropped to a circle [size] px across. */
fun ImageView.showCircle(drawable: Drawable?, size: Int) {
    Glide.with(this).load(drawable).apply(RequestOptions.circleCropTransform().override(size)).into(this)
}

private fun RequestBuilder<Drawable>.styled(radius: Int, circle: Boolean, animate: Boolean, error: Int): RequestBuilder<Drawable> {
    var builder = when {
        circle -> apply(RequestOptions.circleCropTransform())
        radius > 0 -> transform(CenterCrop(), RoundedCorners(radius))
        else -> this
    }
    if (animate) builder = builder.transition(DrawableTransitionOptions.withCrossFade())
    if (error != 0) builder = builder.placeholder(error).error(error)
    return builder
}
