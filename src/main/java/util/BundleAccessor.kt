/*
 * Reads typed values from an optional Bundle and returns the caller's default when there is no
 * bundle or no such key.
 */
package util

import android.os.Bundle

interface BundleAccessor {
    val bundle: Bundle?

    fun getBoolean(name: String, defaultValue: Boolean): Boolean {
        // The Elvis operator covers a null bundle. A missing key is covered by the default passed
        // to the Bundle getter.
        return bundle?.getBoolean(name, defaultValue) ?: defaultValue
    }

    fun getDouble(name: String, defaultValue: Double): Double {
        return bundle?.getDouble(name, defaultValue) ?: defaultValue
    }

    fun getFloat(name: String, defaultValue: Float): Float {
        return bundle?.getFloat(name, defaultValue) ?: defaultValue
    }

    fun getInt(name: String, defaultValue: Int): Int {
        return bundle?.getInt(name, defaultValue) ?: defaultValue
    }

    fun getLong(name: String, defaultValue: Long): Long {
        return bundle?.getLong(name, defaultValue) ?: defaultValue
    }

}
