/*
 * Implements several callback interfaces in one class. kind picks the behaviour, and target is an
 * untyped object that each method casts to what it needs. The class covers a request-state
 * factory, an image callback that feeds an ImageSaver, a CallbackToFutureAdapter resolver, a
 * bottom-sheet drag-handle toggle, a mapper for zoom state or preferences, an async function that
 * waits for a capture result with a timeout, and a cancel hook. Each method assumes target has the
 * type its branch casts to, and a mismatch surfaces as ClassCastException. The resolver branches
 * hand the completer to another object, which must complete it later, and return a debug tag.
 */
package app.ui.dispatch

// Branches of DispatchCallback that only library-internal code builds; they reach private internals of CameraX (camera2/core impl: surfaces, image saver, capture pipeline, zoom), Material (BottomSheetDragHandleView/BottomSheetBehavior fields), AndroidX Fragment (r0_2), obfuscated listener interfaces (ViewAction, Mapper, CancelSignal, RelayCallback) and the unserved EasyHttp call internals (RequestState, DerivedRequest; kind 20 is built only by x_2 kind 27, which nothing builds), and cannot compile against their public API (see README).
import android.util.Range
import android.view.View

import accessibility.ViewAction
import androidx.camera.core.impl.a1_2
import androidx.camera.core.impl.m1_2
import androidx.camera.core.impl.q0_2
import androidx.camera.core.impl.w0_2
import androidx.fragment.app.r0_2
import androidx.recyclerview.widget.RecyclerView

import app.live.request.BaseRequest
import app.live.request.DerivedRequest
import app.ui.action.ToastUtils
import arch.Mapper
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ZoomState
import camera2.CameraStateRegistry
import camera2.ControlSession
import camera2.RemoveListenerTask
import camera2.StillCaptureCallback
import capture.CaptureCompletion
import capture.CaptureError
import callbacks.ImageSaver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.google.gson.JsonIOException
import androidx.datastore.preferences.core.Preferences
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.syvonor.liveApp.ui.activity.account.FaceRecognitionActivity
import com.syvonor.liveApp.ui.activity.drama.DramaRankActivity
import com.syvonor.liveApp.ui.activity.drama.SearchActivity
import com.syvonor.liveApp.ui.activity.drama.WatchHistoryActivity
import com.syvonor.liveApp.ui.dialog.InvitePosterDialog
import com.syvonor.liveApp.ui.dialog.UpdateDialog
import com.tencent.qcloud.tuikit.tuichat.util.DataStoreUtil
import com.google.common.util.concurrent.ListenableFuture
import executors.ExecutorProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.camera.core.impl.utils.futures.AsyncFunction
import futureutil.FutureChain
import androidx.camera.core.impl.utils.futures.Futures
import futureutil.TimeoutResolver
import permissions.PermissionItem
import permissions.PermissionResultListener
import preview.PreviewSettingDialog
import callbacks.PreviewController
import processing.WaitingDialogDismissListener
import relay.RelayCallback
import signals.CancelSignal
import state.RequestState
import base.RecyclerAdapter
import androidx.camera.core.internal.ImmutableZoomState

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumSet
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit


// Whole members of DispatchCallback (text unchanged) with the interfaces they implement.
internal abstract class DispatchCallbackLibraryMembers(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ViewAction, Mapper, CallbackToFutureAdapter.Resolver<Any?>, CancelSignal.OnCancel,
    RelayCallback,
    m1_2.a_2, RequestState.Factory, AsyncFunction<Any?, Any?> {

    /**
     * Stores the callback as target with kind 28, so attachCompleter takes its else branch for
     * instances built this way.
     */
    constructor(step: CameraStateRegistry.WaitStep, callback: w0_2.a_2) : this(callback, 28)

    /**
     * Kind 20 and every other kind both call execute() on target and wrap the result in
     * RequestState; the only difference is the cast, to DerivedRequest or to BaseRequest.
     */
    override fun createState(): RequestState {
        when (kind) {
            20 -> {
                val request: BaseRequest = target as DerivedRequest
                return RequestState(request.execute())
            }
            else -> {
                val request = target as BaseRequest
                return RequestState(request.execute())
            }
        }
    }

    override fun c(reader: m1_2) {
        val imageSaver = target as ImageSaver
        try {
            // There are three outcomes. An image goes to onImage. A null image is reported as an
            // error only when a request is pending. An IllegalStateException from a() is reported
            // the same way, with the exception as its cause. With no pending request, a null image
            // or a failure is dropped silently.
            val image = reader.a()
            if (image != null) {
                imageSaver.onImage(image)
                return
            }
            val request = imageSaver.pendingRequest
            if (request != null) {
                imageSaver.onError(
                    CaptureError(
                        request.requestId,
                        ImageCaptureException(2, "Failed to acquire latest image", null)
                    )
                )
                return
            }
        } catch (exception: IllegalStateException) {
            val request = imageSaver.pendingRequest
            if (request != null) {
                imageSaver.onError(
                    CaptureError(
                        request.requestId,
                        ImageCaptureException(2, "Failed to acquire latest image", exception)
                    )
                )
            }
        }
    }

    /**
     * Each branch stores or forwards the completer so that its holder completes the future later,
     * and returns a string used as the future's debug tag. The else branch covers kind 28 and any
     * kind not listed.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        when (kind) {
            3 -> {
                val provider = target as a1_2
                // f is written while holding the lock on a. The returned tag embeds the provider's
                // toString().
                synchronized(provider.a) {
                    provider.f = completer
                }
                return "DeferrableSurface-close($provider)"
            }
            18 -> {
                val surfaceOutput = target as CaptureCompletion
                surfaceOutput.completer = completer
                return "CaptureCompleteFuture"
            }
            19 -> {
                val future = target as ListenableFuture<Any?>
                // Links the source future to the completer through FutureChain.propagate on a
                // direct executor, so the forwarding runs on whichever thread completes the
                // source.
                FutureChain.propagate(false, future, completer, ExecutorProvider.direct())
                return "nonCancellationPropagating[$future]"
            }
            22 -> {
                val fileOutputResult = target as PreviewController.Request
                fileOutputResult.completer = completer
                return "SettableFuture hashCode: " + fileOutputResult.hashCode()
            }
            23 -> {
                val releaseFuture = target as WaitingDialogDismissListener
                releaseFuture.closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
            25 -> {
                val previewResourceLoadingListener = target as ControlSession
                // Completion is deferred to a task run on the session's executor, which receives
                // the completer; the future completes only when that task completes it.
                previewResourceLoadingListener.executor.execute(
                    q0_2(
                        28, previewResourceLoadingListener, completer
                    )
                )
                return "updateSessionConfigAsync"
            }
            26 -> {
                val cameraStateCallback = target as CameraStateRegistry.PreCaptureStep
                // The precapture trigger receives the completer, and isAePreCaptured is set right
                // after the trigger call, before its future has necessarily completed.
                cameraStateCallback.cameraControl.focusControl.triggerAePrecapture(completer)
                cameraStateCallback.result.isAePreCaptured = true
                return "AePreCapture"
            }
            27 -> {
                val postCaptureStep = target as CameraStateRegistry.PostCaptureStep
                postCaptureStep.cameraControl.captureControl.finishCapture()
                // Completes with null as soon as finishCapture() returns.
                completer.set(null)
                return "invokePostCaptureFuture"
            }
            else -> {
                val callback = target as w0_2.a_2
                // Wraps the completer in a StillCaptureCallback passed to b(); completion depends
                // on that callback being invoked.
                callback.b(StillCaptureCallback(completer))
                return "submitStillCapture"
            }
        }
    }

    /**
     * Returns false only when the drag handle has no behavior attached; otherwise it always
     * changes the state and returns true.
     */
    override fun toggleSheetState(view: View): Boolean {
        val dragHandleView = target as BottomSheetDragHandleView
        val handleState = BottomSheetDragHandleView.f
        val sheetBehavior = dragHandleView.b ?: return false
        val toggleDirectly: Boolean = sheetBehavior.c
        val currentState: Int = sheetBehavior.O
        // From collapsed, the new state is expanded when the behavior's c is true and
        // half-expanded otherwise. From expanded, it is collapsed when c is true and half-expanded
        // otherwise. From any other state, the handle's own c picks expanded or collapsed. For
        // example, collapsed with c false moves to half-expanded.
        val newState: Int = if (currentState == BottomSheetBehavior.STATE_COLLAPSED) {
            if (toggleDirectly) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
        } else if (currentState == BottomSheetBehavior.STATE_EXPANDED) {
            if (toggleDirectly) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HALF_EXPANDED
        } else {
            if (dragHandleView.c) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
        sheetBehavior.N(newState)
        return true
    }

    /**
     * Kind 2 turns a ZoomState into an ImmutableZoomState bounded by the Range held in target; any
     * other kind reads a Preferences value.
     */
    override fun mapValue(o1: Any?): Any? {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val range = target as Range<Float>
                val state = o1 as ZoomState
                val ratio = state.zoomRatio
                val upper = range.upper
                val lower = range.lower
                // ImmutableZoomState.create takes the upper bound before the lower bound. Keep this argument
                // order if either side changes.
                val linearFraction = androidx.camera.core.impl.d_2.v(state.zoomRatio, range.lower, range.upper)
                return ImmutableZoomState.create(ratio, upper, lower, linearFraction)
            }
            else -> {
                val decorator = target as Preferences.Key<*>
                // target is the key and o1 is the Preferences it is read from.
                return DataStoreUtil.readPreferences(decorator, o1 as Preferences)
            }
        }
    }

    /**
     * Only an input of exactly true starts the wait; null or false resolves at once to a future of
     * null.
     */
    override fun apply(o1: Any?): ListenableFuture<Any?> {
        val commonPopup = target as CameraStateRegistry.WaitStep
        val ready = o1 as Boolean?
        if (true == ready) {
            val timeoutNanos = commonPopup.timeoutNanos
            val scheduledExecutorService: ScheduledExecutorService = commonPopup.scheduler
            val control = commonPopup.cameraControl
            val previewSettingDialog = PreviewSettingDialog(12)
            // The conversion from nanoseconds truncates, so 1_500_000_000 ns gives 1500 ms and
            // 999_999 ns gives 0 ms.
            val scheduledResponseTimeMs = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val listener = CameraStateRegistry.ResultListener(previewSettingDialog)
            // The listener is registered first. The removal task is attached to its result future
            // and runs on the control's executor once that future completes, so the listener is
            // taken off after each result.
            control.addCaptureCallback(listener)
            val removeTask = RemoveListenerTask(1, control, listener)
            val executor = control.executor
            val resultFuture = listener.future
            resultFuture.delegate.addListener(removeTask, executor)
            // The returned future resolves from the listener's result, with TimeoutResolver given
            // the scheduler and the millisecond timeout.
            return CallbackToFutureAdapter.getFuture(
                TimeoutResolver(
                    resultFuture, scheduledExecutorService, scheduledResponseTimeMs
                )
            )
        }
        return Futures.immediateFuture(null)
    }

    /**
     * Forwards the cancellation to a() on the target.
     */
    override fun onCancel() {
        val datePickerDialog = target as r0_2.b_2
        datePickerDialog.a()
    }
}

