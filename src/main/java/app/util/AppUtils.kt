package app.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.Toast
import app.base.ext.textOf
import java.io.Closeable
import java.io.IOException
import java.util.Locale
import kotlin.random.Random

object AppUtils {
    /** The application's preference file (brainUp), set by MyApplication. */
    lateinit var sharedPreferences: SharedPreferences

    fun getString(key: String, default: String?): String? = sharedPreferences.getString(key, default)

    fun putValue(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    fun putValue(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    /** False once an Activity context is finishing or destroyed; other contexts count as alive. */
    fun isAlive(context: Context): Boolean =
        context !is Activity || !(context.isFinishing || context.isDestroyed)

    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    fun randomIndex(size: Int): Int = Random.nextInt(size)

    /** Colours every occurrence of each word in [text]. */
    fun highlightWords(text: Spannable, words: List<String>, color: Int) {
        val str = text.toString()
        for (word in words) {
            if (word.isEmpty()) continue
            var start = str.indexOf(word)
            while (start >= 0) {
                text.setSpan(ForegroundColorSpan(color), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = str.indexOf(word, start + word.length)
            }
        }
    }

    fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** A mainland mobile number: 11 digits starting with 1. Says so in a toast when it is not. */
    fun isPhoneValid(editText: EditText): Boolean {
        val valid = Regex("1\\d{10}").matches(editText.textOf())
        if (!valid) {
            Toast.makeText(editText.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
        }
        return valid
    }

    /** [value] with [decimals] digits after the point, e.g. (1.2345f, 1) gives "1.2". */
    fun formatNumber(value: Float, decimals: Int): String = String.format(Locale.US, "%.${decimals}f", value)

    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
