// Stand-in for the XXPermissions-like permission-request library (not served): what a request
// does with denied permissions. It hands the result on to the callback.
package interceptor

import android.app.Activity
import permissions.PermissionItem
import permissions.PermissionResultListener

interface PermissionRationale {
    fun onPermissionDenied(
        activity: Activity,
        deniedPermissions: ArrayList<PermissionItem>,
        grantedPermissions: ArrayList<PermissionItem>,
        adjustStratagy: ArrayList<PermissionItem>,
        permissionCallback: PermissionResultListener
    )
}
