package app.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app's web view: pages run their scripts, and links open in this view.
 */
@SuppressLint("SetJavaScriptEnabled")
class AppWebView(context: Context?) : WebView(requireNotNull(context)) {
    init {
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
    }
}
