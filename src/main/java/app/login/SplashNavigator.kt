package app.login

import com.dordetro.jue.SplashActivity
import com.dordetro.jue.ui.account.LoginActivity
import org.jetbrains.anko.internals.AnkoInternals

class SplashNavigator(private val activity: LoginActivity) : () -> Unit {

    override fun invoke() {
        AnkoInternals.internalStartActivity(activity, SplashActivity::class.java, arrayOf())
        // Finish the login screen so Back does not return to it.
        activity.finish()
    }
}
