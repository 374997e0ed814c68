package com.dordetro.jue.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.jetbrains.anko.internals.AnkoInternals
import com.dordetro.jue.SplashActivity

class SchemeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnkoInternals.internalStartActivity(this, SplashActivity::class.java, emptyArray())
        finish()
    }
}
