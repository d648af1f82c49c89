/*
 * Only activity creation is watched: when a TUIC2CChatActivity is created while
 * EnabledFlags.isEnabled() returns true, the guard shows a blocking toast and finishes that
 * activity, and every other lifecycle callback is empty.
 */
package com.syvonor.liveApp.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ui.action.ToastUtils
import com.syvonor.liveApp.R
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity

/**
 * Youth mode: close TUIC2CChatActivity (私聊详情) as soon as it is created.
 */
class ActivityLifecycleGuard : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is TUIC2CChatActivity && EnabledFlags.isEnabled()) {
            ToastUtils.showText(activity.getString(R.string.youth_mode_private_chat_blocked))
            // Finishing inside the creation callback closes the private chat page right after it
            // is created, while any other activity is left alone.
            activity.finish()
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
