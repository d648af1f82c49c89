/*
 * Runs one job chosen by b on the three untyped values c, d and e, casting each to the type its
 * branch needs. The jobs deliver an error or data to an observer, pass an observer to the camera
 * whose id matches, end a fragment view transition, run one of two runnables by a flag, complete a
 * future's completer after applying a config or starting a screen flash, hand a surface request to
 * a surface view, or drop a tracked request. Every other b shows a notice popup at the top of an
 * activity. The secondary constructor fixes b at 11.
 */
package androidx.camera.core.impl

// Branches of a_2.run() that only library-internal code builds; they reach private internals of CameraX 1.5.3 (camera2
// capture pipeline, camera-view SurfaceViewImplementation, camera repository/observables), AndroidX Fragment
// (DefaultSpecialEffectsController), the image-loading request tracker, and the permission library's top-notice
// popup manager (not served, nothing in the tree builds it), and cannot compile against their public API (see README).
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.dialog.live.ConfirmClickAction
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import com.syvonor.liveApp.ui.live.LiveRoomGameLauncher
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity
import com.tencent.qgame.animplayer.AnimView
import java.io.File
import java.io.FileInputStream
import java.net.URL
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import app.media.SvgaPlayQueue
import app.media.VapPlayQueue
import app.sytato.LiveRoomWsMessage
import model.RoomData
import notice.TopNoticeManager
import org.json.JSONObject
import popup.TopNoticePopup

/**
 * The meaning of c, d and e depends on b, and they are exposed as plain fields so they can be read
 * from Java.
 */
internal class a_2LibraryBranches(@JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?, @JvmField val b: Int) {

    /**
     * Fixes b at 11, the branch that matches these three argument types.
     */
    constructor(c1: m0.f_2?, d1: x.d0_2?, e1: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>?) : this(c1, d1, e1, 11)

    fun run() {
        when (b) {
            // An error takes precedence: when throwable is non-null, result is ignored. Otherwise
            // result, which may be null, goes to onNewData.
            0 -> {
                val throwable = c as Throwable?
                val callback = d as b_2.a_2
                val result = e as List<*>?
                if (throwable != null) {
                    callback.b.onError(throwable)
                } else {
                    (callback.b as Observable.Observer<Any?>).onNewData(result)
                }
            }
            // The first camera whose e() equals cameraId gets the observer. With no match, cam2 is
            // null and nothing happens, and an IllegalArgumentException from the lookup is
            // swallowed.
            1 -> {
                val cameras = c as ArrayList<*>
                val observer = d as androidx.lifecycle.Observer<Any?>?
                val cameraId = e as String?
                try {
                    val cam2 = cameras.firstOrNull { (it as i0_2).e() == cameraId } as i0_2?
                    val provider = cam2?.a()
                    provider?.i(observer)
                } catch (_: IllegalArgumentException) { }
            }
            2 -> {
                val fragment: androidx.fragment.app.r0_2 = c as androidx.fragment.app.h
                val view = d as View?
                val info: androidx.fragment.app.h.b_2 = e as androidx.fragment.app.h.a_2
                fragment.a.endViewTransition(view)
                info.a()
            }
            10 -> {
                val holder = c as m0.f_2
                val success = d as Runnable
                val failure = e as Runnable
                // The flag j picks which of the two runnables runs, and exactly one of them does.
                if (holder.j) success.run() else failure.run()
            }
            11 -> {
                val holder = c as m0.f_2
                val config = d as x.d0_2?
                val callback = e as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                // A RuntimeException from applying the config fails the future through
                // setException instead of escaping to the thread that runs this. On success the
                // future completes with null.
                try {
                    holder.a.e(config)
                    callback.set(null)
                } catch (e: RuntimeException) {
                    callback.setException(e)
                }
            }
            12 -> {
                (c as m0.q_2).a(d as m0.n_2?, e as Map.Entry<*, *>?)
            }
            13 -> {
                val capTask = c as r.z_2.g_2
                val completerRef = d as AtomicReference<*>
                val callback = e as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                androidx.camera.core.Logger.d("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi")
                // The deadline is three seconds from now; a call at time T ms passes T + 3000. The
                // completer is set as soon as a() returns.
                capTask.d.a(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(3L), completerRef.get() as androidx.camera.core.ImageCapture.ScreenFlashListener?)
                callback.set(null)
            }
            14 -> {
                val surfacePreview = c as androidx.camera.view.d_2
                val request = d as x.l1
                val surfaceReadyCallback = e as b1_2?
                val state = surfacePreview.f
                // If flag h is set, it is cleared and the request is finished at once instead of
                // being stored. Otherwise the request, its callback and its size are kept, and g
                // is reset.
                state.a()
                if (state.h) {
                    state.h = false
                    request.c()
                    request.i.a(null)
                } else {
                    state.c = request
                    state.e = surfaceReadyCallback
                    val size = request.b
                    state.b = size
                    state.g = false
                    // When state.b() is false, the holder is set to the request's size, for
                    // example 1280x720, and the code waits for a new surface.
                    if (!state.b()) {
                        androidx.camera.core.Logger.d("SurfaceViewImpl", "Wait for new Surface creation.")
                        // the callback belongs to surfacePreview, whose surface view is resized here
                        surfacePreview.e.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            15 -> {
                val self = c as u.j_2
                val listener = d as u.j_2.a_2?
                val request = e as c8.a_2?
                Log.d("RequestMonitor", "RequestListener $listener done $self")
                // Removes the finished request from the tracked set b.
                self.b.remove(request)
            }
            else -> {
                // Reached for every b not matched above, including 3 to 9, 16 and up, and
                // negatives. A popup that is still showing is dismissed and cleared first, so at
                // most one is held.
                val self = c as TopNoticeManager
                val ctx = d as Activity
                val msg = TopNoticeManager.buildMessage(ctx, e as List<*>)
                if (self.popup?.isShowing == true) {
                    self.popup?.dismiss()
                    self.popup = null
                }
                // A finishing or destroyed activity gets no new popup, and self.popup stays null.
                if (!ctx.isFinishing && !ctx.isDestroyed) {
                    val decorView = ctx.window.decorView as ViewGroup
                    val popupHolder = TopNoticePopup(ctx)
                    (popupHolder.messageView.value as TextView?)?.text = msg
                    self.popup = popupHolder.create()
                    // Anchored at the top of the window's decor view with no offset.
                    self.popup!!.showAtLocation(decorView, Gravity.TOP, 0, 0)
                }
            }
        }
    }
}
