/*
 * Packs unrelated jobs into one Runnable whose run casts target and payload to the types its mode
 * expects, so each mode must be built with matching objects. Mode 0 is the once-per-second
 * countdown tick posted by MicPendingDialog. Mode 1 submits a DataReportRequest, and mode 2 runs a
 * Runnable and then opens a ConditionVariable. Any other mode passes a String to
 * MessageDispatcher.dispatch.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.os.ConditionVariable
import android.util.Log
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import app.data.MultiTypeHolder
import org.greenrobot.eventbus.EventBus
import dispatch.MessageDispatcher
import com.alipay.sdk.m.i0.c as ReportClient
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import kotlin.jvm.internal.Ref

// Runs the task selected by [mode] on the given payload and target.
class DispatchRunnable(
    val mode: Int,
    val payload: Any?,
    val target: Any?
) : Runnable {

    /**
     * Same fields, with the arguments taken in target, payload, mode order.
     */
    constructor(target: Any, payload: Serializable, mode: Int) :
            this(mode, payload, target)

    constructor(eventBus: EventBus) : this(5, MultiTypeHolder(13, false), eventBus)

    override fun run() {
        when (mode) {
            0 -> {
                val dialog = target as MicPendingDialog
                val counter = payload as Ref.IntRef
                // The counter is the IntRef from MicPendingDialog.refresh. Starting at 30, the
                // tick at 30 seconds shows 00:00, and the next, at 31 seconds, reaches -1 and ends
                // the countdown.
                counter.element--
                if (counter.element < 0) {
                    val tag = dialog.callback
                    if (tag != null) {
                        // The owning fragment's reference is cleared before dismissing, so it does
                        // not keep pointing at the closed dialog.
                        tag.owner.micRequestPendingDialog = null
                    }
                    dialog.dismiss()
                } else {
                    dialog.countdownView?.text = String.format(
                        "%02d:%02d",
                        counter.element / 60,
                        counter.element % 60
                    )
                    // Reposting itself keeps the tick going. MicPendingDialog removes this
                    // runnable from the same handler when refresh restarts the countdown.
                    dialog.handler.postDelayed(this, 1000L)
                }
            }
            1 -> {
                try {
                    val service = (target as ReportClient).c as DataReportService
                    val request = payload as DataReportRequest
                    val result = service.reportData(request)
                    // Both the success and the failure path store their result in ReportClient.e,
                    // so it is set whichever way the call ends.
                    ReportClient.e = result
                    Log.d("APSecuritySdk", "rpc success")
                } catch (e: Throwable) {
                    val result = DataReportResult()
                    ReportClient.e = result
                    result.success = false
                    val writer = StringWriter()
                    e.printStackTrace(PrintWriter(writer))
                    result.resultCode = "static data rpc upload error, " + writer
                    val errorWriter = StringWriter()
                    e.printStackTrace(PrintWriter(errorWriter))
                    Log.d("APSecuritySdk", "rpc failed:$errorWriter")
                }
            }
            2 -> {
                val lock = target as ConditionVariable
                try {
                    (payload as Runnable).run()
                } finally {
                    // Opened in finally, so a thread blocked on the ConditionVariable is released
                    // even when the runnable throws.
                    lock.open()
                }
            }
            else -> {
                (target as MessageDispatcher).dispatch(payload as String)
            }
        }
    }
}
