/*
 * Holds one shared link color, parsed once from a hex string.
 */
package app.dream.list

import android.graphics.Color

internal object ColorConstants {
    @JvmField
    val linkColor = Color.parseColor("#6699cc")
}
