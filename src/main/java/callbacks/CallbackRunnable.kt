/*
 * Wraps one deferred callback in a Runnable: kind picks the branch run() takes, and target and
 * argument are cast to that branch's types only when it runs. A kind paired with the wrong objects
 * therefore fails with ClassCastException inside run(), not at construction.
 */
package callbacks

import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import android.view.Surface
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.ImageReaderProxy
import app.net.HttpGlobals
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import com.syvonor.liveApp.ui.activity.group.GroupImMuteListActivity
import com.syvonor.liveApp.ui.activity.group.GroupMemberListActivity
import com.syvonor.liveApp.ui.adapter.GroupMemberAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.camera.camera2.internal.CameraUnavailableExceptionHelper
import androidx.core.util.Consumer
import app.live.request.BaseRequest
import androidx.camera.camera2.internal.Camera2PresenceSource
import app.ui.action.ToastUtils
import java.util.concurrent.atomic.AtomicReference

/**
 * Nothing here is checked. Only kind decides how target and argument are read.
 */
class CallbackRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 4, 5, 11 to 14 and 16 to 18 have their own branches. Any other value, such as 15
        // or 0, goes to the else branch.
        when (kind) {
            // Reports the session in argument to its error listener, always with the
            // surface-needs-reset reason.
            4 -> (target as SessionConfig.ErrorListener).onError(
                argument as SessionConfig,
                SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET
            )


            // The Surface is released first, then the SurfaceTexture passed as argument.
            5 -> (target as Surface).apply { release() }.apply {
                (argument as SurfaceTexture).apply { release() }
            }


            11 -> (target as GroupImMuteListActivity).apply {
                hideLoadingDialog()
                (argument as GroupMemberAdapter.MemberItem).apply {
                    // The member's flag is flipped and its row redrawn before the toast, so the
                    // toast text follows the new state.
                    isActionActive = !isActionActive
                    adapter.notifyItemChanged(adapter.items.indexOf(this))
                    ToastUtils.show(if (isActionActive) "已禁言" else "已解除禁言")
                }
            }

            12 -> (target as GroupMemberListActivity).apply {
                hideLoadingDialog()
                (argument as MutableList<GroupMemberAdapter.MemberItem>).apply {
                    // The list becomes allMembers and is then rendered through applyList.
                    allMembers = this
                    applyList(allMembers)
                }
            }

            13 -> (target as GroupMemberListActivity).apply {
                hideLoadingDialog()
                (argument as GroupMemberAdapter.MemberItem).apply {
                    // These are the same flip, redraw and toast steps as kind 11, run on the
                    // member list screen.
                    isActionActive = !isActionActive
                    adapter.notifyItemChanged(adapter.items.indexOf(this))
                    ToastUtils.show(if (isActionActive) "已设置为管理员" else "已取消管理员")
                }
            }

            // Kinds 14 and 16 do the same thing: they hand the reader itself to the listener given
            // as argument.
            14 -> (target as ImageReaderProxy).apply {
                (argument as ImageReaderProxy.OnImageAvailableListener).onImageAvailable(this)
            }


            16 -> (target as ImageReaderProxy).apply {
                (argument as ImageReaderProxy.OnImageAvailableListener).onImageAvailable(this)
            }

            17 -> (target as Preview.SurfaceProvider)
                .run { onSurfaceRequested(argument as SurfaceRequest) }

            18 -> (target as SurfaceRequest.TransformationInfoListener)
                .run { onTransformationInfoUpdate(argument as SurfaceRequest.TransformationInfo) }

            else -> {
                // argument may be null. In that case a fixed message is logged under the request's
                // tag instead of a throwable.
                val request = target as BaseRequest
                val throwable = argument as Throwable?
                HttpGlobals.get().apply {
                    val tag = request.tag
                    if (throwable == null) Log.e(tag, "An empty throwable object appears")
                    else Log.e(tag, throwable.message, throwable)
                }
            }
        }
    }

}
