// Functions of AppUtils that only library-internal code uses (no caller in the project); they reach types of
// libraries that are neither served nor stood in for (permission.PermissionCallback, rationale.RationaleCallback,
// hex.HexChars, fill.FillValue) and cannot compile against a public API (see README).
package app.util2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.util.ByteBufferUtil
import androidx.lifecycle.ViewModel
import com.syvonor.liveApp.R
import permission.PermissionCallback
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import rationale.RationaleCallback
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import app.error.ErrorReporter
import app.sytato.PkStatusFlags
import fill.FillValue
import hex.HexChars
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Implements PermissionCallback with empty grant and deny handlers; only showRationale acts, and
 * it does so by running the rationale callback immediately.
 */
internal class AppUtilsLibraryBranches : PermissionCallback {
    companion object {
        @JvmStatic
        fun md5Hex(source: ByteArray): String? {
            return try {
                // An MD5 digest is always 16 bytes, so the result string has 32 hex characters.
                val md = MessageDigest.getInstance("MD5")
                md.update(source)
                val tmp = md.digest()
                val hexChars = HexChars.DIGITS
                val result =
                    CharArray(tmp.size * 2)
                var k = 0
                for (byte0 in tmp) {
                    // The high nibble comes first. A byte 0xAB is masked to 0xA0 and shifted right
                    // by 4 to give index 10, then masked with 0x0F to give index 11; each index
                    // picks one character from HexChars.DIGITS.
                    result[k++] = hexChars[byte0.toInt() and 0xf0 ushr 4]
                    result[k++] = hexChars[byte0.toInt() and 0x0f]
                }
                String(result)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun fillWith(array: Array<Any?>, element: FillValue) {
            // Fills the whole array, from index 0 up to its size, with the same element.
            fillObjects(array, element, 0, array.size)
        }
    }

    override fun onGranted(activity: Activity, permissions: List<String?>) {}

    override fun onDenied(activity: Activity, permissions: List<String?>) {}

    override fun showRationale(
        activity: Activity,
        permissions: List<String?>,
        callback: RationaleCallback,
        callRealDeny: Runnable
    ) {
        // Runs the callback straight away without showing anything; callRealDeny is not called
        // here.
        callback.run()
    }
}
