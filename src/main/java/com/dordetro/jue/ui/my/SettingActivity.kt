/*
 * Settings screen that wires each row to an action: the push toggle, rebinding the phone, password
 * setup through phone verification, cache clearing, sharing, about, feedback and sign-out.
 * onResume reloads the password status, the push switch and the cache size each time the screen
 * comes back, so changes made in child screens show up. Sharing goes through a network request
 * whose result ShareCallback handles. The UMShareAPI instance gets this activity's results and is
 * released on destroy.
 */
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
import com.bumptech.glide.Glide
import app.base.widget.onSingleClick
import java.io.File
import org.jetbrains.anko.startActivity

class SettingActivity : BindingActivity<ActivitySettingBinding>() {

    companion object {
        const val defaultCacheState: Int = 0
    }

    override fun initView() {
        binding.switchPush.setCheckedChangeCallback(PushSwitchListener)

        binding.flPhoneBinding.onSingleClick {
            CommonDialog(
                this@SettingActivity,
                "更换绑定手机号",
                "当前绑定的手机号码为" + UserSession.userInfo.phone,
                "取消",
                DismissDialogAction,
                "更换",
                {
                    startActivity<ChangeBindPhoneActivity>()
                    it.dismiss()
                }
            ).show()
        }
        binding.flSettingPassword.onSingleClick {
            //启动验证手机号
            startActivity<VerifyPhoneActivity>("type" to 1)
        }
        // Glide's disk cache is cleared off the main thread and its memory cache on it, then the
        // image folder under the external cache dir is deleted. Each Glide step catches its own
        // exception so the remaining steps still run.
        binding.flClearCache.onSingleClick {
            val context: Context = this@SettingActivity
            try {
                // 主线程中另开线程执行清理
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // The size is shown again once the disk cache is cleared.
                    Thread { CacheClearTask(context).run(); runOnUiThread { binding.tvCacheSize.text = CacheManager.getCacheSize(context) } }.start()
                } else {
                    // This code is already off the main thread, so the disk cache is cleared
                    // synchronously.
                    Glide.get(context).clearDiskCache()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // 仅在主线程中清理内存中的缓存
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Glide.get(context).clearMemory()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            CacheManager.deleteFolder("${context.externalCacheDir}${File.separator}image_manager_disk_cache")
            // The size is shown right away, so while the background clear is still running this
            // figure can be stale until that thread updates it.
            binding.tvCacheSize.text = CacheManager.getCacheSize(this@SettingActivity)
        }
        binding.flShareApp.onSingleClick {
            showLoadingDialog(true)
            RxHttp.postJson("https://203.0.113.10:8085/api/terminal/share").applyParser(ShareInfo::class.java)
                .`as`(RxLife.asOnMain(this@SettingActivity)).subscribe(ShareCallback(this@SettingActivity))
        }
        binding.flAboutUs.onSingleClick {
            startActivity<AboutAppActivity>()
        }
        binding.flFeedback.onSingleClick {
            startActivity<FeedbackActivity>()
        }
        binding.flSignOut.onSingleClick {
            // Sign-out is handed to MainActivity through the login extra.
            startActivity<MainActivity>("login" to true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to UMShareAPI so that results of share flows started
        // here reach it.
        val shareAPI = UMShareAPI.get(this)
        shareAPI.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        val shareAPI = UMShareAPI.get(this)
        // Releases the UMShareAPI instance obtained for this activity.
        shareAPI.release()
    }

    override fun onResume() {
        super.onResume()

        binding.tvSetPwdStatus.text = UserSession.userInfo.passwordSet
        // Sets the switch without firing its callback, so restoring the saved state does not write
        // it back through PushSwitchListener.
        binding.switchPush.setCheckedNotCallback(
            UserSettingHolder.userSetting.checkPush
        )
        binding.tvCacheSize.text = CacheManager.getCacheSize(this)
    }
}
