/*
 * Runs one job chosen by b on the two untyped values c and d, casting each to the type that branch
 * needs, and returns nothing. The jobs are: queueing a runnable, forwarding an opened camera
 * device, handing on observers or a session, finishing or failing an image-capture result on the
 * main thread, dropping a capture state, ending a deferrable surface, retrying or failing an HTTP
 * request, running an image processor and starting a download. A value of the wrong type for its
 * branch fails with ClassCastException at the cast. Several branches post their follow-up work to
 * an executor instead of running it inline.
 */
package androidx.camera.camera2.internal.compat

import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraDevice
import android.media.ImageWriter
import android.view.View
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.i0_2
import androidx.camera.core.impl.j0_2
import androidx.camera.core.impl.l0_2
import androidx.camera.core.impl.q0_2
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.Observable
import androidx.lifecycle.Observer
import calls.RequestRetry
import callbacks.ResultDispatch
import androidx.camera.core.ImageCaptureException as CameraException
import androidx.camera.core.Logger as CameraLog
import androidx.camera.core.ImageCapture
import captureflow.CaptureState
import captureflow.ProcessorTask
import captureflow.SessionErrorRunnable
import captureflow.TaskRegistry
import captureflow.ViewHolderTask
import androidx.core.util.Preconditions
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import kotlinx.coroutines.CoroutineDispatcher
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.ui.activity.account.DelayedActionRunnable
import com.syvonor.liveApp.ui.activity.account.RechargeActivity
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import com.syvonor.liveApp.widget.GiftMessageDisplayView
import com.syvonor.liveApp.widget.GiftMessageDisplayView.GiftMessage
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView
import com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraInterface
import com.tencent.qcloud.tuikit.tuichat.minimalistui.page.TUIBaseChatMinimalistFragment
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import app.ui.dispatch.DispatchCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import http.DownloadTask
import http.FailRunnable
import com.hjq.http.listener.HttpCallbackProxy
import http.LifecycleHolder
import http.StartRunnable
import app.lifecycle.RequestCanceler
import network.AppConfig
import network.AppGlobals
import network.Logger
import com.hjq.http.request.DownloadRequest
import support.LogTask
import app.media.SvgaPlayQueue
import app.camera.TaskRunnable
import androidx.camera.core.impl.utils.Threads as ThreadChecks
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CancellableContinuation

// Branches of x_2.run() that only library-internal code builds; they reach private internals of
// CameraX (camera2 device/session, DeferrableSurface, ImageCapture's take-picture pipeline),
// androidx.lifecycle's dispatch queue and the unserved EasyHttp library, and cannot compile against
// their public API (see README).
@Suppress("UNCHECKED_CAST")
internal fun x_2LibraryBranches(c: Any?, d: Any?, b: Int) {
    // The when has no else, so any b not listed here does nothing.
    when (b) {
            6 -> {
                val taskExecutor = c as androidx.lifecycle.i_2
                val runnable = d as Runnable
                // offer reports a refused element by returning false instead of throwing, so this
                // turns a refusal into IllegalStateException rather than losing the runnable
                // silently; a() runs only after the runnable was accepted.
                if (taskExecutor.d.offer(runnable))
                    taskExecutor.a()
                else
                    throw IllegalStateException("cannot enqueue any more runnables")
            }

            0 -> {
                val openTask = c as u_2.b_2
                val camera = d as CameraDevice
                openTask.a.onOpened(camera)
            }

            1 -> {
                val holder = c as j0_2
                val observers = d as Observer<Any?>
                holder.q().a().i(observers)
            }

            2 -> {
                val processor = c as i0_2
                val session = d as l0_2
                processor.a().f(session)
            }

            // Success path of a capture. It throws unless called on the main thread, and does
            // nothing once the state is aborted. The checkState makes a final result that arrives
            // before the capture future is done throw IllegalStateException. The state is marked
            // complete before the result is sent to the callback's own executor.
            20 -> {
                val listener = c as ViewHolderTask
                val captureResult = d as ImageCapture.OutputFileResults
                val state = listener.state
                ThreadChecks.checkMainThread()
                if (!state.aborted) {
                    Preconditions.checkState(
                        state.capture.future.isDone,
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    state.markComplete()
                    val callback = state.callback
                    callback.executor().execute(ResultDispatch(callback, captureResult))
                }
            }

            // Error counterpart of the branch above, with the same thread check, abort check,
            // completion check and order. The error reaches the callback's executor wrapped in
            // SessionErrorRunnable, with 0 as its last argument.
            21 -> {
                val listener = c as ViewHolderTask
                val exception = d as CameraException
                val state = listener.state
                ThreadChecks.checkMainThread()
                if (!state.aborted) {
                    Preconditions.checkState(
                        state.capture.future.isDone,
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    state.markComplete()
                    ThreadChecks.checkMainThread()
                    val callback = state.callback
                    callback.executor().execute(SessionErrorRunnable(callback, exception, 0))
                }
            }

            22 -> {
                val listener = c as TaskRegistry
                val captureState = d as CaptureState
                listener.requests.remove(captureState)
            }

            // get() blocks until the future in e completes, so e(...) is reached only after normal
            // completion. Its first argument is the shared counter n after an atomic decrement.
            // Any exception from get(), including interruption, leads to the warning and the
            // rethrow below.
            3 -> {
                val surfaceHelper = c as DeferrableSurface
                val prefix = d as String
                try {
                    surfaceHelper.e.get()
                    surfaceHelper.e(
                        DeferrableSurface.n.decrementAndGet(),
                        DeferrableSurface.m.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    // The text passed in as d is logged verbatim as the stack trace.
                    CameraLog.w(
                        "DeferrableSurface", "Unexpected surface termination for $surfaceHelper\n" +
                                "Stack Trace:\n" + prefix
                    )
                    // closed and useCount are read under lock a, so the message shows one
                    // consistent snapshot. Throwing inside synchronized still releases the lock.
                    synchronized(surfaceHelper.a) {
                        val format = "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception."
                        val closed = surfaceHelper.c
                        val useCount = surfaceHelper.b
                        val str = String.format(
                            format,
                            surfaceHelper,
                            closed,
                            useCount
                        )

                        throw java.lang.IllegalArgumentException(str, e)
                    }
                }
            }

            // When the lifecycle owner is destroyed, the branch only logs and no retry happens.
            // Otherwise retryCount is raised before logging. For example, after two earlier
            // retries with maxRetries 3, the log ends with "3 / 3".
            7 -> {
                val listener = c as LifecycleHolder
                val task = d as RequestRetry
                val request = listener.request
                if (!RequestCanceler.isNotDestroyed(request.lifecycleOwner)) {
                    Logger.log(
                        request,
                        "LifecycleOwner has been destroyed and the request cannot be made"
                    )
                } else {
                    listener.retryCount++
                    val call = task.clone()
                    // The clone is stored in the proxy before it is enqueued, so the proxy refers
                    // to the call that is now running rather than the spent one.
                    listener.callProxy.call = call
                    call.enqueue(listener)
                    Logger.log(
                        request,
                        "The request timed out, a delayed retry is being performed, the number of retries: " +
                                listener.retryCount + " / " + AppConfig.getInstance().maxRetries
                    )
                }
            }

            // The listener is told onHttpFail and then onHttpEnd, in that order, only when it is
            // set and the owner is not destroyed. The log line is written in every case.
            8 -> {
                val listener = c as HttpCallbackProxy
                val throwable = d as Throwable
                val request = listener.request
                if (listener.httpListener != null && RequestCanceler.isNotDestroyed(request.lifecycleOwner)) {
                    listener.httpListener.onHttpFail(throwable)
                    listener.httpListener.onHttpEnd(request.call)
                }
                Logger.log(request, "Http request fail")
            }

            // The processor runs on the calling thread, and every outcome is posted to the main
            // thread. The catch order matters: a CameraException keeps its own code, while
            // OutOfMemoryError and other RuntimeExceptions are wrapped with code 0. Each of these
            // is posted as an x_2 of kind 21, the same number as the error branch above. Other
            // Throwables propagate.
            19 -> {
                val listener = c as ProcessorTask
                val request = d as ProcessorTask.Request
                val async = request.getTask()

                try {
                    listener.input.formats.size
                    val callback = listener.process(request)
                    CameraXExecutors.mainThreadExecutor()
                        .execute(q0_2(13, async, callback))
                } catch (e: CameraException) {
                    CameraXExecutors.mainThreadExecutor()
                        .execute(x_2(21, async, e))
                } catch (e: OutOfMemoryError) {
                    val cameraException = CameraException(
                        0,
                        "Processing failed due to low memory.",
                        e
                    )
                    CameraXExecutors.mainThreadExecutor()
                        .execute(x_2(21, async, cameraException))
                } catch (e: RuntimeException) {
                    val cameraException = CameraException(0, "Processing failed.", e)
                    CameraXExecutors.mainThreadExecutor()
                        .execute(x_2(21, async, cameraException))
                }
            }

            // A destroyed lifecycle owner stops the download with only a log line. When logging is
            // enabled, the caller's stack trace is logged on Logger's executor before the task is
            // built.
            27 -> {
                val request = c as DownloadRequest
                val stackTrace = d as Array<StackTraceElement>
                val executor = request.executor
                if (!RequestCanceler.isNotDestroyed(request.lifecycleOwner)) {
                    Logger.log(
                        request,
                        "LifecycleOwner has been destroyed and the request cannot be made"
                    )
                } else {
                    if (AppConfig.getInstance().isEnabled()) {
                        Logger.executor.execute(
                            LogTask(
                                9, request,
                                stackTrace
                            )
                        )
                    }
                    // The task takes over the request's headers, retry limit and resume flag, and
                    // reports through a DispatchCallback of kind 20.
                    val task = DownloadTask(request, request.file)
                    task.headers = request.headers
                    task.maxRetries = request.maxRetries
                    task.resumable = request.resumable
                    task.callback = DispatchCallback(request, 20)
                    // For an existing file no download starts. StartRunnable and then FailRunnable
                    // are scheduled, in that order, on the request's executor.
                    if (task.isFileExists()) {
                        Logger.log(
                            request,
                            request.file.path + " download file already exists, skip download"
                        )
                        AppGlobals.schedule(executor, StartRunnable(task, 1))
                        AppGlobals.schedule(executor, FailRunnable(task, 2))
                    } else {
                        task.startDownload()
                    }
                }
            }
    }
}
