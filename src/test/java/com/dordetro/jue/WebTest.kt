package com.dordetro.jue

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.dordetro.jue.ui.SchemeActivity
import com.dordetro.jue.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The web page with its progress bar; the deep link opens the app. */
class WebTest : AppTest() {

    /**
     * Advances the main looper's clock by ms and runs every task due in that span, so timed posts
     * run without real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun webPageLoadsWithAProgressBar() {
        val url = "http://page.example/page/privacy.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("web_url", url)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = page.binding.llParent.getChildAt(0) as WebView
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        val bar = page.binding.seekBar
        val chrome = shadowOf(web).webChromeClient
        chrome.onProgressChanged(web, 10)
        assertEquals(View.VISIBLE, bar.visibility)
        idle(11_000)
        // While the page loads the bar creeps to 90 % and waits there.
        assertEquals(bar.max * 9 / 10, bar.progress)
        chrome.onProgressChanged(web, 100)
        // After progress 100, 600 ms of looper time is allowed before the bar is expected hidden
        // and reset to 0.
        idle(600)
        assertEquals(View.GONE, bar.visibility)
        assertEquals(0, bar.progress)
    }

    @Test
    fun deepLinkOpensTheApp() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("jue://app")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The link is matched against the manifest's intent filters; the !! fails the test when no
        // activity matches.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!
        assertEquals(SchemeActivity::class.java.name, target.activityInfo.name)
        val scheme = Robolectric.buildActivity(SchemeActivity::class.java, link).setup().get()
        // The component's !! fails the test if SchemeActivity started an intent without an
        // explicit component.
        assertEquals(SplashActivity::class.java.name, shadowOf(scheme).nextStartedActivity.component!!.className)
        assertTrue(scheme.isFinishing)
    }
}
