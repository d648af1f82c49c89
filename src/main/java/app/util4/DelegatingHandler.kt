package app.util4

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

// Shared callback object whose behaviour depends on what [delegate] holds.
class DelegatingHandler : OnSelectionListener, OnApplyWindowInsetsListener, AuthPageActionListener,
    SingleObserver<Any>, Encoder<Any>, ObjectConstructor<Any> {
    @JvmField
    var delegate: Any? = null

    constructor(o: Any?) {
        delegate = o
    }

    constructor()

    /**
     * The kind picks what delegate holds, and each callback casts delegate to one fixed type, so
     * the object must be built with the kind its caller needs. A mismatched kind makes the first
     * cast throw. Any kind not listed gets a CountDownLatch(1), so one countDown releases
     * awaitCountDown.
     */
    constructor(kind: Int) {
        val obj: Any?
        when (kind) {
            8 -> obj = arrayOf(
                "www.cmpassport.com",
                "ecm.cmpassport.com",
                "onekey.cmpassport.com",
                "onekey1.cmpassport.com",
                "onekey2.cmpassport.com",
                "auth.wosms.cn",
                "msv6.wosms.cn",
                "card.e.189.cn",
                "id6.me"
            )
            10 -> obj = HashMap<String?, Any?>()
            11 -> obj = DeviceQuirks.get(SmallDisplaySizeQuirk::class.java)
            12 -> obj = DeviceQuirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            else -> obj = CountDownLatch(1)
        }
        delegate = obj
    }

    override fun onSelected(dialog: BaseDialog, position: Int, item: Any?) {
        val liveRoomCallbackDialog: LiveRoomCallbackDialog = delegate as LiveRoomCallbackDialog
        // Position 1 selects RED. Every other position, including 0, selects BLUE.
        liveRoomCallbackDialog.selectedCamp = if (position == 1) PkCamp.RED else PkCamp.BLUE
        // campTextView is a Lazy, so reading value creates the view if needed. The label is
        // written only when the view exists.
        val value: TextView? = (liveRoomCallbackDialog.campTextView as Lazy<*>).value as TextView?
        if (value != null) {
            value.text = liveRoomCallbackDialog.selectedCamp.label
        }
    }

    /**
     * The 64 KiB buffer is borrowed from the pool and returned on every exit: success, IOException
     * (returns false) and any other Throwable (rethrown). The input stream is never closed here;
     * the caller keeps ownership of it.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val inputStream: InputStream = data as InputStream
        val bufferPool: ArrayPool = delegate as ArrayPool
        val buffer = bufferPool.get(65536, ByteArray::class.java)
        var fileOutputStream: OutputStream? = null
        return try {
            var i: Int
            fileOutputStream = FileOutputStream(file)
            while (true) {
                i = inputStream.read(buffer)
                if (i == -1) {
                    break
                }
                fileOutputStream.write(buffer, 0, i)
            }
            fileOutputStream.close()
            try {
                fileOutputStream.close()
            } catch (e: IOException) {
            }
            bufferPool.put(buffer)
            true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                }
            }
            bufferPool.put(buffer)
            false
        } catch (throwable: Throwable) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                }
            }
            bufferPool.put(buffer)
            throw throwable
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layoutChanged: Boolean
        val showStatusGuard: Boolean
        val goneVisibility = 8
        val originalTop: Int = insets.systemWindowInsetTop
        val windowDelegate: DecorWindowDelegate = delegate as DecorWindowDelegate
        val context: Context? = windowDelegate.context
        var newTop: Int = insets.systemWindowInsetTop
        val topBarView: View? = windowDelegate.topBarView
        if (topBarView != null && topBarView.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams: ViewGroup.MarginLayoutParams =
                windowDelegate.topBarView.layoutParams as ViewGroup.MarginLayoutParams
            if (windowDelegate.topBarView.isShown) {
                if (windowDelegate.insetsRect == null) {
                    windowDelegate.insetsRect = Rect()
                    windowDelegate.localInsetsRect = Rect()
                }
                val rect: Rect = windowDelegate.insetsRect
                val rect2: Rect? = windowDelegate.localInsetsRect
                rect.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                val viewGroup: ViewGroup? = windowDelegate.decorContainer
                // Let the decor container work out which part of the insets it consumes
                if (Build.VERSION.SDK_INT >= 29) {
                    val initDone: Boolean = ViewUtils.a
                    ViewUtils.a_2.a(viewGroup, rect, rect2)
                } else {
                    // Below API 29 the hidden computeFitSystemWindows is looked up by reflection.
                    // ViewUtils.a is set before the lookup, so it runs at most once even when the
                    // method is missing. If it is missing, rect keeps the raw insets as the
                    // margins.
                    if (!ViewUtils.a) {
                        ViewUtils.a = true
                        try {
                            val declaredMethod: Method = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows", *arrayOf<Class<*>>(
                                    Rect::class.java, Rect::class.java
                                )
                            )
                            ViewUtils.b = declaredMethod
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
                            method.invoke(viewGroup, rect, rect2)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                // After the call, rect holds the part of the insets the top bar should take as
                // margins.
                val top: Int = rect.top
                val left: Int = rect.left
                val right: Int = rect.right
                val viewGroup2: ViewGroup? = windowDelegate.decorContainer
                val map: WeakHashMap<View, ViewPropertyAnimatorCompat>? = ViewCompat.a
                val rootInsets: WindowInsetsCompat? = ViewCompat.e_2.a(viewGroup2)
                val rootLeft: Int = if (rootInsets == null) 0 else rootInsets.b()
                val rootRight: Int = if (rootInsets == null) 0 else rootInsets.c()
                // Layout params are written back only when a margin really changed, which avoids a
                // relayout on every insets pass.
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
                        if (marginLayoutParams2.height != marginLayoutParams.topMargin || marginLayoutParams2.leftMargin != rootLeft || marginLayoutParams2.rightMargin != rootRight
                        ) {
                            marginLayoutParams2.height = marginLayoutParams.topMargin
                            marginLayoutParams2.leftMargin = rootLeft
                            marginLayoutParams2.rightMargin = rootRight
                            windowDelegate.statusGuard.layoutParams = marginLayoutParams2
                        }
                    }
                } else {
                    // The guard starts GONE (8) and only becomes visible at the end of this
                    // method. It spans the full width (-1 is MATCH_PARENT) with gravity 51 = TOP
                    // (48) | LEFT (3). Its height equals the bar's top margin.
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
                // The colour is picked only while the guard is not yet visible. 8192 is the light
                // status bar flag, which selects the light guard colour.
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
                // Outside overlay mode the guard already fills the top inset, so the top is
                // reported as 0 and children do not pad for it again.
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
            if (layoutChanged) {
                windowDelegate.topBarView.layoutParams = marginLayoutParams
            }
        } else {
            showStatusGuard = false
        }
        val view5: View? = windowDelegate.statusGuard
        if (view5 != null) {
            view5.visibility = if (showStatusGuard) 0 else goneVisibility
        }
        // When the top was not consumed, the original insets object is passed on unchanged.
        return ViewCompat.j(
            view,
            if (originalTop != newTop) insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, newTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom) else insets
        )
    }

    override fun construct(): Any {
        // Delegate must be a ParameterizedType whose first argument is a Class. For example,
        // EnumMap<Color, V> builds an EnumMap keyed by Color. A raw type, or a wildcard or
        // type-variable key, throws p_2.
        val type: Type = delegate as Type
        if (type is ParameterizedType) {
            val type2: Type = type.actualTypeArguments[0]
            if (type2 is Class<*>) {
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Nothing, Any?>(type2 as Class<Nothing>)
            }
            throw JsonIOException("Invalid EnumMap type: $type")
        }
        throw JsonIOException("Invalid EnumMap type: $type")
    }

    // Skips null values; strings are cut to 1024 characters.
    fun putCapped(obj: Any?, str: String?) {
        // The value is the first argument and the key is the second. Delegate must be the HashMap
        // from kind 10. A 1500-character string is stored as its first 1024 characters.
        var value: Any? = obj ?: return
        if (value is String && value.length > 1024) {
            value = value.substring(0, 1024)
        }
        @Suppress("UNCHECKED_CAST")
        (delegate as HashMap<String?, Any?>).put(str, value)
    }

    // Waits for the latch, retrying after interrupts.
    fun awaitCountDown() {
        // A count already at 0 returns without blocking. An interrupt does not end the wait: the
        // loop re-checks the count and waits again.
        while (true) {
            if ((delegate as CountDownLatch).count <= 0) {
                return
            }
            try {
                (delegate as CountDownLatch).await()
                return
            } catch (ignored: InterruptedException) {
            }
        }
    }

    override fun onError(e: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (delegate as CancellableContinuation<Any?>).resumeWith(Result.failure(e))
    }

    /**
     * Cancelling the continuation disposes the subscription.
     */
    override fun onSubscribe(handle: Disposable) {
        (delegate as CancellableContinuation<*>).invokeOnCancellation { handle.dispose() }
    }

    override fun onSuccess(value: Any) {
        @Suppress("UNCHECKED_CAST")
        (delegate as CancellableContinuation<Any?>).resumeWith(Result.success(value))
    }

    /**
     * The event is logged even when no action listener is set.
     */
    override fun setAuthPageActionListener(i: Int, i2: Int, str: String?) {
        val listener: ActionListener? = (delegate as AuthPageHelper).actionListener
        listener?.ActionListner(i, i2, str)
        PermissionHelper.logDebug("ProcessShanYanLogger", "setAuthPageActionListener type", i, "code", i2, "message", str)
    }

    companion object {
        @JvmStatic
        fun describeError(result: RequestResult?): String? {
            if (result == null) {
                return "unknown_error"
            }
            val i: Int = result.statusCode
            // Checks run in order. Status codes 200–299 mean success (null), and anything above
            // 299 is a response_error. So among non-negative codes only 100 has its own name. For
            // example, 204 gives null, 404 gives "response_error" and 150 gives "unknown_error".
            if (i > 199 && i < 300) {
                return null
            }
            if (i > 299) {
                return "response_error"
            }
            // Negative codes each map to a fixed name. Unlisted ones fall through to
            // "unknown_error".
            if (i == -1) {
                return "network_error"
            }
            if (i == -1001) {
                return "timeout"
            }
            if (i == -1003) {
                return "unknown_host"
            }
            if (i == -1004) {
                return "cannot_connect_to_host"
            }
            if (i == -1005) {
                return "transmission_error"
            }
            if (i == -1200) {
                return "ssl_error"
            }
            if (i == -1015) {
                return "parse_error"
            }
            if (i == -8) {
                return "malicious_response"
            }
            if (i == -2) {
                return "user_canceled"
            }
            if (i == -7) {
                return "local_io_error"
            }
            if (i == 100) {
                return "protocol_error"
            }
            return if (i == -1009) "network_slow" else "unknown_error"
        }
    }
}
