package app.base

import android.app.Application

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set before a subclass goes on, so it can read AppContext right after super.onCreate().
        AppContext.init(this)
    }
}
