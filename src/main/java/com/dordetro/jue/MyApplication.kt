/*
 * Sets up process-wide state once at app start: it turns off logging, points AppUtils at a private
 * preferences file, starts the analytics SDK from manifest meta-data, and installs the global HTTP
 * request and response hooks plus an RxJava error handler. All of it runs in onCreate after
 * super.onCreate(), so base-class setup happens first.
 */
package com.dordetro.jue

import android.content.pm.PackageManager

import com.app.base.net.RxHttpPlugins
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import app.common.AuthHeaderInterceptor
import app.common.RxErrorHandler
import app.common.TokenRefreshFunction

import app.base.AppContext
import app.base.BaseApplication
import app.base.log.AppLog

import app.util.AppUtils

import io.reactivex.plugins.RxJavaPlugins

class MyApplication : BaseApplication() {
    @JvmField
    val lock = Any()

    override fun onCreate() {
        super.onCreate()
        // 日志打印开关
        AppLog.enabled = false
        // 设置SharedPreferences的文件名为brainUp
        AppUtils.sharedPreferences =
            AppContext.context.getSharedPreferences("brainUp", MODE_PRIVATE)
        // 友盟统计初始化
        val appInfo = packageManager.getApplicationInfo(
            packageName, PackageManager.GET_META_DATA
        )
        // ApplicationInfo.metaData is null when the manifest has no application meta-data, and in
        // that case the SDK init block is skipped.
        val metaData = appInfo.metaData
        metaData?.run {
            // A missing key yields null here, and that null is passed to the SDK unchanged.
            val appKey = metaData.getString("UMENG_APPKEY")
            val channel = metaData.getString("UMENG_CHANNEL")
            AppLog.log("UMManager --> appKey=$appKey, channel=$channel")
            // 在此处初始化sdk
            UMConfigure.init(
                applicationContext,
                appKey,
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )
            UMConfigure.setLogEnabled(false)
        }
        // 页面埋点自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        // 调试日志
        UMConfigure.setLogEnabled(false)

        // Registers the auth-header function for outgoing requests and a token-refresh function,
        // built with this application, for responses.
        RxHttpPlugins.setRequestFunc(AuthHeaderInterceptor)
        RxHttpPlugins.setResponseFunc(TokenRefreshFunction(this))

        // 设置全局错误处理
        RxJavaPlugins.setErrorHandler(RxErrorHandler(this))
    }
}
