/*
 * Entry point that immediately starts SplashActivity and finishes itself, so it never stays on the
 * back stack.
 */
package com.dordetro.jue.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.jetbrains.anko.startActivity
import com.dordetro.jue.SplashActivity

class SchemeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity<SplashActivity>()
        finish()
    }
}
