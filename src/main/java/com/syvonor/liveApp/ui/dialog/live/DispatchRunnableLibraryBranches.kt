// Branches of DispatchRunnable.run() that only library-internal code builds; they reach private internals of
// AndroidX core (ActivityRecreator's reflected stop methods), EventBus (package-private invokeSubscriber and
// PendingPostQueue) and an unserved SDK's map handler and cannot compile against their public API (see README).
package com.syvonor.liveApp.ui.dialog.live

import android.os.ConditionVariable
import android.util.Log
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import app.data.MultiTypeHolder
import org.greenrobot.eventbus.EventBus
import dispatch.MessageDispatcher
import handler.MapHandler
import recreate.ActivityRecreater
import security.ReportClient
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import kotlin.jvm.internal.Ref

/**
 * Runs one of three dispatched actions chosen by kind, casting target and payload to what that
 * branch needs; any other kind does nothing.
 */
internal fun dispatchRunnableLibraryBranches(target: Any?, payload: Any?, kind: Int) { when (kind) {
            3 -> {
                try {
                    // Uses the stop method that takes a reason when it exists and otherwise falls
                    // back to the one without it; payload is the receiver and target the first
                    // argument.
                    val m = ActivityRecreater.stopMethodWithReason
                    if (m != null) {
                        m.invoke(payload, target, false, "AppCompat recreation")
                    } else {
                        ActivityRecreater.stopMethod.invoke(payload, target, false)
                    }
                } catch (err: RuntimeException) {
                    val cls = err.javaClass
                    val msg = err.message
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; other RuntimeExceptions are dropped silently. Errors thrown inside
                    // the invoked method arrive wrapped in InvocationTargetException, so they
                    // reach the next catch and are only logged.
                    if (cls == RuntimeException::class.java && msg != null && msg.startsWith("Unable to stop")) {
                        throw err
                    }
                } catch (err: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", err)
                }
            }
            4 -> {
                val serviceImpl = target as MapHandler
                val map = payload as java.util.HashMap<String, String>
                serviceImpl.handle(map)
            }
            5 -> {
                // An empty queue throws IllegalStateException instead of passing on nothing; the
                // dequeued post is handed to the EventBus target.
                val h1 = (payload as MultiTypeHolder).dequeue()
                    ?: throw IllegalStateException("No pending post available")
                (target as EventBus).c(h1)
            }
} }
