/*
 * Debug and error logging for requests under one tag, written only when HttpGlobals has logging
 * turned on.
 */
package app.net

import android.util.Log

/**
 * The request stack's log; writes only when HttpGlobals.logEnabled is set.
 */
object Logger {

    private const val TAG = "EasyHttp"

    /**
     * Before HttpGlobals.init, get() throws IllegalStateException, so logging just stays off.
     */
    private fun enabled(): Boolean =
        try { HttpGlobals.get().logEnabled } catch (e: IllegalStateException) { false }

    fun log(owner: Any, name: String, value: String) {
        if (enabled()) Log.d(TAG, "$owner $name = $value")
    }

    fun printJson(owner: Any, text: String) {
        if (enabled()) Log.d(TAG, "$owner $text")
    }

    fun error(owner: Any, e: Throwable) {
        if (enabled()) Log.e(TAG, owner.toString(), e)
    }
}
