package app.camera.compat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** Activity state and intent checks made before a callback starts or touches a screen. */
object ActivityUtils {

    @JvmStatic
    fun isDestroyed(activity: Activity?): Boolean =
        activity == null || activity.isDestroyed

    @JvmStatic
    fun isActivityUnavailable(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun isIntentResolvable(context: Context, intent: Intent?): Boolean =
        intent != null && context.packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
}
