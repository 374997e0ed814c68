/*
 * Click listener for a dialog button that hands the version's download URL to the callback, and
 * does nothing when that URL is null or empty.
 */
package app.dialog

import android.content.DialogInterface
import android.text.TextUtils
import com.dordetro.jue.been.VersionInfo

class DownloadClickListener(private val versionInfo: VersionInfo, private val onDownloadUrl: (String) -> Unit) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (!TextUtils.isEmpty(versionInfo.appDownloadUrl)) {
            onDownloadUrl(versionInfo.appDownloadUrl!!)
        }
    }
}
