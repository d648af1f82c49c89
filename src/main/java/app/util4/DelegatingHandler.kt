package app.util4

import android.util.Log
import android.widget.TextView

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import base.BaseDialog
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.qiniu.android.http.ResponseInfo
import io.reactivex.rxjava3.core.SingleObserver
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import listener.OnSelectionListener
import io.reactivex.rxjava3.disposables.Disposable

import com.google.gson.internal.ObjectConstructor
import com.google.gson.JsonIOException
import com.syvonor.liveApp.ui.dialog.live.LiveRoomCallbackDialog
import com.syvonor.liveApp.ui.dialog.live.PkCamp

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CancellableContinuation

// Shared callback object whose behaviour depends on what [delegate] holds.
class DelegatingHandler : OnSelectionListener,
    SingleObserver<Any>, Encoder<Any>, ObjectConstructor<Any> {
    /**
     * Holds the object each callback works on; every method casts it to the type it needs, so a
     * handler built for one role fails with a cast error if used in another, and the no-argument
     * constructor leaves it null.
     */
    @JvmField
    var delegate: Any? = null

    constructor(o: Any?) {
        delegate = o
    }

    constructor()

    /**
     * Builds the delegate from a numeric kind: 8 gives a fixed array of nine host names, 10 gives
     * an empty HashMap for putCapped, 11 and 12 give the result of DeviceQuirks.get for each quirk
     * class, and any other value gives a CountDownLatch of count one for awaitCountDown.
     */
    constructor(kind: Int) {
        val obj: Any?
        when (kind) {
            8 -> obj = arrayOf(
                "www.cmpassport.com",
                "ecm.cmpassport.com",
                "onekey.cmpassport.com",
                "onekey1.cmpassport.com",
                "onekey2.cmpassport.com",
                "auth.wosms.cn",
                "msv6.wosms.cn",
                "card.e.189.cn",
                "id6.me"
            )
            10 -> obj = HashMap<String?, Any?>()
            11 -> obj = DeviceQuirks.get(SmallDisplaySizeQuirk::class.java)
            12 -> obj = DeviceQuirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            else -> obj = CountDownLatch(1)
        }
        delegate = obj
    }

    /**
     * Position 1 selects the red camp and every other position the blue one; the label view is
     * read through the dialog's Lazy holder, which creates it on first access, and is updated only
     * when that yields a non-null TextView.
     */
    override fun onSelected(dialog: BaseDialog, position: Int, item: Any?) {
        val liveRoomCallbackDialog: LiveRoomCallbackDialog = delegate as LiveRoomCallbackDialog
        liveRoomCallbackDialog.camp = if (position == 1) PkCamp.RED else PkCamp.BLUE
        val value: TextView? = (liveRoomCallbackDialog.campValue as Lazy<*>).value as TextView?
        if (value != null) {
            value.text = liveRoomCallbackDialog.camp.label
        }
    }

    /**
     * Copies the InputStream in data to file through a 65536-byte array borrowed from the
     * ArrayPool in delegate, writing only the i bytes each read returns until read gives -1.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val inputStream: InputStream = data as InputStream
        val bufferPool: ArrayPool = delegate as ArrayPool
        val buffer = bufferPool.get(65536, ByteArray::class.java)
        var fileOutputStream: OutputStream? = null
        return try {
            var i: Int
            fileOutputStream = FileOutputStream(file)
            while (true) {
                i = inputStream.read(buffer)
                if (i == -1) {
                    break
                }
                fileOutputStream.write(buffer, 0, i)
            }
            fileOutputStream.close()
            try {
                fileOutputStream.close()
            } catch (e: IOException) {
            }
            // The buffer goes back to the pool on every exit path (success, IOException or any
            // other throwable), so a failed copy does not keep it.
            bufferPool.put(buffer)
            true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG; an IOException is reported as a false result rather than
            // thrown, while any other throwable is rethrown after the same cleanup below.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                }
            }
            bufferPool.put(buffer)
            false
        } catch (throwable: Throwable) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                }
            }
            bufferPool.put(buffer)
            throw throwable
        }
    }

    /**
     * Requires delegate to be a ParameterizedType whose first type argument is a Class; for
     * example, EnumMap<Color, String> yields an empty EnumMap keyed by Color, while a raw type or
     * any other argument shape ends in JsonIOException.
     */
    override fun construct(): Any {
        val type: Type = delegate as Type
        if (type is ParameterizedType) {
            val type2: Type = type.actualTypeArguments[0]
            if (type2 is Class<*>) {
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Nothing, Any?>(type2 as Class<Nothing>)
            }
            throw JsonIOException("Invalid EnumMap type: $type")
        }
        throw JsonIOException("Invalid EnumMap type: $type")
    }

    // Skips null values; strings are cut to 1024 characters.
    fun putCapped(obj: Any?, str: String?) {
        // Example: a 1500-character string is stored as its first 1024 characters, other values
        // are stored as they are, and a null key is accepted by the HashMap.
        var value: Any? = obj ?: return
        if (value is String && value.length > 1024) {
            value = value.substring(0, 1024)
        }
        // The delegate must be the map made by kind 10; a repeated key replaces the earlier value.
        @Suppress("UNCHECKED_CAST")
        (delegate as HashMap<String?, Any?>).put(str, value)
    }

    // Waits for the latch, retrying after interrupts.
    fun awaitCountDown() {
        // Checking the count first returns at once when the latch is already open; an
        // InterruptedException is swallowed and the loop waits again, so the call returns only
        // once the count reaches zero.
        while (true) {
            if ((delegate as CountDownLatch).count <= 0) {
                return
            }
            try {
                (delegate as CountDownLatch).await()
                return
            } catch (ignored: InterruptedException) {
            }
        }
    }

    /**
     * Resumes the suspended caller with e, so the awaiting coroutine sees it thrown; the delegate
     * must be a CancellableContinuation, as in onSubscribe and onSuccess.
     */
    override fun onError(e: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (delegate as CancellableContinuation<Any?>).resumeWith(Result.failure(e))
    }

    /**
     * Cancelling the continuation disposes the subscription.
     */
    override fun onSubscribe(handle: Disposable) {
        (delegate as CancellableContinuation<*>).invokeOnCancellation { handle.dispose() }
    }

    /**
     * Resumes the waiting coroutine with the emitted value; a continuation resumes once, matching
     * the single success or error a SingleObserver receives.
     */
    override fun onSuccess(value: Any) {
        @Suppress("UNCHECKED_CAST")
        (delegate as CancellableContinuation<Any?>).resumeWith(Result.success(value))
    }

    companion object {
        /**
         * Maps a ResponseInfo status code to an error key, or to null on success: 200 to 299 give
         * null, 300 and above give response_error, the listed negative codes and 100 get their own
         * keys, and anything else, such as 0 or 150, gives unknown_error.
         */
        @JvmStatic
        fun describeError(result: ResponseInfo?): String? {
            // A missing response is treated like an unrecognised code.
            if (result == null) {
                return "unknown_error"
            }
            val i: Int = result.statusCode
            if (i > 199 && i < 300) {
                return null
            }
            // This is checked before the specific codes, so 404 and 503 both give response_error.
            if (i > 299) {
                return "response_error"
            }
            if (i == -1) {
                return "network_error"
            }
            if (i == -1001) {
                return "timeout"
            }
            if (i == -1003) {
                return "unknown_host"
            }
            if (i == -1004) {
                return "cannot_connect_to_host"
            }
            if (i == -1005) {
                return "transmission_error"
            }
            if (i == -1200) {
                return "ssl_error"
            }
            if (i == -1015) {
                return "parse_error"
            }
            if (i == -8) {
                return "malicious_response"
            }
            if (i == -2) {
                return "user_canceled"
            }
            if (i == -7) {
                return "local_io_error"
            }
            // 100 sits below the success range, so it reaches this case and gets protocol_error.
            if (i == 100) {
                return "protocol_error"
            }
            // For example, -1009 gives network_slow, while an unlisted code such as -3 gives
            // unknown_error.
            return if (i == -1009) "network_slow" else "unknown_error"
        }
    }
}
