/*
 * Runs the main screen: a home and a "my" tab that share one content container, a countdown to
 * 12:00 that decides whether posting is allowed, and in-app update downloads. loadData works out
 * the seconds left until noon. Before noon it starts a timer and sets inCountdown; from noon on it
 * shows a red zeroed clock. loadData also registers the download receiver and posts a version
 * check whose result goes to VersionCheckCallback. Downloads come from that broadcast or from
 * direct downloadApp calls, and a later onActivityResult with code 1001 triggers install.
 * onDestroy cancels the timer and releases the receiver and helpers.
 */
package com.dordetro.jue.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.binding.BindingActivity
import app.base.update.DialogManager
import app.base.permission.PermissionHelper
import app.base.log.AppLog
import app.base.core.util.FragmentHelper
import app.core.share.UserSession
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import app.main.LottieEndListener
import app.main.MainActivityCallback
import app.main.MainCountdownTimer
import app.main.VersionCheckCallback
import app.request.RequestHelper
import app.ui.ToastDialog
import app.utils.registerLocalReceiver
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.VersionInfo
import com.dordetro.jue.databinding.ActivityMainBinding
import com.dordetro.jue.ui.account.LoginActivity
import com.dordetro.jue.ui.home.HomeFragment
import com.dordetro.jue.ui.my.MyFragment
import com.rxjava.rxlife.RxLife
import java.util.Calendar
import kotlin.math.abs

class MainActivity : BindingActivity<ActivityMainBinding>() {
    /**
     * Held so that a later loadData or onDestroy can cancel the running timer; it stays null until
     * a loadData before noon starts one.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Gates the post button; loadData sets it to true before noon but never sets it back to false.
     */
    var inCountdown = false

    private var appDownloader: DialogManager? = null
    private var storagePermission: PermissionHelper? = null

    /**
     * Both tab fragments are created once with the activity and reused on every tab switch instead
     * of being recreated.
     */
    private val homeFragment = HomeFragment()
    private val myFragment = MyFragment()

    //是否显示星球
    private var isPlanetMode = true

    /**
     * A true "login" extra passes null to UserSession.updateTokenInfo, opens LoginActivity and
     * closes this screen; any other intent is ignored.
     */
    override fun handleIntent(intent: Intent) {
        if (intent.getBooleanExtra("login", false)) {
            UserSession.updateTokenInfo(null)
            startActivity<LoginActivity>()
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun loadData() {
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val second = calendar[Calendar.SECOND]
        // Seconds since midnight, e.g. 10:30:15 gives 10*3600 + 30*60 + 15 = 37815.
        val currentTime = hour * 60 * 60 + minute * 60 + second

        //距离中午的差值
        val timeDifference = currentTime - 12 * 60 * 60;

        if (timeDifference < 0) {
            inCountdown = true
            // The remaining time in milliseconds, e.g. 5385 * 1000 = 5385000.
            val time = abs(timeDifference) * 1000L
            // Any earlier timer is cancelled first, so repeated loadData calls never leave two
            // timers ticking.
            countDownTimer?.cancel()
            countDownTimer = null
            binding.tvCountdownTime.setOnClickListener(null)
            countDownTimer = MainCountdownTimer(this, time, time, 1000L).start()
        } else {
            // At or after 12:00:00 no timer is created and inCountdown keeps whatever value it
            // already had.
            binding.tvCountdownTime.text = "00:00:00"
            binding.tvCountdownTime.setTextColor(Color.parseColor("#ff2442"))
        }

        // Registered on each loadData and unregistered once in onDestroy.
        registerDownloadReceiver(this)
        // The version check is bound to this activity through RxLife.asOnMain, and its result is
        // handed to VersionCheckCallback.
        RequestHelper.request(1, RxHttp.postJson("https://203.0.113.10:8085/api/terminal/updateVersion"),
                "type", VersionInfo::class.java)
                .`as`(RxLife.asOnMain(this))
                .subscribe(VersionCheckCallback(this))
    }

    override fun initView() {
        binding.ivHome.onClick {
            FragmentHelper.showFragment(binding.flContent.id, supportFragmentManager, homeFragment)
            // A tap on the already selected home tab toggles isPlanetMode and swaps the child
            // fragment inside homeFragment. A tap coming from the "my" tab only moves the
            // selection.
            if (binding.ivHome.isSelected) {
                isPlanetMode = !isPlanetMode

                // When the toggle yields true, the icon becomes the planet selector with label 首页
                // and homeFragment shows its list child. When it yields false, the list selector,
                // label 列表 and the planet child are used.
                if (isPlanetMode) {
                    binding.ivHome.setImageResource(R.drawable.selector_home_planet)
                    binding.tvHome.text = "首页"

                    homeFragment.showList = true
                    // If the child fragment is still null, only the icon, label and showList
                    // change.
                    homeFragment.listFragment?.let {
                        FragmentHelper.showFragment(homeFragment.binding.homeParent.id, homeFragment.childFragmentManager, it)
                    }
                } else {
                    binding.ivHome.setImageResource(R.drawable.selector_home_list)
                    binding.tvHome.text = "列表"

                    homeFragment.showList = false
                    homeFragment.planetFragment?.let {
                        FragmentHelper.showFragment(homeFragment.binding.homeParent.id, homeFragment.childFragmentManager, it)
                    }
                }

            } else {
                binding.ivMy.isSelected = false
                binding.ivHome.isSelected = true
            }
        }
        binding.ivMy.onClick {
            FragmentHelper.showFragment(binding.flContent.id, supportFragmentManager, myFragment)
            binding.ivMy.isSelected = true
            binding.ivHome.isSelected = false
        }

        binding.lottiePost.onClick {
            // Outside the countdown, a tap only shows the toast and the animation never starts.
            if (!inCountdown) {
                ToastDialog(this@MainActivity, "今日发布梦境时间已过\n请明天再来发布吧", Color.WHITE, R.drawable.bg_toast_post).show()
                return@onClick
            }
            // Disabled so further taps are ignored while the animation plays; LottieEndListener
            // receives the view and this activity for when it finishes.
            binding.lottiePost.isEnabled = false
            binding.lottiePost.addAnimatorListener(LottieEndListener(binding.lottiePost, this@MainActivity))
            binding.lottiePost.playAnimation()
        }

        // Marking home as selected before the synthetic click sends it down the toggle branch, so
        // isPlanetMode starts flipped from true to false, which means list icon and planet child.
        binding.ivHome.isSelected = true
        binding.ivHome.performClick()
        binding.lottiePost.frame = 1
    }

    //<editor-fold desc="下载新版本">
    fun downloadApp(url: String, forceWriteSdCard: Boolean = false) {
        // Created lazily on the first download and reused after that.
        if (appDownloader == null)
            appDownloader = DialogManager(this, "Jue")

        // With forceWriteSdCard, the download waits on a WRITE_EXTERNAL_STORAGE request, and
        // MainActivityCallback carries the url. Otherwise DialogManager downloads at once.
        if (forceWriteSdCard) {
            if (storagePermission == null)
                storagePermission = PermissionHelper(this)
            storagePermission!!.request(MainActivityCallback(this, url), Manifest.permission.WRITE_EXTERNAL_STORAGE)

        } else {
            appDownloader!!.download(url)
        }
    }

    private val downloadReceiver = DownloadReceiver()
    /**
     * Inner so that onReceive can call this activity's downloadApp. It always uses the default
     * forceWriteSdCard of false.
     */
    inner class DownloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val url = intent?.getStringExtra("download_app_url")
            // A missing, null or empty "download_app_url" extra is ignored.
            if (url?.isNotEmpty() == true)
                downloadApp(url)
        }
    }

    private fun registerDownloadReceiver(context: Context) {
        context.registerLocalReceiver(downloadReceiver, "com.dordetro.jue.action.ACTION_DOWNLOAD_APP")
    }

    private fun unregisterDownloadReceiver(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver)
    }
    //</editor-fold>

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Install runs only after a download was set up in this activity and request 1001 returns
        // RESULT_OK.
        if (appDownloader != null) {
            if (requestCode == 1001
                && resultCode == RESULT_OK
            ) {
                AppLog.logWithTag(DialogManager.TAG, "onActivityResult:${data?.toString() ?: "null"}")
                appDownloader?.install()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Relaunches go through the same handleIntent, so a "login" extra on a running instance
        // also logs out.
        if (intent != null)
            handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer here stops it from ticking against a destroyed activity.
        countDownTimer?.cancel()
        unregisterDownloadReceiver(this)
        storagePermission?.release()
        appDownloader?.release()
    }
}
