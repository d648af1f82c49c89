package com.syvonor.liveApp.app

import android.app.Application
import activitystack.ActivityManager
import app.ui.action.ToastUtils

/**
 * The app's start: sets up toasts and the activity stack.
 */
class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
        ActivityManager.init(this)
    }
}
