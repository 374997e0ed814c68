package app.common.ext

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import app.dialog.DismissClickListener
import app.dialog.DownloadClickListener
import com.dordetro.jue.been.VersionInfo

/**
 * Offers the update when info is newer than the installed app; onDownload receives the download
 * URL when the user accepts. A manual check also says when the app is already up to date.
 */
fun Activity.showVersionDialog(info: VersionInfo, manual: Boolean, onDownload: (String) -> Unit) {
    val installed = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
    if (info.versionCode <= installed) {
        if (manual) {
            Toast.makeText(this, "当前已是最新版本", Toast.LENGTH_SHORT).show()
        }
        return
    }
    AlertDialog.Builder(this)
        .setTitle("发现新版本 ${info.versionName}")
        .setMessage(info.upgradeContent)
        .setPositiveButton("立即更新", DownloadClickListener(info, onDownload))
        .setNegativeButton("以后再说", DismissClickListener)
        .show()
}
