package app.dialog

import android.content.Context

/**
 * context must be non-null; a null one throws at the !! below.
 */
class CacheClearTask(val context: Context?) : Runnable {
    override fun run() {
        e.e.a.b.c(context!!).b()
    }
}
