package activitystack

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Process
import com.syvonor.liveApp.app.AppApplication

/**
 * Keeps the app's open activities, oldest first, so that they can be closed together.
 */
object ActivityManager : Application.ActivityLifecycleCallbacks {

    lateinit var application: AppApplication
        private set

    private val activities = ArrayList<Activity>()

    fun init(app: AppApplication) {
        application = app
        activities.clear()
        app.registerActivityLifecycleCallbacks(this)
    }

    /** Finishes every open activity that is not of one of these classes. */
    fun finishAllActivitiesExcept(vararg classes: Class<out Activity>) {
        for (activity in ArrayList(activities)) {
            if (classes.none { it == activity.javaClass } && !activity.isFinishing) {
                activity.finish()
            }
        }
    }

    /** Closes every activity and ends the process. */
    fun exit() {
        finishAllActivitiesExcept()
        Process.killProcess(Process.myPid())
    }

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
