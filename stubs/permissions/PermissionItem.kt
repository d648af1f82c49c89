// Stand-in for the XXPermissions-like permission-request library (not served): one runtime
// permission, with its group and the Android version it came with. Its state is the platform's
// grant state (under Robolectric: what the shadow grants).
package permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionItem(
    private val name: String,
    private val group: String,
    private val fromVersion: Int
) {
    fun permissionName(): String = name

    fun permissionGroup(): String = group

    fun fromAndroidVersion(): Int = fromVersion

    fun isGranted(context: Context?): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED

    /** Denied and the platform no longer shows its prompt for it. */
    fun isDoNotAskAgain(activity: Activity): Boolean =
        !isGranted(activity) && !activity.shouldShowRequestPermissionRationale(name)
}
