package com.syvonor.liveApp.app

import android.app.Application
import activitystack.ActivityManager
import app.net.HttpGlobals
import app.ui.CrashHandler
import app.ui.action.ToastUtils
import com.syvonor.liveApp.http.model.RequestHandler
import com.syvonor.liveApp.http.model.RequestServer
import com.syvonor.liveApp.manager.ActivityLifecycleGuard
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The app's start: sets up toasts, the activity stack, the request stack's globals, the youth-mode
 * guard and the crash handler. The third-party SDKs start after privacy consent (SplashActivity).
 */
class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
        ActivityManager.init(this)
        HttpGlobals.init(this, RequestServer(), RequestHandler(this))
        // Without a header and footer, SmartRefreshLayout never refreshes or loads more.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        registerActivityLifecycleCallbacks(ActivityLifecycleGuard())
        // CrashHandler refuses a second registration in the same process.
        if (Thread.getDefaultUncaughtExceptionHandler() !is CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        }
    }
}
