/*
 * Starts the given activity class from a fragment, letting PermissionHelper adjust the intent
 * whenever a context is attached.
 */
package binding

import android.content.Intent
import app.permission.PermissionHelper
import com.syvonor.liveApp.app.AppFragment

fun AppFragment<*>.launchActivity(activityClass: Class<*>) {
    val intent = Intent(context, activityClass)
    context?.let { PermissionHelper.addNewTaskFlag(it, intent) }
    startActivity(intent)
}
