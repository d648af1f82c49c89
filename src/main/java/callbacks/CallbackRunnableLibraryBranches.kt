/*
 * Runs one of several camera callbacks picked by kind, casting target and argument to the types
 * that kind expects and doing nothing for unlisted kinds. Some branches resolve a
 * CallbackToFutureAdapter completer with a value or an error. Others remove callbacks or listeners
 * from session bookkeeping, or release an image writer.
 */
package callbacks

import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import android.view.Surface
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.g_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.d1_2
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.p_2
import app.AppHost
import app.Logger
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import camera.RequestImpl
import camera.SourceEvent
import com.syvonor.liveApp.ui.activity.group.GroupImMuteListActivity
import com.syvonor.liveApp.ui.activity.group.GroupMemberListActivity
import com.syvonor.liveApp.ui.adapter.GroupMemberAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter
import device.DeviceGroup
import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper
import androidx.core.util.Consumer
import app.live.request.BaseRequest
import session.CameraController
import androidx.camera.camera2.internal.Camera2PresenceSource
import session.CaptureSession
import session.ImageWriterWrapper
import session.ProcessingCaptureSession
import app.ui.action.ToastUtils
import java.util.concurrent.atomic.AtomicReference

// Branches of CallbackRunnable.run() that only library-internal code builds; they reach private internals of CameraX and cannot compile against its public API (see README).
@Suppress("UNCHECKED_CAST")
internal fun callbackRunnableLibraryBranches(target: Any?, kind: Int, argument: Any?) {
    when (kind) {
            // The consumer is read from the AtomicReference at run time, so whichever consumer is
            // stored at that moment receives the event wrapping this source.
            0 -> (target as EventSource).apply {
                ((argument as AtomicReference<*>).get() as Consumer<SourceEvent>).accept(SourceEvent(this))
            }

            // The callback is removed from both the capture list and the repeating pending list,
            // whichever of them holds it.
            1 -> (target as CaptureSession).apply {
                (argument as p_2).let { callback ->
                    pendingCallbacks.captureCallbacks -= callback
                    pendingCallbacks.repeatingCallbacks -= callback
                }
            }

            // Completes the future with this session's sessionId.
            2 -> (target as CaptureSession).apply {
                (argument as CallbackToFutureAdapter.Completer<Any?>).set(sessionId)
            }

            3 -> (target as CaptureSession.CaptureListenerSet).apply {

                val compute = argument as TotalCaptureResult

                // Matching listeners are gathered first and removed afterwards in one step, so the
                // collection is not modified while forEach iterates over it; with no match,
                // nothing is removed.
                val doneSet = HashSet<CaptureSession.CaptureListener>()
                listeners.forEach { if (it.matches(compute)) doneSet.add(it) }

                if (doneSet.isNotEmpty()) listeners -= doneSet

            }

            // Completes with true only when micRequest is non-null and the camera id read from it
            // passes the validator; a null request completes with false.
            6 -> (target as CameraController).apply {

                (argument as CallbackToFutureAdapter.Completer<Any?>).set(
                    micRequest?.let { request ->
                        CameraController.readCameraId(request).let { cameraIdValidator.isValid(it) }
                    } ?: false
                )
            }

            7 -> (target as Camera2PresenceSource).apply {
                val callback = argument as CallbackToFutureAdapter.Completer<Any?>
                try {
                    val ids = cameraManager.getCameraIdList()
                    val cameras = ArrayList<CameraIdentifier>(ids.size)
                    // Each id becomes its own identifier built from a one-element list; for
                    // example, ids "0" and "1" give two identifiers.
                    for (id in ids) {
                        cameras.add(CameraIdentifier.create(arrayListOf(id), null))
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + cameras.joinToString())
                    // updateCameras receives the new list before the completer is resolved with
                    // that same list.
                    updateCameras(cameras, null)
                    callback.set(cameras)
                } catch (e: CameraAccessExceptionCompat) {
                    // Only CameraAccessExceptionCompat is converted here: the resulting error goes
                    // to updateCameras with a null list and also fails the future.
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e)
                    val error = CameraUnavailableExceptionHelper.createFrom(e)
                    updateCameras(null, error)
                    callback.setException(error)
                }
            }

            8 -> (target as ProcessingCaptureSession).apply {
                d1_2.a(imageReader)
                (argument as DeferrableSurface?)?.b()
            }

            9 -> (target as g_2).apply { b() }.apply {
                (argument as ImageWriterWrapper.State)
                    .let { state ->
                        state.isProcessing.set(false)
                        state.imageWriter?.close()
                    }
            }

            10 -> (target as DeviceGroup?).apply {

                val devices = HashSet<Any?>()
                this?.let { devices.addAll(it.deviceIds) }

                (argument as RequestImpl).apply {
                    callbackHolder
                }
            }

            // b() is called on the target, then on the argument only when the argument is
            // non-null.
            15 -> (target as g_2).apply { b() }.apply {
                (argument as g_2?)?.apply { b() }
            }

    }
}
