/*
 * Shows the installed version name and three tappable entries. The update entry shows a loading
 * dialog and posts an update check with type 1. The response is parsed into VersionInfo and handed
 * to AboutAppVersionCallback on the main thread. The two other entries open WebViewActivity with a
 * page address in the "web_url" extra.
 */
package com.dordetro.jue.ui.my

import com.app.base.net.RxHttp
import app.base.binding.BindingActivity
import com.dordetro.jue.been.VersionInfo
import com.dordetro.jue.databinding.ActivityAboutAppBinding
import com.dordetro.jue.R
import com.dordetro.jue.ui.WebViewActivity
import com.rxjava.rxlife.RxLife
import app.base.permission.PermissionHelper
import app.util.AppUtils
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import app.dream.ui.AboutAppVersionCallback

class AboutAppActivity : BindingActivity<ActivityAboutAppBinding>() {

    var permissionHelper: PermissionHelper? = null

    override fun initView() {
        // The version name from AppUtils is formatted into the text_version string resource.
        binding.tvVersion.text = getString(R.string.text_version, AppUtils.versionName(this))

        binding.flCheckUpdate.onClick {
            showLoadingDialog(true)
            // RxLife.asOnMain delivers the result on the main thread and ties the subscription to
            // this activity's lifecycle.
            RxHttp.postJson("https://203.0.113.10:8085/api/terminal/updateVersion")
                .addParam("type", 1)
                .applyParser(VersionInfo::class.java)
                .`as`(RxLife.asOnMain(this@AboutAppActivity))
                .subscribe(AboutAppVersionCallback(this@AboutAppActivity))
        }

        binding.flUserAgreement.onClick {
            startActivity<WebViewActivity>(
                "web_url" to "http://pages.example/page/protocol.html"
            )
        }

        binding.flPrivacyPolicy.onClick {
            startActivity<WebViewActivity>(
                "web_url" to "http://pages.example/page/privacy.html"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null-safe call makes this a no-op when no helper was created.
        permissionHelper?.release()
    }
}
