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
import d4.ReportClient
import d5.NetworkType
import d5.PreferenceStore
import androidx.core.app.AppOpsManagerCompat
import f4.ReportInput
import f4.ReportResult
import f6.AuthGlobals
import hd.DeviceInfoProvider
import i4.TraceLogger
import i6.AuthEvent
import i6.AuthStats
import l4.AlipayHelper
import app.util.helper.CommonUtils
import app.util.helper.ErrorMapper
import imageloader.GlideRequestBuilder
import o3.ExecutorQueue
import o3.ExecutorTask
import o3.NetworkExecutor
import u6.AuthListener
import b4.StringChecker
import a5.TraceContext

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
) : AuthListener, DeviceInfoProvider, AuthCallbacks {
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

        /**
         * getInstance is the only place that assigns this. Calling reportData first throws
         * UninitializedPropertyAccessException.
         */
        lateinit var reportClient: ReportClient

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
        fun saveTradeToken(
            traceContext: TraceContext?,
            context: Context?,
            authResult: String?
        ) {
            try {
                val token: String? = extractTradeToken(authResult)
                logMessage("mspl", "trade token: $token")
                // The preference entry is written only for a non-empty token, so an earlier stored
                // token survives a response without one.
                if (!TextUtils.isEmpty(token)) {
                    PreferenceStore.putString(traceContext, context, "pref_trade_token", token)
                }
            } catch (th: Throwable) {
                TraceLogger.logError(traceContext, "biz", "SaveTradeTokenError", th)
                logStackTrace(th)
            }
        }

        @JvmStatic
        fun logMessage(str: String, str2: String) {
            AlipayHelper.getInstance().log()
        }

        @JvmStatic
        fun logStackTrace(throwable: Throwable?) {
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
        fun getInstance(context: Context?, key: String): AccountAuthHelper? {
            // A null context gives null without creating anything.
            if (context == null) return null
            if (sInstance == null) {
                val client: ReportClient
                // ReportClient.instance is created once under the class lock. Later calls reuse
                // it, so the key only matters on the first creation.
                synchronized(ReportClient::class.java) {
                    if (ReportClient.instance == null) {
                        ReportClient.instance = ReportClient(context, key)
                    }
                    client = ReportClient.instance
                }
                reportClient = client
                // The helper is cached in sInstance. Every later call returns it, whatever key is
                // passed.
                sInstance = AccountAuthHelper(25)
            }
            return sInstance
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
        fun getNetworkType(context: Context?): NetworkType {
            try {
                val taskMap = NetworkExecutor.tasks
                val activeInfo: NetworkInfo? = NetworkExecutor
                    .execute(2,
                        10L,
                        TimeUnit.SECONDS,
                        ExecutorQueue(),
                        ExecutorTask(if (context != null)
                            context.applicationContext else null),
                        false,
                        10L,
                        TimeUnit.SECONDS,
                        null,
                        false)
                // A mobile network is refined by its subtype, Wi-Fi maps to WIFI, and any other or
                // missing network maps to NONE.
                return if (activeInfo != null && activeInfo.type == ConnectivityManager.TYPE_MOBILE)
                    NetworkType.fromSubtype(activeInfo.subtype)
                else if (activeInfo != null && activeInfo.type == ConnectivityManager.TYPE_WIFI)
                    NetworkType.WIFI
                else NetworkType.NONE
            } catch (e: Exception) {
                return NetworkType.NONE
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

    override fun reportData(input: ReportInput?): ReportResult? {
        // A null input skips the request and ends with a null result. Otherwise bizType is fixed
        // at "1", and the four id and key fields go into the bizData map.
        val dataReportRequest = if (input == null) null else {
            val dataReportRequest = DataReportRequest()
            dataReportRequest.os = input.os
            dataReportRequest.rpcVersion = input.rpcVersion
            dataReportRequest.bizType = "1"
            dataReportRequest.bizData = HashMap()
            dataReportRequest.bizData["apdid"] = input.apdid
            dataReportRequest.bizData["apdidToken"] = input.apdidToken
            dataReportRequest.bizData["umidToken"] = input.umidToken
            dataReportRequest.bizData["dynamicKey"] = input.dynamicKey
            dataReportRequest.deviceData = input.deviceData
            dataReportRequest
        }
        val client = reportClient
        val dataReport: DataReportResult?
        if (dataReportRequest == null) {
            dataReport = null
        } else {
            if (client.service != null) {
                // lastResult is cleared before the worker starts, so a value from an earlier
                // report is not taken as this one's.
                ReportClient.lastResult = null
                Thread(DispatchRunnable(client, dataReportRequest, 1)).start()
                // poll for the background report result, up to 300 seconds
                var remaining = 300000
                // The calling thread sleeps in 50 ms steps, about 6001 checks at most. If nothing
                // arrives in time, lastResult stays null and the method returns null.
                while (ReportClient.lastResult == null && remaining >= 0) {
                    Thread.sleep(50L)
                    remaining -= 50
                }
            }
            dataReport = ReportClient.lastResult
        }

        // The defaults matter only when dataReport is non-null but carries no resultData. Then
        // success and resultCode are copied, and apseDegrade stays empty.
        val reportResult = ReportResult().apply {
            success = false
            resultCode = ""
            apseDegrade = ""
        }
        if (dataReport == null) return null
        reportResult.success = dataReport.success
        reportResult.resultCode = dataReport.resultCode
        val resultData = dataReport.resultData
        if (resultData != null) {
            reportResult.apdid = resultData["apdid"]
            reportResult.apdidToken = resultData["apdidToken"]
            reportResult.dynamicKey = resultData["dynamicKey"]
            reportResult.timeInterval = resultData["timeInterval"]
            reportResult.webrtcUrl = resultData["webrtcUrl"]
            reportResult.reserved = ""
            val drmSwitches = resultData["drmSwitch"]
            if (StringChecker.hasText(drmSwitches)) {
                // drmSwitch is read by position: char 0 sets the primary flag and char 2 sets the
                // secondary flag. For example, "1,0" gives "1" and "0", and a one-char value sets
                // only the primary flag.
                if (drmSwitches!!.length >= 1) reportResult.primaryDrmFlag = drmSwitches[0].toString()
                if (drmSwitches.length >= 3) reportResult.secondaryDrmFlag = drmSwitches[2].toString()
            }
            // apseDegrade is overwritten only when the key is present, so a missing key leaves the
            // empty default.
            if (resultData.containsKey("apse_degrade")) {
                reportResult.apseDegrade = resultData["apse_degrade"]
            }
        }
        return reportResult
    }

    override fun authSuccessed(
        requestNo: Int,
        status: Int,
        description: String?,
        reason: String?,
        type: Int,
        scene: String?,
        totalStartTime: Long,
        brandStartTime: Long,
        voidStartTime: Long
    ) {
        // Both durations run to now. One is measured from voidStartTime and the other from
        // brandStartTime, and both are passed on with totalStartTime unchanged.
        val requestCostTime = SystemClock.uptimeMillis() - voidStartTime
        val authCostTime = SystemClock.uptimeMillis() - brandStartTime
        // authState is set to 1 here, before the event is posted, so code reading it right after
        // this callback sees the success.
        AuthGlobals.authState.set(1)
        val authStats = AuthStats.getInstance()
        CommonUtils.runOnMainThread(
            AuthEvent(
                authStats, requestNo, scene, description, status, reason, 11, 1, totalStartTime, authCostTime, requestCostTime
            )
        )
    }

    override fun authFailed(
        requestNo: Int,
        status: Int,
        description: String?,
        reason: String?,
        type: Int,
        scene: String?,
        totalStartTime: Long,
        brandStartTime: Long,
        voidStartTime: Long
    ) {
        // Failure reports pass a message built from status, reason and description in the slot
        // where success passes the raw description.
        val message = ErrorMapper.buildMessage(status, reason, description)
        val requestCostTime = SystemClock.uptimeMillis() - voidStartTime
        val authCostTime = SystemClock.uptimeMillis() - brandStartTime
        // authState 0 marks the failure. The event then carries 0 in the flag slot where success
        // carries 1.
        AuthGlobals.authState.set(0)
        val authStats = AuthStats.getInstance()
        CommonUtils.runOnMainThread(
                AuthEvent(
                    authStats, requestNo, scene, message, status, reason, 11, 0, totalStartTime, authCostTime, requestCostTime
                )
        )
    }


    // Dispatches the woven AndroidAOP call selected by type
    override fun invoke(target: Any?, args: Array<Any?>): Any? {
        // Type 4 and any type outside 0 to 6 fall through to the AppApplication branch. A target
        // whose class does not match its branch throws ClassCastException, and the return value is
        // always null.
        when (type) {
            0 -> (target as TopicHomeActivity).onClick(args[0] as View)
            1 -> (target as PayPasswordDialog.Builder).onClick(args[0] as View)
            2 -> (target as UpdateDialog.Builder).onClick(args[0] as View)
            3 -> (target as YouthModeDialog.Builder).onClick(args[0] as View)
            5 -> (target as HomeMainFragment).onClick(args[0] as View)
            6 -> (target as LiveRoomFragment).onClick(args[0] as View)
            else -> (target as AppApplication).onCreate()
        }
        return null
    }
}
