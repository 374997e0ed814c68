package com.dordetro.jue.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dordetro.jue.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI

/**
 * The start: runs the app in its host, Robolectric, as Android would. It starts the backend stand-in unless one
 * already listens at the origin the network layer reads (system property `api.origin`), boots `MyApplication` and
 * the launcher activity the manifest names, runs the main looper, follows each activity the app starts, and for
 * each screen prints its name and visible texts and saves a PNG under `target/screens/`.
 * With `-Dconsent=true` the privacy consent is stored first, so the app goes on to the login screen.
 * Run by `mvn -q -B test-compile exec:exec@start` (README); its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppHost {

    @Test
    fun run() {
        val origin = System.getProperty("api.origin").takeUnless { it.isNullOrEmpty() } ?: "http://127.0.0.1:8085"
        val port = URI(origin).port
        val server = if (listening(port)) null else StubServer().start(port)
        System.setProperty("api.origin", origin)
        val app = RuntimeEnvironment.getApplication()
        if (java.lang.Boolean.getBoolean("consent")) {
            app.getSharedPreferences("brainUp", Context.MODE_PRIVATE).edit()
                .putBoolean("show_privacy_statement", false).commit()
        }
        val screens = File("target/screens").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var count = 0
        while (intent != null && count < 12) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            count++
            show(File(screens, "%02d-%s".format(count, type.simpleName)), type.simpleName, activity.window.decorView)
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEachIndexed { i, dialog ->
                show(File(screens, "%02d-%s-dialog%d".format(count, type.simpleName, i + 1)),
                    "${type.simpleName} / ${dialog.javaClass.simpleName}", dialog.window!!.decorView)
                dialog.dismiss()
            }
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        server?.stop()
    }

    /** Lets the requests on other threads finish and runs what they post to the main looper. */
    private fun settle() {
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun show(file: File, title: String, root: View) {
        println("== $title")
        texts(root).forEach { println("   $it") }
        if (root.width == 0 || root.height == 0) {
            val metrics = root.resources.displayMetrics
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("${file.path}.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (picture: ${file.path}.png)")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf(if (view.text.isNullOrEmpty()) "[${view.hint ?: ""}]" else "[${view.text}]")
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun listening(port: Int) = try {
        Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 300) }
        true
    } catch (e: Exception) {
        false
    }
}
