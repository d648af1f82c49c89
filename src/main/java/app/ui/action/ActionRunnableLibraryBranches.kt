/*
 * Runs one deferred step chosen by an integer kind. Each branch casts the untyped target to the
 * type that kind expects and calls into it, so whoever builds the runnable must pair target and
 * kind correctly; a mismatched pair fails with ClassCastException. Most branches are a single
 * call. Kind 2 rebuilds a Toolbar's provider-added menu items, and kind 9 runs one animation frame
 * over the registered callbacks, compacts them and posts the next frame while any remain. A kind
 * with no branch does nothing, and the member class at the end pairs a target with kind 26.
 */
package app.ui.action

// Branches of ActionRunnable.run() that only library-internal code builds; they reach private internals of AndroidX Activity (FullyDrawnReporter), AppCompat (Toolbar, m0_2), Fragment, CameraX (camera2/core impl), Material (MaterialButton, CarouselLayoutManager), the animation frame handler (c2), the unserved EasyHttp lifecycle holder and an unmapped obfuscated class (DelayedAction), and cannot compile against their public API (see README).
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.appcompat.widget.m0_2
import androidx.camera.camera2.internal.compat.d0_2
import androidx.fragment.app.i0_2

import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.SplashActivity
import com.syvonor.liveApp.ui.activity.StatusActivity
import com.syvonor.liveApp.ui.activity.account.RegisterActivity
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.dialog.DramaCommentDialog
import com.syvonor.liveApp.ui.dialog.live.LiveChatInputDialog
import com.syvonor.liveApp.ui.fragment.StatusFragment
import com.syvonor.liveApp.ui.fragment.home.HomeMineFragment
import com.syvonor.liveApp.widget.GiftMessageDisplayView
import com.syvonor.liveApp.widget.LuckyGiftFloatBannerView
import com.tencent.qcloud.tuikit.timcommon.component.dialog.MinimalistToast
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView
import com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraView

import d0.g0_2
import app.holder.LifecycleHolder
import app.lifecycle.RequestCanceler
import app.media.SvgaPlayQueue
import app.permission.PermissionHelper

import java.util.Objects

import r.u_2

import x.o0_2


/**
 * kind selects the branch and target must have the type that branch casts to; only kind 25 accepts
 * a null target, in which case it skips its call.
 */
internal fun actionRunnableLibraryBranches(target: Any?, kind: Int) {
        when (kind) {
            0 -> (target as DelayedAction.Trigger).`this$0`.perform()
            1 -> {
                val reporter = target as androidx.activity.k_2
                // Reads and writes of e, d and f happen while holding the lock on c, so checking d
                // and f and calling b and a() form one step relative to any other code that locks
                // c.
                synchronized(reporter.c) {
                    reporter.e = false
                    // b is invoked and a() is called only when d is zero and f is false; otherwise
                    // this branch only clears e.
                    if (reporter.d == 0 && !reporter.f) {
                        reporter.b.invoke()
                        reporter.a()
                    }
                }
            }
            2 -> {
                val item = target as Toolbar
                for (removedItem in item.I) {
                    item.n()
                        .removeItem(removedItem.itemId)
                }
                val menu = item.n()
                // This snapshot of l() is taken before the providers run; subtracting it from the
                // later snapshot leaves only the items the providers added.
                val newVisibleItems: ArrayList<MenuItem> =
                    item.l()
                val provider = item.H
                val menuInflater = k.f_2(
                    item.context
                )
                // Each provider in H's b collection receives the menu and an inflater built from
                // the toolbar's context.
                for (menuProvider in provider.b) {
                    menuProvider.c(menu, menuInflater)
                }
                val addedItems: ArrayList<MenuItem> =
                    item.l()
                addedItems.removeAll(newVisibleItems)
                item.I = addedItems
            }

            3 -> (target as m0_2).c(false)
            4 -> (target as d0_2.a_2).b.onCameraAccessPrioritiesChanged()
            5 -> {
                val camera2Impl = target as u_2.c_2
                // D() is called only when the state field f equals OPENED; in any other state this
                // kind does nothing.
                if (camera2Impl.`this$0`.f == u_2.f_2.OPENED) {
                    camera2Impl.`this$0`.D()
                }
            }

            6 -> i0_2.c(target as ArrayList<*>, 4)
            7 -> {
                val materialButton = target as MaterialButton
                val offset: Int
                // Both flags must be exactly true because they are compared with == true. The
                // offset is then j() of the drawable times 0.11, truncated, so a j() of 100 gives
                // 11. A missing drawable or either flag not true gives 0.
                if (materialButton.x == true && materialButton.z == true) {
                    val drawable = materialButton.e.a(false)
                    offset = if (drawable != null) (drawable.j() * 0.11f).toInt() else 0
                } else {
                    offset = 0
                }
                materialButton.y = offset
                materialButton.o()
                materialButton.invalidate()
            }

            // Each run adds a new RequestCanceler to the lifecycle of the request's owner through
            // a().
            8 -> (target as LifecycleHolder).request.lifecycleOwner.getLifecycle()
                .a(RequestCanceler())

            9 -> {
                val handler = (target as c2.b_2).c.`this$0`
                // Both times come from uptimeMillis. frameTime is passed to the callbacks, and
                // currentTime is compared against stored start times.
                val frameTime = SystemClock.uptimeMillis()
                val callbacks = handler.b
                val currentTime = SystemClock.uptimeMillis()
                var i = 0
                // The loop goes by index and checks the live size each time; null entries are
                // stepped over rather than removed during the loop.
                while (i < callbacks.size) {
                    val callback = callbacks[i]
                    if (callback != null) {
                        val delayedStartTimes = handler.a
                        val startTime = delayedStartTimes.get(callback)
                        // a callback whose start time has not been reached yet is skipped for this frame
                        if (startTime == null || startTime < currentTime) {
                            // A start time that has passed is removed, so later frames call the
                            // callback without checking it. For example, a start time of 1000 ms
                            // with a current time of 1001 ms runs the callback and clears the
                            // entry, while 1001 ms waits.
                            if (startTime != null) {
                                delayedStartTimes.remove(callback)
                            }
                            callback.a(frameTime)
                        }
                    }
                    i++
                }
                // The list is compacted only when f is set. The walk goes backwards so that
                // removeAt does not shift indices still to be visited.
                if (handler.f) {
                    for (j in callbacks.size - 1 downTo 0) {
                        if (callbacks[j] == null) {
                            callbacks.removeAt(j)
                        }
                    }
                    // On API 33 and above, once no callbacks remain, the duration-scale listener
                    // held in h.a is unregistered and cleared.
                    if (callbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val scaleListener = handler.h
                        ValueAnimator.unregisterDurationScaleChangeListener(scaleListener.a)
                        scaleListener.a = null
                    }
                    handler.f = false
                }
                // A new frame callback is posted only while callbacks remain, so the frame loop
                // stops by itself once the list is empty.
                if (callbacks.size > 0) {
                    val frameProvider = handler.e
                    val frameRunnable = handler.d
                    frameProvider.a.postFrameCallback(c2.d_2(frameRunnable))
                }
            }
            10 -> (target as CarouselLayoutManager).r()
            25 -> {
                // The target may be null here; the safe call then skips b().
                val imageAnalysis = target as androidx.camera.core.g_2?
                imageAnalysis?.b()
            }

            26 -> {
                val allocator = target as g0_2
                allocator.f()
                // the session reference is always null here, so this throws
                Objects.requireNonNull<Any>(null)
                (null as o0_2.e_2?)!!.a()
            }
        }
}

// The secondary constructor of ActionRunnable (text unchanged); it builds only kind 26.
internal class ActionRunnableLibraryMembers(@JvmField val target: Any?, @JvmField val action: Int) {
    /**
     * Takes the allocator as target and fixes kind at 26, matching the branch that casts target to
     * g0_2.
     */
    constructor(allocator: g0_2, sessionImpl: o0_2.g_2) : this(allocator, 26)
}
