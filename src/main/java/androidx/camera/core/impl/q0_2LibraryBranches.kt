/*
 * Runs one deferred action chosen by the integer kind b, casting the two payload slots c and d to
 * the types that kind expects and calling one private handler. Some handlers chain into others by
 * posting new q0_2 instances. Postview processing posts kind 14 to the main thread, and delivering
 * a captured image posts kind 15 to the session's executor. The two input-surface handlers throw
 * if the renderer is not initialized or they run off its GL thread. The output-surface handlers
 * record each surface in a map kept on its processor. Any kind not listed falls through to
 * deactivating a camera use case.
 */
package androidx.camera.core.impl

// Branches of q0_2.run() that only library-internal code builds; they reach private internals of CameraX 1.5.3
// (Camera2CameraImpl/UseCaseAttachState, CameraStateRegistry, ProcessingNode, TakePictureManager, DefaultSurfaceProcessor and
// DualSurfaceProcessor GL state), of AndroidX Lifecycle (MediatorLiveData sources, LiveData active count), of WorkManager's
// serial executor and of the download-request library, or merged runnables that exist nowhere (camera2.internal.compat.l_2),
// and cannot compile against their public API (see README).
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import callbacks.OutputCallback
import androidx.camera.core.Logger as CameraLog
import androidx.camera.core.SurfaceOutput as ImageCloseable
import androidx.camera.core.SurfaceRequest as ImageHolder
import camera2.CameraController
import camera2.IdResolver
import camera2.SessionController
import capture.CameraSession
import capture.CaptureRunnable
import androidx.camera.core.imagecapture.ProcessingNode
import capture.ViewHolderTask
import collection.IterableMap
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.activity.square.PublishDynamicActivity
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatFragment
import com.tencent.qcloud.tuikit.tuichat.component.progress.ProgressPresenter
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import app.livedata.MappedLiveData
import androidx.camera.core.impl.utils.Threads as ThreadChecks
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineDispatcher
import androidx.core.util.Preconditions
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import base.BaseDialog
import download.FileDownloadTask
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor as ConnectionTask
import dual.DualInputSurfaceCloser
import dual.DualOutputCallback
import execution.SerialExecution
import androidx.core.content.res.ResourcesCompat
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.util.GLUtils
import java.io.File
import java.util.Objects
import kotlinx.coroutines.CancellableContinuation
import app.lifecycle.RequestCanceler
import logging.Logger
import app.media.VapPlayQueue
import processing.ImagePacket
import processing.InputSurfaceCloser
import processing.ProcessorRequest
import androidx.camera.core.processing.DefaultSurfaceProcessor as TextureProcessor
import androidx.fragment.app.strictmode.Violation

/**
 * Holds the kind selector b and two untyped payloads. Each branch casts c and d itself, so a
 * payload of the wrong type fails with ClassCastException only when run() reaches that branch.
 */
internal class q0_2LibraryBranches(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) {

    /**
     * Kinds with no handler here, such as 1 or 27, go to deactivateUseCase, which then expects c
     * to be a CameraController and d a String.
     */
    fun run() {
        when (b) {
            0 -> releaseObserver()
            2 -> notifyDownloadFailure()
            3 -> downloadVapFile()
            12 -> processPostview()
            13 -> deliverCapturedImage()
            14 -> deliverPostviewBitmap()
            15 -> dispatchCapturedImage()
            16 -> addLiveDataSource()
            17 -> runAndScheduleNext()
            22 -> addPendingRequest()
            23 -> registerOutputSurface()
            24 -> createInputSurface()
            25 -> createDualInputSurface()
            26 -> registerDualOutputSurface()
            28 -> attachFuture()
            else -> deactivateUseCase()
        }
    }

    /**
     * Removal and the emptiness check happen in one synchronized block on registry.a, so no other
     * thread holding that monitor can add an entry between them.
     */
    private fun releaseObserver() {
        val registry = c as CameraRepository
        val entry = d as j0_2
        synchronized(registry.a) {
            registry.c.remove(entry)
            // Only the removal that empties c calls a(null) on e and resets e and d; e must be
            // non-null at that moment or the !! throws NullPointerException.
            if (registry.c.isEmpty()) {
                registry.e!!.a(null)
                registry.e = null
                registry.d = null
            }
        }
    }

    /**
     * Listener callbacks fire only when a listener is set and the request's lifecycle owner is not
     * destroyed, with onFail always before onEnd. The failure is logged in every case, and d may
     * be null.
     */
    private fun notifyDownloadFailure() {
        val f = c as FileDownloadTask
        val e = d as Throwable?
        val baseReq = f.request
        val file: File = f.file

        if (f.listener != null && RequestCanceler.isNotDestroyed(baseReq.lifecycleOwner)) {
            f.listener.onFail(file, e)
            f.listener.onEnd(file)
        }
        Logger.e(baseReq, "Download file fail, file path = ${file.path}")
    }

    /**
     * A download that throws leaves file null, and the null is still posted to the player's
     * handler with the URL. A null URL fails the !! inside the same try and is swallowed the same
     * way.
     */
    private fun downloadVapFile() {
        val player = c as VapPlayQueue
        val vapFileUrl = d as String?
        var file: File? = null
        try {
            file = player.downloadFile(vapFileUrl!!)
        } catch (e: Exception) {
            // ignore
        }
        val localFile = file
        player.handler.post(androidx.camera.camera2.internal.compat.l_2(player, localFile, vapFileUrl, 1))
    }

    /**
     * Runs the input operation on the packet, checks its format, converts it to a bitmap, and
     * hands the bitmap to the main thread as kind 14 (deliverPostviewBitmap) together with the
     * packet's task.
     */
    private fun processPostview() {
        val processingNode = c as ProcessingNode
        val nodeIn = d as ProcessingNode.InputPacket
        val captureConfig = nodeIn.task()

        try {
            val input0 = processingNode.inputOperation.process(nodeIn) as ImagePacket
            val imageFormat = input0.format()
            // The accepted values are the ImageFormat constants YUV_420_888 (35), JPEG (256) and
            // JPEG_R (4101). Any other format throws IllegalArgumentException, which the catch
            // below handles.
            Preconditions.checkArgument(
                imageFormat == 35 || imageFormat == 256 || imageFormat == 4101,
                "Postview only supports to convert YUV, JPEG and JPEG_R " +
                        "format image to the postview output bitmap. Image format: $imageFormat"
            )

            val out = processingNode.bitmapOperation.process(input0) as Bitmap
            CameraXExecutors.mainThreadExecutor().execute(q0_2(14, captureConfig, out))
        } catch (e: Exception) {
            // On any failure, whether from either operation, the format check or the cast, the
            // packet's image is closed here and the error is only logged at debug level.
            nodeIn.image().close()
            CameraLog.d("ProcessingNode", "process postview input packet failed.", e)
        }
    }

    /**
     * Must run on the main thread. For an aborted tracker the image is closed and dropped.
     * Otherwise the final result is marked and the image moves to the session's executor as kind
     * 15.
     */
    private fun deliverCapturedImage() {
        val taskInfo = c as ViewHolderTask
        val image = d as androidx.camera.core.ImageProxy
        val resultCallback = taskInfo.tracker
        ThreadChecks.checkMainThread()

        if (resultCallback.aborted) {
            image.close()
            return
        }

        // Enforces call order: the capture completer's future must already be done, or
        // IllegalStateException is thrown before the final result is marked.
        Preconditions.checkState(
            resultCallback.captureCompleter.future.isDone(),
            "onImageCaptured() must be called before onFinalResult()"
        )
        resultCallback.markFinalResult()

        val executor = resultCallback.session
        executor.executor().execute(q0_2(15, executor, image))
    }

    /**
     * Uses the same main-thread check and abort guard as kind 13, but an aborted capture just
     * drops the bitmap. Otherwise a CaptureRunnable carrying the bitmap is queued on the session's
     * executor.
     */
    private fun deliverPostviewBitmap() {
        val taskInfo = c as ViewHolderTask
        val postviewBitmap = d as Bitmap
        val resultCallback = taskInfo.tracker
        ThreadChecks.checkMainThread()
        if (!resultCallback.aborted) {
            val executor = resultCallback.session
            executor.executor().execute(CaptureRunnable(executor, postviewBitmap, 1))
        }
    }

    /**
     * Reached from deliverCapturedImage through the session's executor, with c the session and d
     * the image.
     */
    private fun dispatchCapturedImage() {
        val executor = c as CameraSession
        val image = d as androidx.camera.core.ImageProxy
        executor.callback()
        Objects.requireNonNull<Any?>(null)
        Objects.requireNonNull(image)
    }

    /**
     * Wraps owner d together with an observer that dispatches to the mapped live data. The wrapper
     * goes into the ordered source list only when the owner is absent, and observation starts at
     * once if the live data already has active observers.
     */
    private fun addLiveDataSource() {
        val liveData = c as MappedLiveData
        val owner = d as androidx.lifecycle.f0_2?
        val observer = ActivityCallbackDispatcher(liveData, 13)
        val sourceObserver = r1_2(observer, 1)
        // A null owner throws before the list is touched, so sources is never modified.
        if (owner == null) {
            throw NullPointerException("source cannot be null")
        }
        val wrapper = androidx.lifecycle.i0_2.a_2(owner, sourceObserver)

        // 未登记时才把该 source 追加到链表末尾
        val sources = liveData.sources
        // An inline put-if-absent. An existing entry keeps its wrapper and reports its value as
        // previousValue. A new entry is appended at the tail, size grows by one, and previousValue
        // stays null.
        val existing = sources.get(owner)
        val previousValue: Any?
        if (existing != null) {
            previousValue = existing.value
        } else {
            val entry = IterableMap.Entry(owner, wrapper)
            sources.size++
            val last = sources.end
            // With an empty list the new entry becomes both start and end; otherwise it is linked
            // after the old end in both directions.
            if (last == null) {
                sources.start = entry
                sources.end = entry
            } else {
                last.next = entry
                entry.previous = last
                sources.end = entry
            }
            previousValue = null
        }
        val previous = previousValue as androidx.lifecycle.i0_2.a_2<*>?

        if (previous != null && previous.b !== sourceObserver) {
            throw IllegalArgumentException(
                "This source was already added with the different observer"
            )
        }
        // Only a newly inserted source is started, and only while activeCount is above zero.
        // Otherwise the source stays registered without f being called.
        if (previous == null && liveData.activeCount > 0) {
            owner.f(wrapper)
        }
    }

    /**
     * The finally block schedules the next queued task even when command throws, so one failing
     * task does not stall the serial queue. The exception still propagates to the caller.
     */
    private fun runAndScheduleNext() {
        val handler = c as SerialExecution.Runner
        val command = d as Runnable
        try {
            command.run()
        } finally {
            handler.scheduleNext()
        }
    }

    /**
     * Queues the request on the processor's pendingRequests list; no processing happens in this
     * branch.
     */
    private fun addPendingRequest() {
        val processor = c as TextureProcessor
        val request = d as ProcessorRequest
        processor.pendingRequests.add(request)
    }

    /**
     * Obtains the output Surface with its callback running on the GL executor, registers it with
     * the renderer, then records it in outputSurfaces under its SurfaceOutput key.
     */
    private fun registerOutputSurface() {
        val processor = c as TextureProcessor
        val imageCloseable = d as ImageCloseable

        val surfaceOutput = imageCloseable.getSurface(
            processor.glExecutor,
            OutputCallback(1, processor, imageCloseable)
        )
        processor.renderer.registerOutputSurface(surfaceOutput)
        processor.outputSurfaces[imageCloseable] = surfaceOutput
    }

    /**
     * The input counter is incremented before the initialization and GL-thread checks, so it is
     * raised even when one of those checks throws.
     */
    private fun createInputSurface() {
        val processor = c as TextureProcessor
        val imageHolder = d as ImageHolder
        processor.inputSurfaceCount++

        val renderer = processor.renderer
        GLUtils.checkInitializedOrThrow(renderer.initialized, true)
        GLUtils.checkGlThreadOrThrow(renderer.glThread)
        val textureId = renderer.textureId

        val texture = SurfaceTexture(textureId)
        val size: Size = imageHolder.resolution
        // Buffer size follows the request's resolution; for example, a 1920x1080 request gets
        // 1920x1080 buffers on the new texture.
        texture.setDefaultBufferSize(size.width, size.height)
        val surface = Surface(texture)

        val executor = processor.glExecutor
        imageHolder.setTransformationInfoListener(executor, com.google.gson.internal.a_2(6, processor, imageHolder))
        // The surface goes to the request with a closer that holds the processor, request, texture
        // and surface. Frame callbacks are attached only after that, on the processor's GL
        // handler.
        imageHolder.provideSurface(surface, executor, InputSurfaceCloser(processor, imageHolder, texture, surface))
        texture.setOnFrameAvailableListener(processor, processor.glHandler)
    }

    /**
     * The dual variant: the request's isPrimary flag picks primaryTextureId or secondaryTextureId,
     * and the new SurfaceTexture is stored in the matching field.
     */
    private fun createDualInputSurface() {
        val connectionTask = c as ConnectionTask
        val imageHolder = d as ImageHolder
        connectionTask.inputSurfaceCount++

        val surfaceTexture = connectionTask.renderer
        val isPreview = imageHolder.isPrimary
        val size: Size = imageHolder.resolution
        GLUtils.checkInitializedOrThrow(surfaceTexture.initialized, true)
        GLUtils.checkGlThreadOrThrow(surfaceTexture.glThread)
        val executor = connectionTask.glExecutor
        val textureId = if (isPreview) {
            surfaceTexture.primaryTextureId
        } else {
            surfaceTexture.secondaryTextureId
        }

        val texture = SurfaceTexture(textureId)
        texture.setDefaultBufferSize(size.width, size.height)
        val surface = Surface(texture)

        imageHolder.provideSurface(surface, executor, DualInputSurfaceCloser(connectionTask, texture, surface))

        // Only the secondary texture gets a frame listener, so onFrameAvailable on the connection
        // task is triggered by secondary frames alone.
        if (isPreview) {
            connectionTask.primaryTexture = texture
        } else {
            connectionTask.secondaryTexture = texture
            texture.setOnFrameAvailableListener(
                connectionTask,
                connectionTask.glHandler
            )
        }
    }

    /**
     * Same steps as registerOutputSurface, but with DualOutputCallback and the dual processor's
     * renderer and map.
     */
    private fun registerDualOutputSurface() {
        val connectionTask = c as ConnectionTask
        val imageCloseable = d as ImageCloseable

        val surfaceOutput = imageCloseable.getSurface(
            connectionTask.glExecutor,
            DualOutputCallback(connectionTask, imageCloseable)
        )

        connectionTask.renderer.registerOutputSurface(surfaceOutput)
        connectionTask.outputSurfaces[imageCloseable] = surfaceOutput
    }

    /**
     * Takes a fresh id from the session, builds a future resolved through IdResolver for that id,
     * and forwards its outcome into completer d.
     */
    private fun attachFuture() {
        val session = c as SessionController
        val callback = d as CallbackToFutureAdapter.Completer<Any?>
        val requestId = session.nextId()
        val asyncTaskHandle = CallbackToFutureAdapter.getFuture(IdResolver(session, requestId))
        Futures.propagate(asyncTaskHandle, callback)
    }

    /**
     * Logs, then sets f to false on the use case's attach state. The entry is removed only if e is
     * false too, and updateSession runs in every case, even for an id that is not in the map.
     */
    private fun deactivateUseCase() {
        val cameraController = c as CameraController
        val cameraId = d as String
        cameraController.debugLog("Use case $cameraId INACTIVE", null)

        val stateMap = cameraController.attachState.b
        if (stateMap.containsKey(cameraId)) {
            val state = stateMap[cameraId] as w2_2.a_2
            state.f = false
            if (!state.e) {
                stateMap.remove(cameraId)
            }
        }
        cameraController.updateSession()
    }

}
