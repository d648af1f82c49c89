// Stand-in for Tencent TUIKit (not served): the chat kit's DataStore helpers, over the
// served androidx DataStore preferences.
package com.tencent.qcloud.tuikit.tuichat.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

object DataStoreUtil {
    /** A writable copy of [preferences] for an update of [key]. */
    @JvmStatic
    fun writePreferences(key: Preferences.Key<*>, preferences: Preferences): MutablePreferences =
        preferences.toMutablePreferences()

    @JvmStatic
    fun readPreferences(key: Preferences.Key<*>, preferences: Preferences): Any? = preferences[key]
}
