package com.syvonor.liveApp.ui.activity.square

// Members of AccountAuthHelper that only library-internal code reaches (nothing in the app calls them or builds an instance); they reach obfuscated internals of the Alipay SDK (device-data report client, trade-token store, trace logger, network-type lookup), of Shanyan (auth state, stats and events) and the woven AndroidAOP invoker, and cannot compile against their public API (see README).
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

// Companion members (text unchanged).
internal object AccountAuthHelperLibraryBranches {

        /**
         * getInstance is the only place that assigns this. Calling reportData first throws
         * UninitializedPropertyAccessException.
         */
        lateinit var reportClient: ReportClient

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
}

// Instance members (text unchanged) with the interfaces they implement.
internal open class AccountAuthHelperLibraryMembers(
    @JvmField val type: Int
) : AuthListener, DeviceInfoProvider, AuthCallbacks {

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
