/*
 * Acts as the launch screen: it requests an AES key in the background, may show the privacy
 * dialog, and then routes to login, personal-info setup or the main screen from the stored
 * session. On the dialog path, navigation waits until PrivacyDialogListener calls navigateToNext
 * back; otherwise it happens at once.
 */
package com.dordetro.jue

import android.text.TextUtils

import com.app.base.net.RxHttp
import com.dordetro.jue.been.AesKeyInfo
import com.dordetro.jue.been.USER_TYPE_NEW
import com.dordetro.jue.databinding.ActivitySplashBinding
import com.dordetro.jue.ui.MainActivity
import com.dordetro.jue.ui.account.LoginActivity
import com.dordetro.jue.ui.guide.SetPersonalInfoActivity

import app.base.binding.BindingActivity
import app.common.AesKeyCallback
import app.common.PrivacyDialog
import app.core.share.UserSession
import app.core.share.UserSettingHolder

import org.jetbrains.anko.startActivity

class SplashActivity : BindingActivity<ActivitySplashBinding>() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun loadData() {
        // 不是任务栈的根Activity时直接结束
        if (!isTaskRoot) {
            finish()
            return
        }
        // 请求AES密钥
        RxHttp.get("https://203.0.113.10:8085/api/token/getAes")
            .applyParser(AesKeyInfo::class.java)
            .subscribe(AesKeyCallback())
        // 是否弹出隐私声明页面
        val showPrivacyStatement: Boolean = UserSettingHolder.userSetting.showPrivacyStatement
        if (showPrivacyStatement) {
            PrivacyDialog(
                this,
                PrivacyDialogListener(0, this),
                PrivacyDialogListener(1, this)
            ).show()
        } else {
            navigateToNext()
        }
    }

    // 根据登录状态跳转到对应页面
    fun navigateToNext() {
        // An empty or null access token means no session, so login is shown; every branch calls
        // finish() so the splash leaves the back stack.
        if (TextUtils.isEmpty(UserSession.tokenInfo.accessToken)) {
            startActivity<LoginActivity>()
            finish()
        } else {
            if (UserSession.tokenInfo.type == USER_TYPE_NEW) {
                startActivity<SetPersonalInfoActivity>()
                finish()
            } else {
                startActivity<MainActivity>()
                finish()
            }
        }
    }
}
