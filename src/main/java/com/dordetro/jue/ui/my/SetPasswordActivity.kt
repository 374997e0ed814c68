/*
 * Screen that checks a new password typed twice, then posts it with the SMS code to one of two
 * endpoints. handleIntent must run before initView, because the click handler reads the phone,
 * smsCode and isForgetPassword values that it fills. In forgot-password mode the phone is also
 * sent, encrypted; otherwise only the password and code go out. The title shows the mode and
 * whether a password is already set.
 */
package com.dordetro.jue.ui.my

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import app.base.binding.BindingActivity
import app.dream.ui.SetPasswordCallback
import app.core.share.UserSession
import com.app.base.net.RxHttp
import com.dordetro.jue.databinding.ActivitySetPasswordBinding
import com.rxjava.rxlife.RxLife
import app.base.ext.textOf
import app.base.widget.onSingleClick

/**
 * 设置或修改密码；is_forget_password 为 true 时找回密码。
 */
class SetPasswordActivity : BindingActivity<ActivitySetPasswordBinding>() {

    private var phone: String? = null
    private lateinit var smsCode: String
    private var isForgetPassword = false

    companion object {
        const val defaultCode: Int = 0
    }

    override fun handleIntent(intent: Intent) {
        phone = intent.getStringExtra("phone")
        // The starting intent must carry sms_code; without it the non-null assertion throws.
        smsCode = intent.getStringExtra("sms_code")!!
        isForgetPassword = intent.getBooleanExtra("is_forget_password", false)
    }

    override fun initView() {
        binding.btnConfirm.onSingleClick {
            val pwd = binding.edtPassword.textOf()
            // The pattern accepts 8 to 16 letters and digits that are neither all digits nor all
            // letters, so abc12345 passes and 12345678 fails.
            if (TextUtils.isEmpty(pwd) && pwd.count() >= 8 && pwd.count() <= 16 || !pwd.matches("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{8,16}\$".toRegex())) {
                Toast.makeText(this@SetPasswordActivity, "请输入8-16位字母和数字的密码组合！", Toast.LENGTH_SHORT).show()
                return@onSingleClick
            }
            val pwdAgain = binding.edtPasswordAgain.textOf()
            if (pwd != pwdAgain) {
                Toast.makeText(this@SetPasswordActivity, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show()
                return@onSingleClick
            }

            showLoadingDialog(false)

            val userPostRequest: RxHttp =
                if (isForgetPassword) {
                    RxHttp.postJson("https://203.0.113.10:8085/api/user/forgotPassword")
                        .addEncryptParam("phone", phone, UserSession.aesPublicKey)
                } else {
                    RxHttp.postJson("https://203.0.113.10:8085/api/user/updatePhonePassword")
                }
            // The password is encrypted with the session key in both modes, while the SMS code is
            // added as a plain parameter.
            val request = userPostRequest
                .addEncryptParam("password", pwd, UserSession.aesPublicKey)
                .addParam("msgCode", smsCode)

            // The subscription is tied to this activity's lifecycle through RxLife, and
            // SetPasswordCallback handles the response.
            request.applyParser(Any::class.java)
                .`as`(RxLife.`as`(this@SetPasswordActivity))
                .subscribe(SetPasswordCallback(this@SetPasswordActivity))
        }

        if (!isForgetPassword) {
            if ("已设置" == UserSession.userInfo.passwordSet) {
                binding.tvTitle.text = "修改密码"
            } else {
                binding.tvTitle.text = "设置新密码"
            }
        } else {//显示找回密码界面
            binding.tvTitle.text = "找回密码"
        }
    }
}
