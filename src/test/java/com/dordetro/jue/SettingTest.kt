/*
 * Drives `SettingActivity` and `AboutAppActivity`. The tests cover the push switch and its saved
 * settings, sign-out routing, image-cache clearing, sharing with and without a client installed,
 * the update offer with its download and install, and the agreement pages. Several actions use a
 * debounced click measured on the wall clock, so tests sleep past it before clicking. The update
 * flow is checked against the server's version record, and the offer dialog is found by its title.
 */
package com.dordetro.jue

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Environment
import android.provider.Settings
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.share.UserSession
import app.core.share.UserSettingHolder
import app.ui.ShareDialog
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.WebViewActivity
import com.dordetro.jue.ui.account.LoginActivity
import com.dordetro.jue.ui.my.AboutAppActivity
import com.dordetro.jue.ui.my.SettingActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Settings, and about with the update check. */
class SettingTest : AppTest() {

    /**
     * A getter that returns the Robolectric application on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The single click drops a click within 500 ms (wall clock) of the last one taken, in any test. */
    private fun pastDebounce() = Thread.sleep(510)

    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test
    fun pushSwitchIsSavedAndLogOutReturnsToLogin() {
        login()
        // Starts with push turned on, so the click below must turn it off.
        UserSettingHolder.userSetting.checkPush = true
        // `MainActivity` must exist so the intent that sign-out starts can be delivered to it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val setting = settings()
        assertTrue(setting.binding.switchPush.isChecked)
        setting.binding.switchPush.performClick()
        assertFalse(UserSettingHolder.userSetting.checkPush)
        // `getBoolean` defaults to true here, so the test passes only if the switch saved an
        // explicit false under this key.
        assertFalse(app.getSharedPreferences("brainUp", Context.MODE_PRIVATE).getBoolean("allow_mobile_net_upload", true))

        pastDebounce()
        setting.binding.flSignOut.performClick()
        waitFor { shadowOf(setting).peekNextStartedActivity() != null }
        // Delivers the sign-out intent to the running main screen. The main screen then clears the
        // token, starts login and finishes.
        main.newIntent(shadowOf(setting).nextStartedActivity)
        assertEquals("", UserSession.tokenInfo.accessToken)
        assertEquals(LoginActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        assertTrue(main.get().isFinishing)
    }

    @Test
    fun clearCacheEmptiesTheImageCacheAndShowsTheNewSize() {
        // Puts a 4096-byte file in the image disk cache. The size text is compared through
        // `Formatter`, so it matches the platform's own formatting.
        File(app.externalCacheDir, "image_manager_disk_cache").apply { mkdirs() }.resolve("0.img").writeBytes(ByteArray(4096))
        val setting = settings()
        assertEquals(Formatter.formatFileSize(app, 4096), setting.binding.tvCacheSize.text.toString())
        pastDebounce()
        setting.binding.flClearCache.performClick()
        // Waits until the shown size is the formatted zero, then checks that the cache directory
        // itself is gone.
        waitFor { setting.binding.tvCacheSize.text.toString() == Formatter.formatFileSize(app, 0) }
        assertFalse(File(app.externalCacheDir, "image_manager_disk_cache").exists())
    }

    @Test
    fun shareAsksPermissionsThenTellsWhenNoClientTakesIt() {
        login()
        // Grants the permissions the share flow asks for, so no prompt stops it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val setting = settings()
        pastDebounce()
        setting.binding.flShareApp.performClick()
        waitFor { ShadowDialog.getLatestDialog() is ShareDialog }
        val first = ShadowDialog.getLatestDialog() as ShareDialog
        // With no client installed, the first share target only shows a toast and closes the
        // dialog.
        first.findViewById<View>(R.id.ibWeChat)!!.performClick()
        assertEquals("当前设备未安装微信客户端！", ShadowToast.getTextOfLatestToast())
        assertFalse(first.isShowing)

        // Registers a package under the client package name of `SHARE_MEDIA.QQ`, so that client
        // counts as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = SHARE_MEDIA.QQ.clientPackage })
        pastDebounce()
        setting.binding.flShareApp.performClick()
        // Waits for a new share dialog, not the one from the first click.
        waitFor { ShadowDialog.getLatestDialog().let { it is ShareDialog && it !== first } }
        // With the client present, the share is attempted and reports failure.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ibQqZone)!!.performClick()
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Returns the latest dialog only if it is a showing `AlertDialog` whose title offers version
     * 1.1.0, and null otherwise, so `waitFor` can poll it.
     */
    private fun updateDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf {
        it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "发现新版本 1.1.0"
    }

    @Test
    fun updateIsOfferedAtStartAndFromAboutThenDownloadedAndInstalled() {
        login()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { updateDialog() != null }
        // Declines the offer made at start-up, so the offer from the about screen can be checked
        // on its own.
        updateDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        val about = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        assertEquals("当前版本 1.0.0", about.binding.tvVersion.text.toString())
        // Asks for the update check by hand from the about screen.
        about.binding.flCheckUpdate.performClick()
        waitFor { updateDialog() != null }
        assertEquals("修复已知问题，体验更流畅", updateDialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        updateDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Installing from this app is not allowed yet: its settings page first, then the package.
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val ask = shadowOf(main).nextStartedActivityForResult
        // The app first asks to be allowed to install packages, through the unknown-sources
        // settings screen.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.action)
        // Allows installs before the result returns, so the app goes on to the install step.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null)
        val install = shadowOf(main).nextStartedActivity
        // The install is started as a view intent with the APK mime type.
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        val apk = File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Jue.apk")
        // The downloaded file must have exactly the content of the version file the server serves.
        assertEquals(File(server.store.dir, server.store.version.file).readText(), apk.readText())
    }

    @Test
    fun upToDateSaysSoAndAFailedDownloadIsReported() {
        login()
        // Raises the installed version code to 2, and the check then reports the app as up to
        // date.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 2
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val about = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        about.binding.flCheckUpdate.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        // Sends the download broadcast directly with a file the server does not have, which gives
        // the failure toast. No install intent is started afterwards.
        LocalBroadcastManager.getInstance(about).sendBroadcast(Intent("com.dordetro.jue.action.ACTION_DOWNLOAD_APP")
            .putExtra("download_app_url", "${server.store.base}/files/missing.apk"))
        waitFor { ShadowToast.getTextOfLatestToast() == "下载失败" }
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun aboutOpensTheAgreementAndPrivacyPages() {
        val about = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        // Clicks each row in turn and collects the `web_url` extra of the web-view intent it
        // starts.
        val urls = listOf(about.binding.flUserAgreement, about.binding.flPrivacyPolicy).map {
            it.performClick()
            waitFor { shadowOf(about).peekNextStartedActivity() != null }
            shadowOf(about).nextStartedActivity.also { intent ->
                assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            }.getStringExtra("web_url")!!
        }
        assertTrue(urls[0], urls[0].endsWith("/page/protocol.html"))
        assertTrue(urls[1], urls[1].endsWith("/page/privacy.html"))
    }
}
