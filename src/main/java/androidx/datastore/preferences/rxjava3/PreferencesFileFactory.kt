/*
 * Builds a new File at datastore/<name>.preferences_pb inside the application files directory on
 * every invocation.
 */
package androidx.datastore.preferences.rxjava3

import android.content.Context
import java.io.File

class PreferencesFileFactory(
    private val context: Context,
    private val name: String
) : () -> File {
    override fun invoke(): File {
        val fileName = "$name.preferences_pb"
        return File(context.applicationContext.filesDir, "datastore/$fileName")
    }
}
