package com.syvonor.liveApp.app

import android.app.Application
import activitystack.ActivityManager
import app.ui.CrashHandler
import app.ui.action.ToastUtils
import com.syvonor.liveApp.manager.ActivityLifecycleGuard

/**
 * The app's start: sets up toasts, the activity stack, the youth-mode guard and the crash handler.
 */
class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
        ActivityManager.init(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleGuard())
        // The handler is process-wide, so it is put in place once.
        if (Thread.getDefaultUncaughtExceptionHandler() !is CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        }
    }
}
