/*
 * Adapts Glide GIF drawables in two ways: transcode hands back the GIF's raw bytes as a
 * BytesResource, and encode writes those same bytes to a cache file. The companion object groups
 * standalone static helpers: external storage state, SHA-1 hex digests, dp and sp conversion
 * through dimension resources, reflective lookups of hidden platform classes, Okio stream
 * wrapping, whole-file text reading, and settings-screen intents. Apart from the three public
 * flags, none of these helpers depends on another's state, so they can be called in any order.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.CamcorderProfile
import android.media.ImageReader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.dialog.common.MenuDialog
import com.syvonor.liveApp.ui.dialog.common.SelectDialog
import com.syvonor.liveApp.ui.fragment.common.BrowserFragment
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.security.MessageDigest
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.source
import permissions.PermissionItem

class DeviceHelper(@JvmField val kind: Int) : ResourceEncoder<GifDrawable>
    , ResourceTranscoder<GifDrawable, ByteArray> {

    override fun transcode(resource: Resource<GifDrawable>, options: Options): Resource<ByteArray> {
        // A read-only view shares the drawable's bytes but keeps its own position and limit, so
        // reading here does not move the drawable's buffer.
        val buffer = resource.get().buffer.asReadOnlyBuffer()
        // Reuse the backing array only when it covers the whole buffer, otherwise copy it
        val safeArray = if (!buffer.isReadOnly && buffer.hasArray()) {
            Triple(buffer.arrayOffset(), buffer.limit(), buffer.array())
        } else {
            null
        }
        val bytes: ByteArray
        if (safeArray != null && safeArray.first == 0 && safeArray.second == safeArray.third.size) {
            bytes = buffer.array()
        } else {
            // Copy branch: the array is sized to the limit, and the position is reset to 0 so get
            // fills it from the first byte; a 1024-byte GIF yields a 1024-byte array.
            val copy = buffer.asReadOnlyBuffer()
            bytes = ByteArray(copy.limit())
            (copy as Buffer).position(0)
            copy.get(bytes)
        }
        return BytesResource(bytes)
    }

    /**
     * SOURCE tells Glide to cache the original GIF data, not a transformed result.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.SOURCE

    /**
     * Writes the whole GIF buffer to the file and reports success; an IOException becomes false,
     * and the warning is logged only when the tag is loggable at level 5, which is Log.WARN.
     */
    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val drawable = data.get()
        return try {
            ByteBufferUtil.toFile(drawable.buffer.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    companion object {
        @JvmField
        var initialized: Boolean = false

        @JvmField
        var checked: Boolean = false

        @JvmField
        var systemPropertyMethod: Method? = null

        @JvmStatic
        val isExternalStorageReady: Boolean
            get() {
                val state = Environment.getExternalStorageState()
                // Both mounted and mounted-read-only count as ready, so a true result does not
                // guarantee that storage is writable.
                return state != null && !state.isEmpty() && (state == Environment.MEDIA_MOUNTED || state == Environment.MEDIA_MOUNTED_READ_ONLY) && Environment.getExternalStorageDirectory() != null
            }

        @JvmStatic
        fun sha1Hex(data: String?): String? {
            try {
                if (TextUtils.isEmpty(data)) {
                    return null
                }
                val digest = MessageDigest.getInstance("SHA-1")
                digest.update(data!!.toByteArray(charset("UTF-8")))
                val messageDigest = digest.digest()
                val hexString = java.lang.StringBuilder()
                for (b in messageDigest) {
                    hexString.append(String.format("%02x", b))
                }
                return hexString.toString()
            } catch (e: Exception) {
                return null
            }
        }

        @JvmStatic
        fun extractQuotedValue(raw: String): String? {
            // Only the text between the first and second "=" is kept, with every double quote
            // stripped: key="abc" gives abc, a=b=c gives b, and "key=" or input without "=" gives
            // null, because the trailing empty piece is dropped.
            val parts = raw.split("=").dropLastWhile { it.isEmpty() }
            if (parts.size > 1) {
                val strvalue = parts[1]
                return if (strvalue.contains("\"")) strvalue.replace("\"", "") else strvalue
            }
            return null
        }

        @JvmStatic
        fun dpToPx(context: Context, dpValue: Double): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds non-negative values to the nearest pixel: 10 dp
            // at density 2.75 gives 28.0, which becomes 28.
            return (dpValue * scale.toDouble() + 0.5).toInt()
        }

        @JvmStatic
        fun dpToPx(receiver: Any?, context: Context?, dp: Int): Float = dpScale(receiver, context, dp)

        @JvmStatic
        fun dpToPx(dp: Int, context: Context): Float = dpScale(context, context, dp)

        @JvmStatic
        fun dp(receiver: Any?, context: Context?, dp: Int): Float = dpScale(receiver, context, dp)

        @JvmStatic
        fun dpToPxContext(dp: Int, context: Context): Float {
            return dpScale(context, context, dp)
        }

        @JvmStatic
        fun dpToPxView(dp: Int, view: View): Float {
            return dpScale(view, view.context, dp)
        }

        @JvmStatic
        fun dpScale(receiver: Any?, context: Context?, dp: Int): Float {
            // Scales by the resource value of dp_1 rather than by display density, so results
            // follow whatever that dimension resolves to; a null context yields 0.
            return if (context == null) 0f else dp * context.getResources().getDimension(R.dimen.dp_1)
        }

        @JvmStatic
        fun textSizeScale(receiver: Any?, ctx: Context?, sp: Int): Float {
            // One sp is taken as a tenth of sp_10, so 14 sp equals 1.4 times sp_10; a null context
            // yields 0.
            return if (ctx == null) 0f else sp * (ctx.getResources().getDimension(R.dimen.sp_10) / 10.0f)
        }

        @JvmStatic
        fun getSystemProperty(key: String): String? {
            var `val`: String? = ""
            try {
                val clazz: Class<*> = Class.forName("android.os.SystemProperties")
                val get: Method = clazz.getDeclaredMethod("get", String::class.java)
                `val` = get.invoke(null as Any?, key) as String?
            } catch (ignore: Throwable) {
            }
            return `val`
        }

        @JvmStatic
        fun rethrowFatal(tr: Throwable) {
            if (tr is VirtualMachineError) {
                throw (tr as VirtualMachineError)
            }
            if (tr is ThreadDeath) {
                throw (tr as ThreadDeath)
            }
            if (tr is LinkageError) {
                throw (tr as LinkageError)
            }
        }

        @JvmStatic
        fun isMainLooperAvailable(): Boolean {
            var available = false
            try {
                if (Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null) {
                    available = true
                }
            } catch (ignore: ClassNotFoundException) {
            } catch (ignore: NoSuchMethodException) {
            } catch (ignore: IllegalAccessException) {
            } catch (ignore: InvocationTargetException) {
            }
            return available
        }

        @JvmStatic
        fun wrapStream(inputStream: InputStream): Source {
            return inputStream.source()
        }

        @JvmStatic
        fun readFileText(filePath: String, fileName: String): String? {
            var line: String
            val text = StringBuilder()
            var reader: BufferedReader? = null
            try {
                val file = File(filePath, fileName)
                if (!file.exists()) {
                    return null
                }
                reader = BufferedReader(
                    InputStreamReader(FileInputStream(file), "UTF-8")
                )
                while (true) {
                    line = reader.readLine() ?: break
                    text.append(line)
                }
            } catch (io: IOException) {
                try {
                    reader?.close()
                } catch (ignore: Throwable) {
                }
                return text.toString()
            } catch (e: Throwable) {
                try {
                    reader?.close()
                } catch (ignore: Throwable) {
                }
                throw e
            }
            try {
                reader?.close()
            } catch (ignore: Throwable) {
            }
            return text.toString()
        }

        @JvmStatic
        fun wrapSource(source: Source): BufferedSource =
            source.buffer()

        @JvmStatic
        fun wrapSink(sink: Sink): BufferedSink =
            sink.buffer()

        @JvmStatic
        fun createAppDetailsIntent(context: Context, vararg permissionName: PermissionItem): Intent {
            val intent0 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent0.setData(Uri.parse("package:".plus(context.getPackageName())))
            // Permission extras are only attached when s9.c_2.j holds the expected value
            if (permissionName.isNotEmpty() && s9.c_2.j == -1680767897) {
                // The extras carry each item's permissionName() under "permissionList", plus an
                // "isGetPermission" flag set to true.
                val bn = Bundle()
                val list = ArrayList<String>()
                for (permission in permissionName) {
                    list.add(permission.permissionName())
                }
                bn.putStringArrayList("permissionList", list)
                intent0.putExtras(bn)
                intent0.putExtra("isGetPermission", true)
            }
            return intent0
        }

        @JvmStatic
        fun createSettingsIntent(): Intent =
            Intent("android.settings.SETTINGS")

        @JvmStatic
        fun createSettingsIntents(context: Context): ArrayList<Intent> {
            // Candidates run from the most specific screen to general settings: app details
            // without permission extras, then the application manager, then application settings,
            // then the main settings screen. The capacity of 4 matches the four adds.
            val arrayListOf = ArrayList<Intent>(4)
            arrayListOf.add(createAppDetailsIntent(context))
            arrayListOf.add(Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"))
            arrayListOf.add(Intent("android.settings.APPLICATION_SETTINGS"))
            arrayListOf.add(createSettingsIntent())
            return arrayListOf
        }
    }
}
