/*
 * A single callback class is built from a target object and an integer kind, and it implements
 * several unrelated listener, factory and supplier interfaces. Each interface method casts target
 * to the type it needs. The permission, item-click and text-click methods branch on kind, and
 * their else branch catches every unlisted kind. build, get and construct ignore kind. Callers
 * must pair target with a matching kind, because a wrong pairing fails with ClassCastException
 * only when the callback runs.
 */
package androidx.camera.core.impl

import android.hardware.camera2.CameraCharacteristics
import android.os.SystemClock
import android.view.View
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.x_2
import androidx.recyclerview.widget.RecyclerView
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
import com.google.common.util.concurrent.ListenableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import base.RecyclerAdapter
import permissions.PermissionItem
import permissions.PermissionResultListener
import androidx.core.util.Supplier
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumMap
import java.util.Objects
import java.util.concurrent.RejectedExecutionException

// Shared callback implementation; [kind] selects which behaviour applies to [target].
class p0_2(val target: Any, val kind: Int) :
    PermissionResultListener,
    com.google.gson.internal.ObjectConstructor<Any>,
    RecyclerAdapter.OnItemClickListener,
    PopupInputCard.OnClickListener,
    DiskCache.Factory,
    Supplier<Any?>
{

    /**
     * Uses target as the cache directory and passes the byte limit to DiskLruCacheWrapper.create,
     * so target must be a File.
     */
    override fun build(): DiskCache {
        // 500 MB
        return DiskLruCacheWrapper.create(target as File, 524288000L)
    }

    /**
     * Kind 7 and any unlisted kind forward both lists to a static handler. Kind 8 inspects only
     * the denied list.
     */
    override fun onResult(granted: ArrayList<PermissionItem>, denied: ArrayList<PermissionItem>) {
        when (kind) {
            7 -> { // PublishDynamicActivity
                PublishDynamicActivity.handlePermissionsResult(target as PublishDynamicActivity, granted, denied)
            }
            8 -> { // UpdateDialog.Builder
                val activity = target as Builder
                // The intent starts only when no permission was refused, so one denial skips the
                // launch.
                if (denied.isEmpty()) {
                    activity.context.startActivity(activity.createIntent())
                }
            }
            else -> { // LiveRoomFragment
                // mapTo turns each PermissionItem into its name in the same order, so two granted
                // items become two strings.
                LiveRoomFragment.handlePermissionsResult(target as LiveRoomFragment, granted.mapTo(ArrayList()) { it.permissionName() }, denied.mapTo(ArrayList()) { it.permissionName() })
            }
        }
    }

    /**
     * Kinds 5 and 6 delegate to the activity's static handler. Every other kind treats target as a
     * LiveSystemMessagePage.
     */
    override fun onItemClick(view: RecyclerView, itemView: View, position: Int) {
        when (kind) {
            5 -> { // FollowListActivity
                FollowListActivity.handleItemClick(target as FollowListActivity, view, itemView, position)
            }
            6 -> { // SystemNotificationsActivity
                SystemNotificationsActivity.handleItemClick(target as SystemNotificationsActivity, view, itemView, position)
            }
            else -> { // LiveSystemMessagePage
                val page = target as LiveSystemMessagePage
                // The position must be a valid index into the page adapter's items, because it is
                // used directly.
                val bean = page.adapter.items[position]
                // Only unread entries call markRead, with a one-element id list and the same
                // position, so clicking an already-read entry does nothing.
                if (!bean.isRead) {
                    page.markRead(listOf(bean.id), position)
                }
            }
        }
    }

    override fun get(): Any? {
        // Reads the FLASH_INFO_AVAILABLE key through the compat wrapper and returns its value
        // unchanged, which is nullable as the signature shows.
        return (target as CameraCharacteristicsCompat).get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
    }

    /**
     * Kind 12 targets the classic-UI FriendProfileLayout and all other kinds target the minimalist
     * one. The text, possibly null, is passed through unchanged.
     */
    override fun onClick(text: String?) {
        when (kind) {
            12 -> { // com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout
                FriendProfileLayout.onInputConfirmed(target as FriendProfileLayout, text)
            }
            else -> { // com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout
                com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout.onInputConfirmed(
                    target as com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout,
                    text
                )
            }
        }
    }

    /**
     * Builds an empty EnumMap for a declared map type. For example, EnumMap<Color, String> yields
     * a map keyed by Color.class. A raw type, or a first type argument that is not a plain Class,
     * throws JsonIOException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw com.google.gson.JsonIOException("Invalid EnumMap type: $type")
        }
        val innerType = type.actualTypeArguments[0]
        if (innerType !is Class<*>) {
            throw com.google.gson.JsonIOException("Invalid EnumMap type: $type")
        }
        // Casting to Class<Nothing> satisfies EnumMap's enum key bound at compile time. At runtime
        // the real innerType class is passed, and it governs key checks.
        return EnumMap<Nothing, Any?>(innerType as Class<Nothing>)
    }

}
