/*
 * Clears Glide's disk cache when run; Glide requires calling this off the main thread.
 */
package app.dialog

import android.content.Context
import com.bumptech.glide.Glide

class CacheClearTask(val context: Context) : Runnable {
    override fun run() {
        Glide.get(context).clearDiskCache()
    }
}
