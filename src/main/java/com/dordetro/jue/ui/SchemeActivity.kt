package com.dordetro.jue.ui

import android.os.Bundle
import app.launch.ActivityLauncher
import app.resid.activity.BaseActivity
import com.dordetro.jue.SplashActivity

class SchemeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityLauncher.startActivity(this, SplashActivity::class.java, emptyArray())
        finish()
    }
}
