/*
 * Adjusts a decor layout for incoming window insets and forwards auth-page action events, both
 * through an untyped delegate field that must hold the right object before either callback fires.
 * onApplyWindowInsets casts the delegate to a DecorWindowDelegate and lets its decor container
 * work out its share of the system-window inset. It then sets the top bar's margins from that,
 * creates, sizes and colours a status guard view matching the bar's top margin, and finally passes
 * the insets on. The top inset is zeroed when a guard is shown outside overlay mode.
 * setAuthPageActionListener casts the same field to an AuthPageHelper instead, so one instance
 * serves only one of the two roles.
 */
package app.util4

// Members of DelegatingHandler that only library-internal code uses (nothing in the project builds a DelegatingHandler); they reach private internals of AppCompat (its decor insets listener: ViewUtils/ViewCompat internals and the delegate's decor fields) and of the Shanyan SDK (its auth-page helper) and cannot compile against their public API (see README).
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.R
import androidx.appcompat.widget.ViewUtils
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.WindowInsetsCompat

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.core.content.ContextCompat
import base.BaseDialog
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import app.permission.PermissionHelper
import login.AuthPageHelper
import network.RequestResult
import io.reactivex.rxjava3.core.SingleObserver
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import listener.OnSelectionListener
import io.reactivex.rxjava3.disposables.Disposable
import window.DecorWindowDelegate

import com.chuanglan.shanyan_sdk.listener.ActionListener
import com.chuanglan.shanyan_sdk.listener.AuthPageActionListener
import com.google.gson.internal.ObjectConstructor
import com.google.gson.JsonIOException
import com.syvonor.liveApp.ui.dialog.live.LiveRoomCallbackDialog
import com.syvonor.liveApp.ui.dialog.live.PkCamp

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CancellableContinuation

/**
 * Implements both listener interfaces, but each override casts delegate to a different type, so an
 * instance can only answer the callback matching what was stored in delegate; the other override
 * throws on its cast.
 */
internal abstract class DelegatingHandlerLibraryBranches : OnApplyWindowInsetsListener, AuthPageActionListener {
    @JvmField
    var delegate: Any? = null

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layoutChanged: Boolean
        val showStatusGuard: Boolean
        val goneVisibility = 8
        // Top inset as received, kept so it can be compared with newTop at the end to decide
        // whether a modified copy of the insets must be built.
        val originalTop: Int = insets.systemWindowInsetTop
        val windowDelegate: DecorWindowDelegate = delegate as DecorWindowDelegate
        val context: Context? = windowDelegate.context
        var newTop: Int = insets.systemWindowInsetTop
        val topBarView: View? = windowDelegate.topBarView
        // Without a top bar, or with one whose layout params carry no margins, nothing is adjusted
        // and only an already existing guard is hidden at the end.
        if (topBarView != null && topBarView.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams: ViewGroup.MarginLayoutParams =
                windowDelegate.topBarView.layoutParams as ViewGroup.MarginLayoutParams
            if (windowDelegate.topBarView.isShown) {
                // Both rects are allocated together on first use and reused on every later insets
                // pass, so no Rect is allocated per call.
                if (windowDelegate.insetsRect == null) {
                    windowDelegate.insetsRect = Rect()
                    windowDelegate.localInsetsRect = Rect()
                }
                val rect: Rect = windowDelegate.insetsRect
                val rect2: Rect? = windowDelegate.localInsetsRect
                // rect starts as the full system-window insets; the container call below may
                // change it in place, and the top, left and right read afterwards become the bar's
                // margins.
                rect.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                val viewGroup: ViewGroup? = windowDelegate.decorContainer
                // Let the decor container work out which part of the insets it consumes
                if (Build.VERSION.SDK_INT >= 29) {
                    val initDone: Boolean = ViewUtils.a
                    ViewUtils.a_2.a(viewGroup, rect, rect2)
                } else {
                    // The reflective lookup is attempted only once: the flag is set before trying,
                    // so a failed lookup is not retried and ViewUtils.b simply stays null.
                    if (!ViewUtils.a) {
                        ViewUtils.a = true
                        try {
                            val declaredMethod: Method = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows", *arrayOf<Class<*>>(
                                    Rect::class.java, Rect::class.java
                                )
                            )
                            ViewUtils.b = declaredMethod
                            // The framework method is not public, so it is made accessible before
                            // it is invoked.
                            if (!declaredMethod.isAccessible) {
                                ViewUtils.b.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method: Method? = ViewUtils.b
                    if (method != null) {
                        try {
                            // A failure while invoking is only logged; rect then keeps the
                            // unmodified system-window insets.
                            method.invoke(viewGroup, rect, rect2)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val top: Int = rect.top
                val left: Int = rect.left
                val right: Int = rect.right
                val viewGroup2: ViewGroup? = windowDelegate.decorContainer
                val map: WeakHashMap<View, ViewPropertyAnimatorCompat>? = ViewCompat.a
                val rootInsets: WindowInsetsCompat? = ViewCompat.e_2.a(viewGroup2)
                val rootLeft: Int = if (rootInsets == null) 0 else rootInsets.b()
                val rootRight: Int = if (rootInsets == null) 0 else rootInsets.c()
                // Margins are written only when one of them differs, so repeated identical inset
                // passes leave layoutChanged false and request no new layout.
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == right
                ) {
                    layoutChanged = false
                } else {
                    marginLayoutParams.topMargin = top
                    marginLayoutParams.leftMargin = left
                    marginLayoutParams.rightMargin = right
                    layoutChanged = true
                }
                // The status guard covers the top inset above the bar
                if (top <= 0 || windowDelegate.statusGuard != null) {
                    val view2: View? = windowDelegate.statusGuard
                    if (view2 != null) {
                        val marginLayoutParams2: ViewGroup.MarginLayoutParams =
                            view2.layoutParams as ViewGroup.MarginLayoutParams
                        // The guard's layout params are reassigned only on a real change, which
                        // avoids a relayout on every pass.
                        if (marginLayoutParams2.height != marginLayoutParams.topMargin || marginLayoutParams2.leftMargin != rootLeft || marginLayoutParams2.rightMargin != rootRight
                        ) {
                            marginLayoutParams2.height = marginLayoutParams.topMargin
                            marginLayoutParams2.leftMargin = rootLeft
                            marginLayoutParams2.rightMargin = rootRight
                            windowDelegate.statusGuard.layoutParams = marginLayoutParams2
                        }
                    }
                } else {
                    // The new guard starts GONE and is appended to the decor container at full
                    // width; it is only made visible at the end of the method.
                    windowDelegate.statusGuard = View(context)
                    windowDelegate.statusGuard.visibility = 8
                    val layoutParams: FrameLayout.LayoutParams =
                        FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                    layoutParams.leftMargin = rootLeft
                    layoutParams.rightMargin = rootRight
                    windowDelegate.decorContainer.addView(windowDelegate.statusGuard, -1, layoutParams)
                }
                val view3: View? = windowDelegate.statusGuard
                val guardPresent: Boolean = view3 != null
                // The background colour is chosen only while the guard is not yet VISIBLE: the
                // light guard colour when bit 8192 of the window's system UI visibility is set,
                // the normal guard colour otherwise.
                if (guardPresent && view3 != null && view3.visibility != 0) {
                    val view4: View = windowDelegate.statusGuard
                    view4.setBackgroundColor(
                        if ((view4.windowSystemUiVisibility and 8192) != 0) {
                            ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                        } else {
                            ContextCompat.getColor(context, R.color.abc_decor_view_status_guard)
                        }
                    )
                }
                // Outside overlay mode a present guard already fills the top inset, so the top
                // inset is passed on as consumed (0).
                if (!windowDelegate.overlayMode && guardPresent) {
                    newTop = 0
                }
                showStatusGuard = guardPresent
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0
                showStatusGuard = false
                layoutChanged = true
            } else {
                showStatusGuard = false
                layoutChanged = false
            }
            // Reassigning the same params object is what makes the bar pick up the changed
            // margins.
            if (layoutChanged) {
                windowDelegate.topBarView.layoutParams = marginLayoutParams
            }
        } else {
            showStatusGuard = false
        }
        val view5: View? = windowDelegate.statusGuard
        if (view5 != null) {
            // Every path reaches this point, so the guard's visibility always reflects the current
            // pass: VISIBLE only when the bar was shown and a guard exists, GONE otherwise.
            view5.visibility = if (showStatusGuard) 0 else goneVisibility
        }
        // A copy with only the top inset changed is built only when newTop differs. Example:
        // original top 63, guard shown, not overlay gives left, 0, right, bottom; otherwise the
        // original insets are passed unchanged.
        return ViewCompat.j(
            view,
            if (originalTop != newTop) insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, newTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom) else insets
        )
    }

    /**
     * Forwards type, code and message to the helper's action listener when one is set, then logs
     * them in every case, even when there is no listener.
     */
    override fun setAuthPageActionListener(i: Int, i2: Int, str: String?) {
        val listener: ActionListener? = (delegate as AuthPageHelper).actionListener
        listener?.ActionListner(i, i2, str)
        PermissionHelper.logDebug("ProcessShanYanLogger", "setAuthPageActionListener type", i, "code", i2, "message", str)
    }
}
