// Stand-in for the XXPermissions-like permission-request library (not served): runs a request.
// No user answers a prompt here, so the answer is the platform's grant state (under Robolectric:
// what the shadow grants).
package interceptor

import android.app.Activity
import permissions.PermissionItem
import permissions.PermissionResultListener

open class PermissionInterceptor {
    open fun launchRequest(activity: Activity, items: List<PermissionItem>, callback: PermissionResultListener) {
        val granted = ArrayList<PermissionItem>()
        val denied = ArrayList<PermissionItem>()
        for (item in items) {
            if (item.isGranted(activity)) granted.add(item) else denied.add(item)
        }
        callback.onResult(granted, denied)
    }
}
