// Stand-in for the XXPermissions-like permission-request library (not served): the permissions
// the app asks for.
package permissions

import android.Manifest
import android.os.Build

object LocationPermissions {
    @JvmStatic
    fun fineLocation() = PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "location_group", Build.VERSION_CODES.BASE)

    @JvmStatic
    fun coarseLocation() = PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION, "location_group", Build.VERSION_CODES.BASE)

    @JvmStatic
    fun readAccess() = PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "storage_group", Build.VERSION_CODES.JELLY_BEAN)

    @JvmStatic
    fun writeAccess() = PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "storage_group", Build.VERSION_CODES.BASE)

    @JvmStatic
    fun camera() = PermissionItem(Manifest.permission.CAMERA, "", Build.VERSION_CODES.BASE)
}
