package com.dordetro.jue.ui.my

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.base.binding.BindingActivity
import app.dialog.CacheClearTask
import app.dialog.CacheManager
import app.ui.CommonDialog
import app.dream.ui.ShareCallback
import app.core.share.UserSession
import app.core.share.UserSettingHolder
import com.app.base.net.RxHttp
import com.dordetro.jue.been.ShareInfo
import com.dordetro.jue.databinding.ActivitySettingBinding
import com.dordetro.jue.ui.MainActivity
import com.rxjava.rxlife.RxLife
import com.umeng.socialize.UMShareAPI
import e.e.a.b
import e.e.a.s.g_2
import e.e.a.s.j_2
import i.a.m0.v
import java.io.File
import l.a.a.b.a

class SettingActivity : BindingActivity<ActivitySettingBinding>() {

    companion object {
        const val defaultCacheState: Int = 0
    }

    override fun initView() {
        binding.switchPush.setCheckedChangeCallback(PushSwitchListener)

        binding.flPhoneBinding.v {
            CommonDialog(
                this@SettingActivity,
                "更换绑定手机号",
                "当前绑定的手机号码为" + UserSession.userInfo.phone,
                "取消",
                DismissDialogAction,
                "更换",
                {
                    a.a(this@SettingActivity, ChangeBindPhoneActivity::class.java, arrayOf())
                    it.dismiss()
                }
            ).show()
        }
        binding.flSettingPassword.v {
            //启动验证手机号
            a.a(
                this@SettingActivity,
                VerifyPhoneActivity::class.java,
                arrayOf("type" to 1)
            )
        }
        binding.flClearCache.v {
            val context: Context = this@SettingActivity
            try {
                // 主线程中另开线程执行清理
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Thread(CacheClearTask(context)).start()
                } else {
                    b.c(context).b()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // 仅在主线程中清理内存中的缓存
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    val imageLoader = b.c(context)
                    j_2.a()
                    (imageLoader.c as g_2).e(0L)
                    imageLoader.b_3.b()
                    imageLoader.f.b()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            CacheManager.deleteFolder("${context.externalCacheDir}${File.separator}image_manager_disk_cache")
            binding.tvCacheSize.text = CacheManager.getCacheSize(this@SettingActivity)
        }
        binding.flShareApp.v {
            showLoadingDialog(true)
            RxHttp.postJson("http://203.0.113.10:8085/api/terminal/share").applyParser(ShareInfo::class.java)
                .`as`(RxLife.asOnMain(this@SettingActivity)).subscribe(ShareCallback(this@SettingActivity))
        }
        binding.flAboutUs.v {
            a.a(this@SettingActivity, AboutAppActivity::class.java, arrayOf())
        }
        binding.flFeedback.v {
            a.a(this@SettingActivity, FeedbackActivity::class.java, arrayOf())
        }
        binding.flSignOut.v {
            a.a(this@SettingActivity, MainActivity::class.java, arrayOf("login" to true))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val shareAPI = UMShareAPI.get(this)
        shareAPI.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        val shareAPI = UMShareAPI.get(this)
        shareAPI.release()
    }

    override fun onResume() {
        super.onResume()

        binding.tvSetPwdStatus.text = UserSession.userInfo.passwordSet
        binding.switchPush.setCheckedNotCallback(
            UserSettingHolder.userSetting.checkPush
        )
        binding.tvCacheSize.text = CacheManager.getCacheSize(this)
    }
}
