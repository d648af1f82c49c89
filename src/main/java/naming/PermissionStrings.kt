package naming

import android.content.Context
import com.syvonor.liveApp.R
import permissions.PermissionItem

/** The label resource the permission hints use for a denied item, by its group; null if it has none. */
object PermissionStrings {

    @JvmStatic
    fun getNameRes(context: Context, item: PermissionItem): Int? = when {
        item.permissionGroup() == "location_group" -> R.string.common_permission_location
        item.permissionGroup() == "sensors_group" -> R.string.common_permission_body_sensors
        item.permissionName().startsWith("android.permission.health.") -> R.string.common_permission_health_data
        else -> null
    }
}
