/*
 * Shows one web page from the "web_url" extra in a WebView that is built in code and made to fill
 * llParent. loadUrl is lateinit, so handleIntent must run before initView reads it, or the read
 * throws. The chrome client uses seekBar as a loading bar. The first nonzero progress animates it
 * from 0 to 20% of max, and progress 100 animates it on to max. JavaScript alert, confirm and
 * prompt calls are only logged and then passed to the default handling.
 */
package com.dordetro.jue.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import app.base.binding.BindingActivity
import app.base.log.AppLog
import app.base.widget.AppWebView
import app.base.widget.SeekBarEndListener
import app.base.widget.SeekBarStartListener
import com.dordetro.jue.databinding.ActivityWebViewBinding
import java.lang.ref.SoftReference

class WebViewActivity : BindingActivity<ActivityWebViewBinding>() {
    private lateinit var loadUrl: String
    private var webView: AppWebView? = null

    /**
     * True from the first nonzero progress report until progress 100, so the start animation plays
     * once per load and not on every progress step.
     */
    var isLoading = false

    override fun handleIntent(intent: Intent) {
        // The !! makes a missing "web_url" extra throw right away.
        loadUrl = intent.getStringExtra("web_url")!!
    }

    override fun initView() {
        val webViewRef = SoftReference<Context>(this)
        webView = AppWebView(webViewRef.get())
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // 实现加载动画
                if (newProgress == 100) {
                    isLoading = false
                    val seekBar = binding.seekBar
                    // An already full bar is left alone, so the end animation never restarts from
                    // max.
                    if (seekBar.progress < seekBar.max) {
                        AppLog.logWithTag("WebViewSeekBar", "end()")
                        seekBar.visibility = View.VISIBLE
                        seekBar.stopAnimation()
                        seekBar.animateProgress(seekBar.progress, seekBar.max, 500, SeekBarEndListener(seekBar))
                    }
                } else if (newProgress > 0 && !isLoading) {
                    isLoading = true
                    val seekBar = binding.seekBar
                    AppLog.logWithTag("WebViewSeekBar", "start()")
                    seekBar.visibility = View.VISIBLE
                    AppLog.logWithTag("WebViewSeekBar", "startFrom0To20()")
                    seekBar.stopAnimation()
                    // With a max of 100 this animates from 0 to (100 * 0.2).toInt() = 20. The
                    // running animation is stopped first so two animations never overlap.
                    seekBar.animateProgress(0, (seekBar.max * 0.2).toInt(), 500, SeekBarStartListener(seekBar))
                }
                AppLog.log("webview onProgressChanged = $newProgress")
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                AppLog.log("webview onJsAlert url=$url, message=$message, result=$result, ")
                // Returning the super result keeps the platform's default alert handling.
                return super.onJsAlert(view, url, message, result)
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                AppLog.log("webview onJsConfirm url=$url, message=$message, result=$result, ")
                return super.onJsConfirm(view, url, message, result)
            }

            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ): Boolean {
                AppLog.log("webview onJsPrompt url=$url, message=$message, result=$result, ")
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }
        }
        webView!!.loadUrl(loadUrl)

        // -1 for both sizes is MATCH_PARENT, so the WebView fills llParent.
        binding.llParent.addView(webView, LinearLayout.LayoutParams(-1, -1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed before views are removed, and llParent is cleared so the
        // destroyed view is no longer attached.
        webView?.destroy()
        webView?.removeAllViews()
        binding.llParent.removeAllViews()
    }
}
