package app.dialog

import android.content.Context
import com.bumptech.glide.Glide

/**
 * context must be non-null; a null one throws at the !! below.
 */
class CacheClearTask(val context: Context?) : Runnable {
    override fun run() {
        Glide.get(context!!).clearDiskCache()
    }
}
