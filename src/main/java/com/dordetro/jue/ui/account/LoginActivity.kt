/*
 * Login screen with two modes, password and SMS code, which share one input field and are switched
 * by tapping the subtitle. The login button checks the phone number, shows a loading dialog and
 * sends a JSON POST whose fields depend on isPasswordMode. The reply is parsed into TokenInfo,
 * tied to this activity's lifecycle through RxLife and handed to LoginCallback. The code button
 * sends a separate SMS request whose reply goes to VerifyCodeCallback. initView registers every
 * listener and then calls updateLoginMode once, so the first layout matches the starting mode.
 */
package com.dordetro.jue.ui.account

import android.os.CountDownTimer
import android.view.View

import androidx.core.content.ContextCompat

import app.base.binding.BindingActivity
import app.base.widget.PasswordVisibilityListener
import app.login.LoginCallback
import app.login.VerifyCodeCallback
import app.core.share.UserSession
import app.ui.ToastDialog

import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.TokenInfo
import com.dordetro.jue.databinding.ActivityLoginBinding
import com.dordetro.jue.ui.my.VerifyPhoneActivity
import com.rxjava.rxlife.RxLife

import app.base.widget.onSingleClick

import app.base.ext.textOf
import app.util.AppUtils

import org.jetbrains.anko.startActivity

class LoginActivity : BindingActivity<ActivityLoginBinding>() {

    /**
     * Chooses both the request the login button sends and the layout updateLoginMode draws; it
     * starts true, so the screen opens in password mode.
     */
    var isPasswordMode: Boolean = true
    var countDownTimer: CountDownTimer? = null
    override fun initView() {
        binding.btnLogin.onSingleClick {
            if (AppUtils.isPhoneValid(binding.edtPhone)){
                showLoadingDialog(false)
                val phone = binding.edtPhone.textOf()
                // The same field holds either the password or the SMS code, depending on the
                // current mode.
                val password = binding.edtPassword.textOf()
                (if (isPasswordMode){
                    // In password mode, both phone and password are encrypted with the session
                    // key.
                    RxHttp
                        .postJson("https://203.0.113.10:8085/api/user/login")
                        .addEncryptParam("phone",phone, UserSession.aesPublicKey)
                        .addEncryptParam("password",password, UserSession.aesPublicKey)
                } else {
                    // In code mode, only the phone is encrypted, and the code is sent as a plain
                    // msgCode parameter.
                    RxHttp
                        .postJson("https://203.0.113.10:8085/api/user/login")
                        .addEncryptParam("phone",phone, UserSession.aesPublicKey)
                        .addParam("msgCode",password)
                }).applyParser(TokenInfo::class.java)
                    .`as`(RxLife.`as`(this@LoginActivity))
                    .subscribe(LoginCallback(this@LoginActivity))
            }
        }
        // 忘记密码
        binding.tvForgetPassword.onSingleClick {
            startActivity<VerifyPhoneActivity>("type" to 4)
        }
        // 获取验证码
        binding.tvVerifyCode.onSingleClick {
            if (AppUtils.isPhoneValid(binding.edtPhone)){
                showLoadingDialog(false)
                val phone = binding.edtPhone.textOf()
                // The reply is parsed as Any, so this screen keeps no typed result from the code
                // request.
                RxHttp
                    .postJson("https://203.0.113.10:8085/api/sms/smsCode")
                    .addEncryptParam("phone",phone, UserSession.aesPublicKey)
                    .addParam("type", 3)
                    .applyParser(Any::class.java)
                    .`as`(RxLife.`as`(this@LoginActivity))
                    .subscribe(VerifyCodeCallback(this@LoginActivity))
            }
        }
        // 密码模式开关
        binding.tvSubtitle.onSingleClick {
            // Flipping the flag and then redrawing keeps the controls in step with it, and the
            // field is emptied on every switch.
            isPasswordMode = !isPasswordMode
            updateLoginMode()
        }
        // 密码可见切换
        val edtPassword = binding.edtPassword
        binding.togglePassword.setOnCheckedChangeListener(PasswordVisibilityListener(edtPassword))
        // updateLoginMode runs next and sets the toggle again, so this checked state does not
        // last.
        binding.togglePassword.isChecked = true
        // 模式更新
        updateLoginMode()
    }

    override fun loadData() {
    }

    /**
     * Sets the title, subtitle, input type and hint, clears the field, and shows either the
     * forgot-password link and visibility toggle or the get-code button.
     */
    fun updateLoginMode() {
        if (isPasswordMode) {
            // 密码模式
            binding.tvTitle.text = "密码登录"
            binding.tvSubtitle.text = "验证码登录"

            binding.edtPassword.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.edtPassword.hint = "请输入密码"
            binding.edtPassword.setText(null)

            binding.tvForgetPassword.visibility = View.VISIBLE // 显示忘记密码
            binding.togglePassword.visibility = View.VISIBLE  // 显示开关
            binding.tvVerifyCode.visibility = View.GONE        // 隐藏获取验证码按钮
            binding.togglePassword.isChecked = false
        } else {
            // 验证码模式
            binding.tvTitle.text = "验证码登录"
            binding.tvSubtitle.text = "密码登录"

            // Code mode limits the field to numeric input.
            binding.edtPassword.inputType = android.text.InputType.TYPE_CLASS_NUMBER
            binding.edtPassword.hint = "请输入验证码"
            binding.edtPassword.setText(null)

            // INVISIBLE keeps the link's layout space while it is hidden, unlike the GONE used for
            // the toggle and code button.
            binding.tvForgetPassword.visibility = View.INVISIBLE // 隐藏忘记密码
            binding.togglePassword.visibility = View.GONE      // 隐藏开关
            binding.tvVerifyCode.visibility = View.VISIBLE       // 显示获取验证码按钮
            binding.togglePassword.isChecked = true
        }
    }

    /**
     * Builds a ToastDialog with the login toast background and failed icon, shows it at once, and
     * returns whatever show() returns.
     */
    fun showToast(message: String) =
        ToastDialog(
            this,
            message,
            ContextCompat.getColor(this, R.color.text_primary),
            R.drawable.bg_toast_login,
            getDrawable(R.drawable.ic_toast_failed)
        ).show()
}
