/*
 * Opens SplashActivity and finishes the login screen; LoginCallback runs it when the success toast
 * closes.
 */
package app.login

import com.dordetro.jue.SplashActivity
import com.dordetro.jue.ui.account.LoginActivity
import org.jetbrains.anko.startActivity

class SplashNavigator(private val activity: LoginActivity) : () -> Unit {

    override fun invoke() {
        activity.startActivity<SplashActivity>()
        activity.finish()
    }
}
