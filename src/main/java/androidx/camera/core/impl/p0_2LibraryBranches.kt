/*
 * Adapts one target object and a kind number to several callback interfaces, so that a single
 * instance can serve as an async function, an image listener, a future resolver, an analyzer or a
 * configuration mapper. Each overridden method casts target to the type it needs. apply,
 * applyConfiguration and attachCompleter branch on kind, while onImageAvailable and analyze ignore
 * it and always treat target as one type. A target of the wrong type fails at the cast.
 */
package androidx.camera.core.impl

import android.hardware.camera2.CameraCharacteristics
import android.os.SystemClock
import android.view.View
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.x_2
import androidx.datastore.preferences.core.c_2
import androidx.recyclerview.widget.RecyclerView
import callback.ResultListener
import androidx.camera.core.Logger as CameraLog
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageAnalysis
import androidx.core.util.Preconditions
import com.syvonor.liveApp.ui.activity.account.FollowListActivity
import com.syvonor.liveApp.ui.activity.account.SystemNotificationsActivity
import com.syvonor.liveApp.ui.activity.square.PublishDynamicActivity
import com.syvonor.liveApp.ui.dialog.UpdateDialog.Builder
import com.syvonor.liveApp.ui.dialog.live.LiveSystemMessagePage
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout
import com.tencent.qcloud.tuikit.tuichat.util.DataStoreUtil
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import function.Transform
import com.google.common.util.concurrent.ListenableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import imagecapture.CaptureStageNode
import imagecapture.PostviewEntry
import imagecapture.RequestTracker
import imageutil.ImageBytes
import listener.ItemClickCallback
import mapping.ValueMapper
import base.RecyclerAdapter
import permissions.PermissionItem
import permissions.PermissionResultListener
import request.RequestMonitor
import androidx.core.util.Supplier
import scanresult.DecodeResult
import session.CameraRequestControl
import session.CaptureFlow
import session.ProcessorSession
import session.SessionController
import session.SessionRequestProcessor
import session.StateResolver
import util.DispatchRunnable
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumMap
import java.util.Objects
import java.util.concurrent.RejectedExecutionException

// Members of p0_2 (with the interfaces they implement) that only library-internal code uses: no
// project code builds a p0_2 whose kind reaches them. They reach private internals of CameraX
// (CameraRepository, DeferrableSurface, ImageCapture's capture pipeline, camera2 capture sessions,
// camera-view), TUIKit's DataStore and camera-scan's BaseCameraScan, and cannot compile against
// their public API (see README).
internal class p0_2LibraryBranches(val target: Any, val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?>,
    ItemClickCallback,
    ResultListener,
    ImageReaderProxy.OnImageAvailableListener,
    ValueMapper.Callback,
    ImageAnalysis.Analyzer,
    AsyncFunction<Any?, Any?>,
    Transform<Any?, Any?>
{

    /**
     * Kind 24 gives a future from StateResolver of kind 3 when the step is enabled, and otherwise
     * an already-completed null future. Kind 27 passes input to a Kotlin function. Any other kind
     * ignores input and returns the view's d.f().
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): ListenableFuture<Any?> {
        when (kind) {
            24 -> {
                val instance = target as CaptureFlow.ConditionalStep
                return if (instance.enabled) {
                    CallbackToFutureAdapter.getFuture(StateResolver(instance.control.stateController, 3)) as ListenableFuture<Any?>
                } else {
                    Futures.immediateFuture<Any?>(null)
                }
            }
            27 -> {
                val callback = target as (Any?) -> Any?
                return callback.invoke(input) as ListenableFuture<Any?>
            }
            else -> {
                val view = target as androidx.camera.view.a_2
                return view.d.f() as ListenableFuture<Any?>
            }
        }
    }

    override fun onImageAvailable(reader: ImageReaderProxy) {
        val node = target as CaptureStageNode
        try {
            // When no image is available, the reader returns null and nothing happens.
            val image = reader.acquireLatestImage()
            if (image != null) {
                // Once the request is gone, the image is closed right away so that its reader
                // buffer is released instead of leaking.
                if (node.request == null) {
                    CameraLog.w("CaptureNode", "Postview image is closed due to request completed or aborted")
                    image.close()
                    return
                }
                val callbacks = node.callbacks
                // Unset callbacks throw NullPointerException here, which the IllegalStateException
                // catch below does not catch.
                Objects.requireNonNull(callbacks)
                callbacks.postviewSink.accept(PostviewEntry(node.request, image))
            }
        } catch (ignore: IllegalStateException) {
            CameraLog.e("CaptureNode", "Failed to acquire latest image of postview", ignore)
        }
    }

    override fun applyConfiguration(input: Any?): Any? {
        when (kind) {
            14 -> {
                // Kind 14 writes input into the preferences target and returns the result of the
                // write.
                return DataStoreUtil.writePreferences(target as c_2.a_2, input as c_2)
            }
            else -> {
                val viewfinder = target as ProcessorSession
                val sessionConfig = viewfinder.controller
                // Acts only when the session is initialized; in any other state it returns null
                // and changes nothing.
                if (viewfinder.state == ProcessorSession.State.SESSION_INITIALIZED) {
                    val redundantSurfaceList: List<DeferrableSurface> = viewfinder.outputs.surfaces()
                    val surfacesToStopRepeatingRequest = ArrayList<SessionProcessorSurface>()
                    for (surface in redundantSurfaceList) {
                        // Every surface must be a SessionProcessorSurface. A mismatch throws before the processor or
                        // state is touched.
                        Preconditions.checkArgument(
                            surface is SessionProcessorSurface, "Surface must be SessionProcessorSurface"
                        )
                        surfacesToStopRepeatingRequest.add(surface as SessionProcessorSurface)
                    }
                    // The request processor is set before the processor is told the session
                    // started and before the state moves on. The pending config is applied only
                    // after the state reads started.
                    viewfinder.requestProcessor = SessionRequestProcessor(
                        sessionConfig,
                        surfacesToStopRepeatingRequest
                    )
                    CameraLog.d("ProcessingCaptureSession", "== onCaptureSessinStarted (id = ${viewfinder.sessionId})")
                    viewfinder.processor.onCaptureSessionStart()
                    viewfinder.state = ProcessorSession.State.ON_CAPTURE_SESSION_STARTED
                    val postSurfaceClosedOutputConfig = viewfinder.pendingSessionConfig
                    if (postSurfaceClosedOutputConfig != null) {
                        viewfinder.applySessionConfig(postSurfaceClosedOutputConfig)
                    }
                    // Pending requests are cleared after being issued, so they are not issued a
                    // second time.
                    if (viewfinder.pendingRequests != null) {
                        viewfinder.issueRequests(viewfinder.pendingRequests)
                        viewfinder.pendingRequests = null
                    }
                }
                return null
            }
        }
    }

    /**
     * Each kind stores the completer where its target can complete it later, and returns a label
     * for debugging. CallbackToFutureAdapter.getFuture fails the future with any exception thrown
     * here, such as the checkState in kind 25.
     */
    override fun attachCompleter(completion: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val instance = target as CameraRepository
                synchronized(instance.a) {
                    instance.e = completion
                    return "CameraRepository-deinit"
                }
            }
            1 -> {
                val instance = target as DeferrableSurface
                synchronized(instance.a) {
                    instance.d = completion
                }
                return "DeferrableSurface-termination($instance)"
            }
            2 -> {
                val node = target as LiveDataObservable<*>
                // The completer is handed on to the main thread as an x_2 of kind 4, and the label
                // carries the uptime of the fetch.
                CameraXExecutors.mainThreadExecutor().execute(x_2(4, node, completion))
                return "${node} [fetch@${SystemClock.uptimeMillis()}]"
            }
            16 -> {
                val instance = target as RequestTracker
                instance.completion = completion
                return "RequestCompleteFuture"
            }
            21 -> {
                val instance = target as CameraRequestControl
                try {
                    instance.executor.execute(DispatchRunnable(2, instance, completion))
                } catch (ignore: RejectedExecutionException) {
                    completion.setException(RuntimeException("Unable to check if repeating request is available. Camera executor shut down."))
                }
                return "isRepeatingRequestAvailable"
            }
            23 -> {
                val waiter = target as CaptureFlow.ResultWaiter
                waiter.completion = completion
                return "waitFor3AResult"
            }
            25 -> {
                val instance = target as SessionController
                synchronized(instance.lock) {
                    // Only one release may be pending: a second call before the first completer is
                    // cleared throws, which fails its future.
                    Preconditions.checkState(instance.releaseCompletion == null, "Release completer expected to be null")
                    instance.releaseCompletion = completion
                    return "Release[session=$instance]"
                }
            }
            else -> {
                val listener = target as RequestMonitor.CompleteListener
                listener.completion = completion
                return "RequestCompleteListener[$listener]"
            }
        }
    }

    /**
     * Works only while j is true, k is false and an analyzer exists. Each normal path ends by
     * closing the image, so the camera can deliver the next frame.
     */
    override fun analyze(image: ImageProxy) {
        val instance = target as com.king.camera.scan.a_2
        if (instance.j && !instance.k) {
            val analyzer = instance.i
            if (analyzer != null) {
                val owner = instance.o
                val queue = analyzer.buffers
                val bufferReady = analyzer.bufferReady
                // The first frame allocates one buffer and sets bufferReady. For example, 640x480
                // gives 307200 + 153600 = 460800 bytes.
                if (!bufferReady.get()) {
                    // NV21 size: one luma byte per pixel plus half as many chroma bytes
                    val width = image.width
                    val pixels = image.height * width
                    queue.add(ByteArray(pixels / 4 * 2 + pixels))
                    bufferReady.set(true)
                }
                // An empty queue means the buffer is in use or was consumed by a decode, so the
                // frame is skipped.
                val data = queue.poll() as ByteArray?
                if (data != null) {
                    try {
                        val rotationDegrees = image.imageInfo.rotationDegrees
                        val width = image.width
                        val height = image.height
                        ImageBytes.copy(image, data)
                        // For 90 or 270 degrees the luma plane is transposed into a new array and
                        // decoded with its sides swapped. With width 4 and height 2, byte (x 0, y
                        // 0) goes to index 1 and byte (x 0, y 1) goes to index 0. Only the first
                        // width*height bytes are moved, and the rest of newData stays zero.
                        val result = if (rotationDegrees == 90 || rotationDegrees == 270) {
                            // 二维码旋转
                            val newData = ByteArray(data.size)
                            for (y in 0 until height) {
                                for (x in 0 until width) {
                                    newData[x * height + height - y - 1] = data[x + y * width]
                                }
                            }
                            analyzer.decode(height, width, newData)
                        } else {
                            analyzer.decode(width, height, data)
                        }
                        // After a hit, bufferReady is cleared and data is not requeued, so the
                        // next frame allocates a fresh buffer. After a miss or any exception, data
                        // is put back for reuse, and owner.c's m.k is given null.
                        if (result != null) {
                            // 扫描到了二维码
                            bufferReady.set(false)
                            (owner.c as com.king.camera.scan.a_2).m.k(DecodeResult<Any?>())
                        } else {
                            // 没扫描到二维码，继续使用data
                            queue.add(data)
                            (owner.c as com.king.camera.scan.a_2).m.k(null)
                        }
                    } catch (e: Exception) {
                        // 没扫描到二维码，继续使用data
                        queue.add(data)
                        (owner.c as com.king.camera.scan.a_2).m.k(null)
                    }
                }
            }
        }
        image.close()
    }
}
