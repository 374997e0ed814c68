package app.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * The running application and its activities, set up by [BaseApplication.onCreate].
 */
object AppContext {
    lateinit var application: Application
        private set

    val context: Context
        get() = application

    /** Created and not yet destroyed activities, oldest first. */
    private val activities = ArrayList<Activity>()

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    internal fun init(app: Application) {
        application = app
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /** The activity on top of the stack, or null when none is alive. */
    fun currentActivity(): Activity? = activities.lastOrNull()
}
