package com.syvonor.liveApp.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syvonor.liveApp.ui.activity.live.UserLiveRoomActivity
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import app.live.message.RoomRole

/**
 * 直播间页面适配器
 *
 * 功能：
 * - 使用 FragmentStateAdapter 管理多个直播间页面
 * - 每个页面对应一个 LiveRoomFragment
 *
 * 设计说明：
 * - 使用 fragmentActivity 的生命周期管理 Fragment
 * - 每个直播间页面通过 roomId 唯一标识
 */
class LiveRoomPagerAdapter(
    activity: UserLiveRoomActivity
) : FragmentStateAdapter(activity) {

    /**
     * 直播间页面数据
     */
    data class Item(
        /** 直播间 ID */
        val roomId: Long,
        /** 主播用户 ID */
        val anchorId: String,
        /** 主播昵称/名称 */
        val anchorName: String,
        /** 直播间封面地址（可空） */
        val coverUrl: String?,
        /** 拉流地址 */
        val pullUrl: String,
        /** 当前用户在直播间的角色 */
        val viewerRole: RoomRole,
        /** 自己的用户 ID */
        val selfUserId: String,
        /** 自己的昵称 */
        val selfNickname: String,
        /** 是否静音 */
        val isMuted: Boolean
    )

    /**
     * Room ids must be unique, because each roomId keys one page's fragment state. Callers must
     * notify the adapter after changing this list.
     */
    val items = mutableListOf<Item>()

    override fun getItemCount(): Int = items.size

    /**
     * 获取页面对应的唯一 ID
     * 使用 roomId 作为 itemId
     */
    override fun getItemId(position: Int) = items[position].roomId

    /**
     * 检查 itemId 是否对应当前数据列表中的直播间
     */
    override fun containsItem(itemId: Long): Boolean {
        // This must agree with getItemId. When a roomId is no longer listed, its saved fragment is
        // dropped and is not reused for another room.
        return items.any { it.roomId == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val item = items[position]

        // 构建 Fragment 参数
        val args = Bundle().apply {
            putLong("room_id", item.roomId)
            putString("anchor_name", item.anchorName)
            putString("anchor_id", item.anchorId)
            // When the cover is null or empty, the key is left out, so the fragment sees it as
            // absent rather than as an empty string.
            if (!item.coverUrl.isNullOrEmpty()) {
                putString("cover_url", item.coverUrl)
            }
            // The role is passed as the enum constant's name. Renaming a constant breaks reading
            // it back.
            putString("viewer_role", item.viewerRole.name)
            putString("self_user_id", item.selfUserId)
            putString("self_nickname", item.selfNickname)
            putString("pull_url", item.pullUrl)
            putBoolean("is_muted", item.isMuted)
        }

        // 创建并返回 Fragment 实例
        return LiveRoomFragment().apply {
            // Data travels only through arguments, so a fragment recreated by the system gets the
            // same values.
            arguments = args
        }
    }
}
