// Branches of TaskRunnable.run() that only library-internal code builds; they reach private internals of
// CameraX (Camera2CameraImpl, capture sessions, Camera2CameraControl), Material SideSheetBehavior, zhpan
// BannerViewPager, SmartRefreshLayout and unserved SDKs and cannot compile against their public API (see README).
package tasks

import android.animation.ValueAnimator
import android.app.Activity
import android.hardware.camera2.CameraDevice
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.c_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.b1_2
import androidx.camera.core.impl.CameraInternal
import app.camera.TaskRunnable as CameraTaskRunnable
import app.camera.compat.ActivityUtils
import androidx.core.util.Preconditions
import beauty.BeautyGlTask
import cache.RequestCache
import callbacks.PreviewController
import androidx.camera.core.Logger as CameraLog
import androidx.camera.core.CameraState
import androidx.camera.core.SurfaceOutput
import cameracore.ImageHolder
import cameracore.SessionHolder
import cameraimpl.CameraCaptureSession
import cameraimpl.CameraController
import androidx.camera.core.impl.CameraStateRegistry
import cameraimpl.CaptureSession
import cameraimpl.ProcessingCaptureSession
import capture.CaptureRequest
import com.google.android.material.sidesheet.SideSheetBehavior
import com.hjq.custom.widget.view.FloatActionButton
import com.hjq.custom.widget.view.SubmitButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhpan.bannerview.BannerViewPager
import androidx.core.content.ContextCompat
import connection.ConnectionPool
import connection.ConnectionTask
import com.syvonor.liveApp.app.AppFragment
import fragment.FragmentCallback
import java.util.concurrent.ScheduledFuture
import permission.PermissionUtils
import timer.TimerTask
import video.ScreenStateHandler
import video.VideoRecorder

/**
 * Casts the target to the one type its kind expects, so a target of another type throws
 * ClassCastException; kinds with no branch here (1, 4, 5, 8 and others) do nothing. A return
 * inside a branch leaves the whole function.
 */
internal fun taskRunnableLibraryBranches(target: Any?, kind: Int) { when (kind) {
            0 -> {
                val viewPager = target as BannerViewPager
                val adapter = viewPager.j ?: return
                // Only runs with more than one item; with zero or one item nothing is posted
                // again, so the step does not repeat from here.
                if (adapter.dataList.size > 1) {
                    if (viewPager.h.a().c) {
                        val nextItem = viewPager.g.e + 1
                        viewPager.h.a()
                        viewPager.g.f(nextItem, true)
                        // This repost happens only when every check above passes.
                        viewPager.i.postDelayed(viewPager.k, viewPager.h.a().a)
                    }
                }
            }

            2 -> {
                val callback = target as TimerTask
                val fragment = callback.fragment as AppFragment<*>
                // If the fragment is detached, being removed or its activity is destroyed, nothing
                // changes: cancelable, done and onReady are all left alone.
                if (fragment.isAdded && !fragment.isRemoving && !ActivityUtils.isDestroyed(
                        fragment.activity
                    )
                ) {
                    // The field is cleared before the future is cancelled, so it never holds a
                    // cancelled future, and done is set before onReady runs.
                    val future = callback.cancelable
                    callback.cancelable = null
                    future?.cancel()
                    callback.done = true
                    (fragment as FragmentCallback).onReady()
                }
            }

            3 -> {
                (target as Activity).let {
                    PermissionUtils.reset(it)
                }
            }

            6 -> {
                (target as ImageHolder).release()
            }

            7 -> {
                val capture = target as PreviewController.PendingCapture
                capture.timeout?.cancel()
                // With a result already set, the deferred is left untouched.
                if (capture.result == null) {
                    // Mark the pending future as cancelled and drop its references
                    val completer = capture.deferred
                    // This is set even when the cancel below fails.
                    completer.attemptedSetting = true
                    val future = completer.future
                    // The references are dropped only if cancel(true) succeeds; a future that had
                    // already finished keeps them.
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
                // The result is cleared in every case, whether or not a cancel was attempted.
                capture.result = null
            }

            9 -> {
                val task = target as ConnectionTask
                // The flag is set before onTimeout so that code run from onTimeout already sees
                // the task as timed out.
                task.timeout = true
                task.onTimeout()
            }

            10 -> {
                val pool = target as ConnectionPool
                // A null connections map releases nothing.
                pool.connections?.values?.forEach { controller ->
                    controller.release()
                }
            }

            11 -> {
                (target as BeautyGlTask).invoke()
            }

            12 -> {
                (target as CameraController).let {
                    it.log("Camera is removed. Updating state and cleaning up.", null)
                    // Running this twice is harmless: once the state is RELEASING or RELEASED the
                    // whole cleanup is skipped.
                    if (it.state != CameraController.State.RELEASING && it.state != CameraController.State.RELEASED) {
                        val error = CameraState.StateError.create(8, null)
                        // The registry is told CLOSED first, then the controller moves to
                        // RELEASING, and only then are holders released and the session or camera
                        // closed.
                        it.stateRegistry.setState(CameraInternal.State.CLOSED, error)
                        it.updateState(CameraController.State.RELEASING, error, true)
                        it.sessionHolder.release()
                        it.imageReader.close()
                        // Only one of the two close paths runs, chosen by whether a pending
                        // session exists.
                        if (it.pendingSession != null) {
                            it.closePendingSession()
                        } else {
                            it.closeCamera()
                        }
                    }
                }
            }

            14 -> {
                val guard = target as CameraController.OpenCallback.Guard
                // getAndSet lets only the first run post kind 8 to the executor; every later run
                // finds the flag already true.
                if (!guard.fired.getAndSet(true)) {
                    guard.outer.outer.executor.execute(CameraTaskRunnable(guard, 8))
                }
            }

            15 -> {
                (target as CameraStateRegistry.Entry).listener.dispatch()
            }

            16 -> {
                (target as SessionHolder.Store).clear()
            }

            17 -> {
                val session = target as CameraCaptureSession
                // The pending list is read and cleared under the session lock.
                synchronized(session.lock) {
                    if (session.pending.isNotEmpty()) {
                        try {
                            session.processPending(session.pending)
                        } finally {
                            session.pending.clear()
                        }
                    }
                }
            }

            18 -> {
                val session = target as ProcessingCaptureSession
                CameraLog.d(
                    "ProcessingCaptureSession",
                    "== deInitSession (id=${session.sessionId})"
                )
                session.processor.release()
            }

            19 -> {
                val session = target as CaptureSession
                session.logCall("Session call super.close()")
                // A null session throws here, before the registry or the device is touched.
                Preconditions.checkNotNull(
                    session.session,
                    "Need to call openCaptureSession before using this API."
                )
                // The session is added under the registry lock before the device closes, and kind
                // 11 is posted to the executor only after close returns.
                synchronized(session.registry.lock) {
                    session.registry.sessions.add(session)
                }
                session.session.wrapper.device.close()
                session.executor.execute(CameraTaskRunnable(session, 11))
            }

            22 -> {
                (target as b1_2).e()
            }

            23 -> {
                (target as SmartRefreshLayout).let {
                    // The load-more listener is read through reflection from a private field.
                    val listener = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }.get(it) as com.scwang.smart.refresh.layout.listener.OnLoadMoreListener?
                    if (listener != null) {
                        listener.onLoadMore(it)
                    } else {
                        // With no listener, load-more is ended after 2000 ms as a success with
                        // more data still available, so the footer does not stay in its loading
                        // state.
                        it.finishLoadMore(2000, true, false)
                    }
                }
            }

            24 -> {
                val cache = target as RequestCache
                val currentTime = System.currentTimeMillis()
                // The iterator's remove allows deletion while walking the entries.
                val iterator = cache.entries.iterator()
                while (iterator.hasNext()) {
                    // Only entries older than the ttl go: with now 200000 and ttl 60000, a
                    // timestamp of 139000 (age 61000) is removed, one of 140000 (age exactly
                    // 60000) stays.
                    if (currentTime - iterator.next().timestamp > cache.ttl) {
                        iterator.remove()
                        // The counter drops once per removed entry, keeping it equal to the number
                        // of entries.
                        cache.count.decrementAndGet()
                    }
                }
            }

            25 -> {
                val task = target as SideSheetBehavior<*>.d_2
                // b is cleared before either call below runs.
                task.b = false
                val behavior: SideSheetBehavior<*> = task.`this$0`
                val dragHelper = behavior.j
                if (dragHelper != null && dragHelper.g()) {
                    task.a(task.a)
                } else if (behavior.i == 2) {
                    behavior.x(task.a)
                }
            }

            26 -> {
                val request = target as CaptureRequest
                // The completer is completed with null at most once; a second run finds it null
                // and does nothing.
                request.completer?.let {
                    it.complete(null)
                    request.completer = null
                }
            }

            27 -> {
                val controller = target as c_2
                // y is read and cleared under the lock on x before f gets it, so each value stored
                // in y is handed on at most once.
                synchronized(controller.x) {
                    controller.z = null
                    controller.y?.let { pendingImage ->
                        controller.y = null
                        controller.f(pendingImage)
                    }
                }
            }

            28 -> {
                val recorder = target as VideoRecorder
                val lock = recorder.semaphore
                // With no muxer the branch returns before taking the semaphore.
                val muxer = recorder.muxer ?: return
                // The flag makes the finally release the semaphore only when acquire returned,
                // never after an interrupted acquire.
                var acquired = false
                try {
                    lock.acquire()
                    acquired = true
                    muxer.write(recorder.source.timestamp())
                    if (VideoRecorder.TRACE_ENABLED && recorder.recording) {
                        // The handler on the main looper and its kind 18 runnable are created once
                        // and reused by later runs.
                        if (recorder.handler == null) {
                            recorder.handler = Handler(Looper.getMainLooper())
                            recorder.runnable = CameraTaskRunnable(recorder, 18)
                        }
                        recorder.handler!!.post(recorder.runnable!!)
                    }
                } catch (e: InterruptedException) {
                    // The interrupt status is restored so callers up the stack still see the
                    // interrupt.
                    Thread.currentThread().interrupt()
                } finally {
                    if (acquired) lock.release()
                }
            }
} }
