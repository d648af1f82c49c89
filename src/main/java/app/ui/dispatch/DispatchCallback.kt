/*
 * Adapts one target object to several framework callbacks, with kind choosing the case and target
 * cast to the type that case needs. construct serves reflective object creation: kind 5 builds an
 * empty EnumSet from a parameterized type, kind 6 calls a no-argument constructor, and any other
 * kind allocates without calling a constructor. Failures are rethrown as JsonIOException or
 * RuntimeException with a message naming the type. Permission results and item clicks are
 * forwarded to static handlers on the activity, dialog or builder held in target, while window
 * insets become padding on the target view. A kind that does not match its target's type fails
 * with ClassCastException at the cast.
 */
package app.ui.dispatch

import android.util.Range
import android.view.View

import androidx.camera.core.impl.q0_2
import androidx.recyclerview.widget.RecyclerView

import app.live.request.BaseRequest
import app.ui.action.ToastUtils
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ZoomState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.google.gson.JsonIOException
import androidx.datastore.preferences.core.Preferences
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.syvonor.liveApp.ui.activity.account.FaceRecognitionActivity
import com.syvonor.liveApp.ui.activity.drama.DramaRankActivity
import com.syvonor.liveApp.ui.activity.drama.SearchActivity
import com.syvonor.liveApp.ui.activity.drama.WatchHistoryActivity
import com.syvonor.liveApp.ui.dialog.InvitePosterDialog
import com.syvonor.liveApp.ui.dialog.UpdateDialog
import com.tencent.qcloud.tuikit.tuichat.util.DataStoreUtil
import com.google.common.util.concurrent.ListenableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import permissions.PermissionItem
import permissions.PermissionResultListener
import base.RecyclerAdapter
import androidx.camera.core.internal.ImmutableZoomState

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumSet
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Callback whose behaviour is selected by [kind]; [target] is the object each case acts on.
 */
class DispatchCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ObjectConstructor<Any>,
    PermissionResultListener, OnApplyWindowInsetsListener, RecyclerAdapter.OnItemClickListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottomSafeAreaView = target as View
        // Only vertical insets become padding, and left and right are reset to 0: a top inset of
        // 24 and a bottom inset of 48 give padding (0, 24, 0, 48).
        bottomSafeAreaView.setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
        // The insets are returned unchanged rather than consumed.
        return insets
    }

    override fun construct(): Any {
        when (kind) {
            5 -> {
                val reflectType = target as Type
                // A raw EnumSet type, with no type arguments, is rejected because its element
                // class cannot be known.
                if (reflectType !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: " + reflectType.toString())
                }
                val actualTypeArguments = reflectType.actualTypeArguments
                // Only the first type argument matters. A wildcard or type variable is not a
                // Class, so it is rejected by the next check.
                val elementType = actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIOException("Invalid EnumSet type: " + reflectType.toString())
                }
                // The element type is erased at runtime, so any enum serves as the type argument here.
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(elementType as Class<TimeUnit>)
            }
            6 -> {
                val constructor = target as Constructor<*>
                try {
                    // Needs an accessible zero-argument constructor. Each checked failure is
                    // wrapped in RuntimeException, so construct declares no exceptions.
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '${ReflectionHelper.constructorToString(constructor)}' with no args", e
                    )
                } catch (e: InvocationTargetException) {
                    // The cause is attached rather than the wrapper, so the stack trace shows the
                    // exception thrown inside the constructor itself.
                    throw RuntimeException(
                        "Failed to invoke constructor '${ReflectionHelper.constructorToString(constructor)}' with no args", e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.2). " +
                                "Certain ReflectionAccessFilter features require Java >= 9 to work " +
                                "correctly. If you are not using ReflectionAccessFilter, report this to " +
                                "the Gson maintainers.", e
                    )
                }
            }
            else -> {
                val constructor1 = target as Class<*>
                return try {
                    // No constructor runs, so fields keep JVM defaults (0, false, null) instead of
                    // their initializer values.
                    UnsafeAllocator.INSTANCE.newInstance(constructor1)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + constructor1 + ". " +
                                "Registering an InstanceCreator or a TypeAdapter for this type, " +
                                "or adding a no-args constructor may fix this problem.", e
                    )
                }
            }
        }
    }

    /**
     * Kind 9 and the default case hand both lists to the target's own handler, while kind 13
     * decides here.
     */
    override fun onResult(granted: ArrayList<PermissionItem>, denied: ArrayList<PermissionItem>) {
        when (kind) {
            9 -> FaceRecognitionActivity.handlePermissionResult(target as FaceRecognitionActivity, granted, denied)
            13 -> {
                val invitePosterDialog = target as InvitePosterDialog
                // Storage counts as granted only when nothing was denied. An empty granted list
                // with an empty denied list still calls saveToAlbum; any denial only shows a
                // toast.
                if (denied.isEmpty()) {
                    invitePosterDialog.saveToAlbum()
                } else {
                    // The toast text asks the user to grant storage permission first.
                    ToastUtils.show("请先授权存储权限")
                }
            }
            else -> UpdateDialog.Builder.handlePermissionResult(
                target as UpdateDialog.Builder,
                granted,
                denied
            )
        }
    }

    override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        // Kinds 10 and 11 go to the rank and search activities. Every other kind, not just one
        // value, casts target to WatchHistoryActivity.
        when (kind) {
            10 -> DramaRankActivity.handleItemClick(target as DramaRankActivity, recyclerView, itemView, position)
            11 -> SearchActivity.handleItemClick(target as SearchActivity, recyclerView, itemView, position)
            else -> WatchHistoryActivity.handleItemClick(
                target as WatchHistoryActivity,
                recyclerView,
                itemView,
                position
            )
        }
    }
}
