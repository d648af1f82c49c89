/*
 * Wraps the camera info b and forwards to it, except that torch, flash, zoom and focus metering
 * are first checked against the session processor c, read from config d. Unsupported operations
 * get fixed values instead of b's. When c's extension zoom range differs from b's own zoom bounds,
 * zoom states are remapped onto that range through a LiveData built once and cached in e.
 */
package androidx.camera.core.impl

import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.utils.MappingRedirectableLiveData
import androidx.camera.core.impl.utils.SessionProcessorUtil
import androidx.camera.core.internal.ImmutableZoomState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class d_2(@JvmField val b: CameraInfoInternal, @JvmField val d: CameraConfig) : ForwardingCameraInfo(b) {
    @JvmField
    var e: MappingRedirectableLiveData<ZoomState, ZoomState>? = null

    /**
     * Null when the config has no session processor; every check below receives it as it is.
     */
    @JvmField
    val c: SessionProcessor? = d.getSessionProcessor(null)

    init {
        // both options are read, their values are not kept
        d.retrieveOption(CameraConfig.OPTION_POSTVIEW_SUPPORTED, false)
        d.retrieveOption(CameraConfig.OPTION_CAPTURE_PROCESS_PROGRESS_SUPPORTED, false)
    }

    override fun getImplementation(): CameraInfoInternal {
        return b
    }

    override fun isFocusMeteringSupported(cameraState: FocusMeteringAction): Boolean {
        // A null from getModifiedFocusMeteringAction means b is never asked.
        val resolved = SessionProcessorUtil.getModifiedFocusMeteringAction(c, cameraState) ?: return false
        return b.isFocusMeteringSupported(resolved)
    }

    override fun getTorchState(): LiveData<Int> {
        // When c does not support the operation checked here, a fixed LiveData holding 0 is
        // returned and b's torch state is never read.
        if (!SessionProcessorUtil.isOperationSupported(c, *intArrayOf(6))) {
            return MutableLiveData(0)
        }
        return b.torchState
    }

    override fun hasFlashUnit(): Boolean {
        if (!SessionProcessorUtil.isOperationSupported(c, *intArrayOf(5))) {
            return false
        }
        return b.hasFlashUnit()
    }

    // Maps the zoom state onto the range of l2_2 when it differs from the state's own bounds.
    override fun getZoomState(): LiveData<ZoomState> {
        if (!SessionProcessorUtil.isOperationSupported(c, *intArrayOf(0))) {
            return MutableLiveData(ImmutableZoomState.create(1.0f, 1.0f, 1.0f, 0.0f))
        }

        // Expects b's zoom state to already hold a value; a null would fail the cast to ZoomState.
        if (c != null) {
            val implZoomStateValue = b.zoomState.value as ZoomState
            val range = c.extensionZoomRange

            if (range != null && ((range.lower as Float) != implZoomStateValue.minZoomRatio || (range.upper as Float) != implZoomStateValue.maxZoomRatio)) {
                // The mapped LiveData is built only on the first call; later calls return the same
                // object. Its first value comes from b's current state, and redirectTo keeps it
                // following b.
                if (e == null) {
                    val implZoomState = b.zoomState
                    val linearMapper = androidx.arch.core.util.Function<ZoomState, ZoomState> { z ->
                        ImmutableZoomState.create(z.zoomRatio, range.upper, range.lower, v(z.zoomRatio, range.lower, range.upper))
                    }
                    val mapped = MappingRedirectableLiveData<ZoomState, ZoomState>(
                        linearMapper.apply(implZoomState.value),
                        linearMapper
                    )
                    mapped.redirectTo(implZoomState)
                    e = mapped
                }
                return e!!
            }
        }
        return b.zoomState
    }

    companion object {
        // Position of ratio between zoomMin and zoomMax, measured on the 1/x scale.
        @JvmStatic
        fun v(ratio: Float, zoomMin: Float, zoomMax: Float): Float {
            // Equal bounds return 0, which also avoids dividing by zero below.
            if (zoomMax == zoomMin) return 0f
            if (ratio == zoomMax) return 1f
            if (ratio == zoomMin) return 0f
            // Example: min 1, max 4, ratio 2 gives (0.5 - 1) / (0.25 - 1) = 0.667, while on a
            // plain linear scale ratio 2 would be 0.333.
            val minInv = 1.0f / zoomMin
            val ratioInv = 1.0f / ratio
            return (ratioInv - minInv) / ((1.0f / zoomMax) - minInv)
        }
    }
}
