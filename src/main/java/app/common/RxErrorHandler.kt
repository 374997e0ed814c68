/*
 * Logs each Throwable it receives under the RxJavaPlugins.setErrorHandler tag, then reports it
 * through MobclickAgent with the application as context.
 */
package app.common

import app.base.log.AppLog
import com.dordetro.jue.MyApplication
import com.umeng.analytics.MobclickAgent
import io.reactivex.functions.Consumer

/**
 * RxJava 异常抓取
 *
 */
class RxErrorHandler(private val application: MyApplication) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // 此处的异常即捕获到的异常
        AppLog.error("RxJavaPlugins.setErrorHandler", throwable)
        MobclickAgent.reportError(application, throwable)
    }
}
