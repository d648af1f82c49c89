/*
 * Collects unrelated helpers behind one class that serves as a click and lifecycle dispatcher, a
 * request parameter setter, a device data reporter and a one-tap auth callback. Static companion
 * helpers cover file and stream I/O, trade token parsing, image loading, permission checks,
 * network type lookup and texture matrix transforms. getInstance must run before reportData,
 * because it is the only place that assigns the shared reportClient. The constructor's type value
 * decides which target method invoke calls. Auth callbacks record their outcome in
 * AuthGlobals.authState and post timing statistics to the main thread.
 */
package com.syvonor.liveApp.ui.activity.square

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.opengl.Matrix
import android.os.Binder
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.bumptech.glide.Glide
import com.chuanglan.shanyan_sdk.listener.AuthCallbacks
import com.syvonor.liveApp.app.AppApplication
import com.syvonor.liveApp.ui.dialog.PayPasswordDialog
import com.syvonor.liveApp.ui.dialog.UpdateDialog
import com.syvonor.liveApp.ui.dialog.YouthModeDialog
import com.syvonor.liveApp.ui.dialog.live.DispatchRunnable
import com.syvonor.liveApp.ui.fragment.home.HomeMainFragment
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment

import app.render.CollectionFactory
import androidx.core.app.AppOpsManagerCompat
import app.util.helper.CommonUtils
import imageloader.GlideRequestBuilder

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * The type given to the constructor is read only by invoke, where it picks the branch; getInstance
 * always builds the shared instance with 25.
 */
open class AccountAuthHelper(
    @JvmField val type: Int
) {
    companion object {
        @JvmField
        var sEnabled = false

        @JvmField
        var sPendingInstance: AccountAuthHelper? = null

        @JvmField
        var accountInitThinUrl = "https://sy.cl2m.cn/flash/thin/accountInit/v3"

        @JvmField
        var accountInitUrl = "https://sy.cl2m.cn/flash/accountInit/v4"

        @JvmField
        var sInstance: AccountAuthHelper? = null

        @JvmField
        var authCode = 0

        @JvmStatic
        fun writeText(file: File, text: String) {
            // The use block closes the stream even if encoding throws, so no file handle is left
            // open.
            FileOutputStream(file).use { outputStream ->
                writeTextEncoded(outputStream, text, Charsets.UTF_8)
            }
        }

        @JvmStatic
        fun writeTextEncoded(
            outputStream: FileOutputStream,
            text: String,
            charset: Charset
        ) {
            // Text under 16384 chars is encoded in one step. Longer text is streamed in 8192-char
            // chunks so that no full-length byte array is ever built.
            if (text.length < 16384) {
                outputStream.write(text.toByteArray(charset))
                return
            }
            // With REPLACE set, bad input becomes the charset's replacement bytes instead of an
            // exception, so only a lone surrogate at a chunk edge can stay unconsumed.
            val encoder = charset.newEncoder()
            encoder.onMalformedInput(CodingErrorAction.REPLACE)
            encoder.onUnmappableCharacter(CodingErrorAction.REPLACE)

            val charBuffer = CharBuffer.allocate(8192)
            // The byte buffer holds a full char chunk at the worst-case width. For UTF-8,
            // maxBytesPerChar is 3.0, giving 24576 bytes, so encode never overflows and a
            // non-underflow result means a broken rule.
            val byteBuffer = ByteBuffer.allocate(8192 * Math.ceil(encoder.maxBytesPerChar().toDouble()).toInt())
            // chars carried over from the previous chunk
            var leftover = 0
            var offset = 0

            while (offset < text.length) {
                // After a carried char, one fewer new char is read so the chunk still totals 8192.
                // For example, 20000 chars with no carry are read as 8192, 8192 and 3616.
                val length = min(8192 - leftover, text.length - offset)
                val end = offset + length
                // New chars are copied in after any carried char at index 0, and the limit covers
                // both.
                text.toCharArray(charBuffer.array(), leftover, offset, end)
                charBuffer.limit(length + leftover)

                // endOfInput is true only for the final chunk, so the encoder may hold back a
                // trailing high surrogate until its partner arrives.
                val result = encoder.encode(charBuffer, byteBuffer, end == text.length)
                if (!result.isUnderflow) {
                    throw IllegalStateException("Check failed.")
                }

                outputStream.write(byteBuffer.array(), 0, byteBuffer.position())

                // An unconsumed char, which is the held-back surrogate, is moved to index 0 so
                // that the next chunk is encoded after it.
                if (charBuffer.position() != charBuffer.limit()) {
                    charBuffer.put(0, charBuffer.get())
                    leftover = 1
                } else {
                    leftover = 0
                }

                charBuffer.clear()
                byteBuffer.clear()
                offset = end
            }
        }


        @JvmStatic
        fun extractTradeToken(str: String?): String? {
            // Null or empty input gives null before any split.
            if (TextUtils.isEmpty(str)) return null
            val result = str!!.split(";")
            var token: String? = null
            for (single in result) {
                // Only a segment shaped exactly like result={...} is searched. The outer loop
                // keeps going, so a later matching segment overwrites an earlier token.
                if (single.startsWith("result={") && single.endsWith("}")) {
                    // 8 is the length of the result={ prefix, and the closing brace is dropped as
                    // well.
                    val search = single.substring(8, single.length - 1)
                    for (single2 in search.split("&")) {
                        if (single2.startsWith("trade_token=\"") && single2.endsWith("\"")) {
                            token = CollectionFactory.substringTrimmed(1, 13, single2)
                            break
                        } else if (single2.startsWith("trade_token=")) {
                            // 12 is the length of trade_token=. For example,
                            // result={a=1&trade_token=abc} yields abc.
                            token = single2.substring(12)
                            break
                        }
                    }
                }
            }
            return token
        }

        @JvmStatic
        fun log(str: String, str2: String) {
            com.alipay.sdk.m.y.g.d(str, str2)
        }

        @JvmStatic
        fun logError(throwable: Throwable?) {
            try {
                val stringWriter = StringWriter()
                throwable!!.printStackTrace(PrintWriter(stringWriter))
                stringWriter.toString()
            } catch (ignored: Throwable) {
            }
        }


        @JvmStatic
        fun loadImage(imgView: ImageView?, imgUrl: String) {
            // The URL is trimmed first, so a blank string counts as empty.
            val url: String = imgUrl.trim()
            // With a non-empty URL the view is shown and loaded. With an empty one, the previous
            // request is cleared and the view hidden. A null view is left alone in both cases.
            if (url.isNotEmpty() && null != imgView) {
                imgView.visibility = View.VISIBLE
                (Glide.with(imgView) as GlideRequestBuilder).load(url).into(imgView)
                return
            }
            if (null != imgView) {
                (Glide.with(imgView) as GlideRequestBuilder).clear(imgView)
                imgView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String?) {
            if (!expression) throw IllegalArgumentException(errorMessage)
        }

        @JvmStatic
        fun checkNotNull(obj: Any?) {
            requireNonNull(obj, "Argument must not be null")
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, str: String?) {
            if (obj == null) throw NullPointerException(str)
        }

        @JvmStatic
        fun checkAppOpPermission(
            context: Context,
            permission: String
        ): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName = context.packageName
            // The manifest or runtime grant is checked first. Without it, the result is
            // PERMISSION_DENIED (-1) and no app op is consulted.
            if (context.checkPermission(permission, myPid, myUid) ==
                PackageManager.PERMISSION_DENIED
            ) return PackageManager.PERMISSION_DENIED

            // A permission with no matching app op counts as granted once the check above has
            // passed.
            val permission = AppOpsManagerCompat.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED

            // Without a package name, the first package of this uid is used. A uid with no
            // packages is denied.
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                if (packagesForUid == null || packagesForUid.size <= 0) return PackageManager.PERMISSION_DENIED

                packageName = packagesForUid[0]
            }

            val mode = if (Process.myUid() != myUid || context.packageName != packageName) {
                AppOpsManagerCompat.noteProxyOpNoThrow(
                    context, permission, packageName
                )
            } else {
                // On API 29 and later, the op is checked for the calling uid first. If that mode
                // is not 0, it is the answer; otherwise the check is repeated for this app's uid
                // and op package.
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                    val mode = appOpsManager.checkOpNoThrow(
                        permission,
                        Binder.getCallingUid(),
                        packageName
                    )
                    if (mode != 0) mode else {
                        appOpsManager.checkOpNoThrow(
                            permission, myUid, context.opPackageName
                        )
                    }
                } else {
                    AppOpsManagerCompat.noteProxyOpNoThrow(
                        context, permission, packageName
                    )
                }
            }

            // -2: permission held but the app op is denied
            return if (mode != 0) -2 else PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    // RuntimeExceptions from close are rethrown, while checked exceptions such as
                    // IOException are dropped.
                    closeable!!.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }

        @JvmStatic
        fun toLongArray(`object`: Serializable?): LongArray? {
            // An IntArray is widened element by element into a new LongArray. A LongArray is
            // returned as the same instance. Any other type, or null, gives null.
            if (`object` is IntArray) {
                val ints = `object` as IntArray
                val converted: LongArray = LongArray(ints.size)
                for (i in ints.indices) {
                    converted[i] = ints[i].toLong()
                }
                return converted
            } else if (`object` is LongArray) {
                return `object` as? LongArray
            }
            return null
        }

        @JvmStatic
        fun copyStream(`in`: InputStream, out: OutputStream) {
            // Neither stream is closed here; the caller owns both.
            val buffer = ByteArray(8 * 1024)
            var count: Int
            count = `in`.read(buffer)
            // The loop ends only when read returns -1. A read of 0 bytes writes nothing and loops
            // again.
            while (count >= 0) {
                out.write(buffer, 0, count)
                count = `in`.read(buffer)
            }
        }

        @JvmStatic
        fun getDrawable(context: Context?, drawableId: Int): Drawable? = AppCompatResources.getDrawable(context!!, drawableId)




        @JvmStatic
        fun hasRequestBody(method: String): Boolean {
            // The match is exact and case-sensitive, so get or head in lower case count as having
            // a body.
            return !(method == "GET" || method == "HEAD")
        }

        @JvmStatic
        fun rotateMatrix(
            mat: FloatArray,
            angle: Float
        ) {
            // translateM post-multiplies, so a point is first shifted by -0.5, then rotated about
            // z, then shifted back. This rotates around the texture center (0.5, 0.5). For
            // example, at 90 degrees, (1, 0.5) maps to (0.5, 1).
            Matrix.translateM(mat, 0, 0.5f, 0.5f, 0.0f)
            Matrix.rotateM(mat, 0, angle, 0.0f, 0.0f, 1.0f)
            Matrix.translateM(mat, 0, -0.5f, -0.5f, 0.0f)
        }

        @JvmStatic
        fun flipMatrix(mat: FloatArray) {
            // The same sandwich maps y to 1 - y and leaves x unchanged, flipping texture
            // coordinates vertically. For example, y 0.2 becomes 0.8.
            Matrix.translateM(mat, 0, 0.0F, 0.5f, 0.0f)
            Matrix.scaleM(mat, 0, 1.0F, -1.0f, 1.0f)
            Matrix.translateM(mat, 0, -0.0F, -0.5f, 0.0f)
        }

        @JvmStatic
        fun logInfo(tag: String?, message: String?) {
            // A null message is logged as the text null.
            Log.i(tag, message ?: "null")
        }

        @JvmStatic
        fun readText(file: File): String {
            // The whole file is read into memory as UTF-8, and the reader is closed by use.
            return InputStreamReader(FileInputStream(file), Charsets.UTF_8).use {
                it.readText()
            }
        }

        @JvmStatic
        fun startsWithBytes(bytes: ByteArray, prefix: ByteArray?): Boolean {
            // A null prefix, or data shorter than the prefix, is false. An empty prefix is always
            // true.
            if (prefix == null || bytes.size < prefix.size) {
                return false
            }

            for (i in prefix.indices) {
                if (bytes[i] != prefix[i]) {
                    return false
                }
            }

            return true
        }
    }
}
