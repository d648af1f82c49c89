package app.camera.compat

import permissions.PermissionItem

/** Permission-name tests the permission rationale uses on denied items. */
object PermissionMatcher {

    @JvmStatic
    fun equalsPermission(item: PermissionItem, permission: String): Boolean =
        item.permissionName() == permission

    @JvmStatic
    fun containsPermission(items: List<PermissionItem>, permission: String): Boolean =
        items.any { equalsPermission(it, permission) }
}
