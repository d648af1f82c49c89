/*
 * Shows one nobility rank: its badge image and a three-column grid of all eleven privileges, each
 * drawn lit or dimmed depending on whether that privilege is owned. The rank index and an optional
 * list of server privilege codes both come from the fragment arguments. initView sets the badge
 * and attaches the adapter to the grid, and initData builds the item list from allPrivileges.
 * Privilege names are the keys that join the code map, the per-rank lists and both icon maps, so a
 * name must match exactly in every one of them.
 */
package com.syvonor.liveApp.ui.fragment.nobility

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import app.media.GridSpacingDecoration
import app.util3.DeviceHelper
import binding.viewLazy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.ui.activity.account.NobilityActivity
import com.syvonor.liveApp.ui.adapter.NobilityPrivilegeAdapter

/**
 * 单个贵族等级页：等级勋章图标 + 3 列特权网格（点亮 / 暗色图标）。
 */
class NobilityPageFragment : AppFragment<NobilityActivity>() {
    /** 每级贵族对应的勋章图标资源，按等级升序（南爵 → 国王） */
    private val rankBadges =
        arrayOf(
            R.mipmap.icon_nanjue,
            R.mipmap.icon_zijue,
            R.mipmap.icon_bojue,
            R.mipmap.icon_houjue,
            R.mipmap.icon_gongjue,
            R.mipmap.icon_guowang,
        )

    /** 特权全集（顺序固定，决定网格排布） */
    private val allPrivileges =
        listOf(
            "贵族标记",
            "贵族头像框",
            "公聊勋章",
            "贵族铭牌",
            "发言气泡",
            "进场特效",
            "贵族弹幕",
            "防禁言",
            "厅内防踢",
            "榜单隐身",
            "独特座驾",
        )

    /** 特权 → 点亮（彩色）图标映射 */
    private val privilegeIconsOn =
        mapOf(
            "贵族标记" to R.mipmap.icon_nobility_on_1,
            "贵族头像框" to R.mipmap.icon_nobility_on_2,
            "公聊勋章" to R.mipmap.icon_nobility_on_3,
            "贵族铭牌" to R.mipmap.icon_nobility_on_4,
            "发言气泡" to R.mipmap.icon_nobility_on_5,
            "进场特效" to R.mipmap.icon_nobility_on_6,
            "贵族弹幕" to R.mipmap.icon_nobility_on_7,
            "防禁言" to R.mipmap.icon_nobility_on_8,
            "厅内防踢" to R.mipmap.icon_nobility_on_9,
            "榜单隐身" to R.mipmap.icon_nobility_on_10,
            "独特座驾" to R.mipmap.icon_nobility_on_11,
        )

    /** 特权 → 暗色（灰度）图标映射 */
    private val privilegeIconsOff =
        mapOf(
            "贵族标记" to R.mipmap.icon_nobility_off_1,
            "贵族头像框" to R.mipmap.icon_nobility_off_2,
            "公聊勋章" to R.mipmap.icon_nobility_off_3,
            "贵族铭牌" to R.mipmap.icon_nobility_off_4,
            "发言气泡" to R.mipmap.icon_nobility_off_5,
            "进场特效" to R.mipmap.icon_nobility_off_6,
            "贵族弹幕" to R.mipmap.icon_nobility_off_7,
            "防禁言" to R.mipmap.icon_nobility_off_8,
            "厅内防踢" to R.mipmap.icon_nobility_off_9,
            "榜单隐身" to R.mipmap.icon_nobility_off_10,
            "独特座驾" to R.mipmap.icon_nobility_off_11,
        )

    /** 后端特权 code → 中文特权名 */
    private val privilegeCodeToName =
        mapOf(
            "noble_mark" to "贵族标记",
            "avatar_frame" to "贵族头像框",
            "public_chat_badge" to "公聊勋章",
            "nameplate" to "贵族铭牌",
            "chat_bubble" to "发言气泡",
            "entry_effect" to "进场特效",
            "noble_barrage" to "贵族弹幕",
            "anti_mute" to "防禁言",
            "anti_kick" to "厅内防踢",
            "hide_ranking" to "榜单隐身",
            "vehicle" to "独特座驾",
        )

    /**
     * 各等级特权集合（按贵族等级索引 0..5 → 南爵..国王）。
     */
    private val privilegesByRank =
        listOf(
            // 0 南爵
            listOf("贵族标记", "贵族头像框", "公聊勋章"),
            // 1 子爵
            listOf("贵族标记", "贵族头像框", "公聊勋章", "贵族铭牌"),
            // 2 伯爵
            listOf("贵族标记", "贵族头像框", "公聊勋章", "贵族铭牌", "发言气泡"),
            // 3 侯爵
            listOf("贵族标记", "贵族头像框", "公聊勋章", "贵族铭牌", "发言气泡", "进场特效", "贵族弹幕"),
            // 4 公爵
            listOf("贵族标记", "贵族头像框", "公聊勋章", "贵族铭牌", "发言气泡", "进场特效", "贵族弹幕", "防禁言", "厅内防踢"),
            // 5 国王
            listOf(
                "贵族标记",
                "贵族头像框",
                "公聊勋章",
                "贵族铭牌",
                "发言气泡",
                "进场特效",
                "贵族弹幕",
                "防禁言",
                "厅内防踢",
                "榜单隐身",
                "独特座驾",
            ),
        )

    /**
     * Nullable view references, so every use below goes through a safe call.
     */
    private val ivNobilityBadge: ImageView? by viewLazy(this, R.id.iv_nobility_badge)
    private val rvPrivileges: RecyclerView? by viewLazy(this, R.id.rv_privileges)

    /**
     * Created on first access with requireContext(), so it must not be read before the fragment is
     * attached; initView and initData share this single instance.
     */
    private val adapter by lazy { NobilityPrivilegeAdapter(requireContext()) }

    override fun getLayoutId(): Int = R.layout.fragment_nobility_page

    override fun initView() {
        // A missing bundle gives 0, and a bundle without the key also gives 0 from getInt, so both
        // cases fall back to the first rank.
        val index = arguments?.getInt(ARG_RANK_INDEX) ?: 0
        // Clamps out-of-range indexes so the badge lookup stays within bounds; for example, 9
        // becomes 5 and -1 becomes 0.
        val safe = index.coerceIn(0, rankBadges.lastIndex)
        ivNobilityBadge?.setImageResource(rankBadges[safe])

        rvPrivileges?.apply {
            // With three columns, the eleven items fill three full rows and leave two cells in a
            // fourth row.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@NobilityPageFragment.adapter
            // Converts 12 dp to pixels for this view's display and uses the result as the gap
            // between grid cells.
            addItemDecoration(GridSpacingDecoration(DeviceHelper.dpToPxView(12, this).toInt()))
        }
    }

    override fun initData() {
        val index = arguments?.getInt(ARG_RANK_INDEX) ?: 0
        // privilegesByRank has the same six entries as rankBadges, so this clamp and the one in
        // initView select the same rank.
        val safe = index.coerceIn(0, privilegesByRank.lastIndex)

        // 携带 owned_privilege_codes 时按它映射出已拥有的特权；缺省走本地等级集合。
        val serverCodes = arguments?.getStringArrayList(ARG_OWNED_PRIVILEGE_CODES)
        // Server codes are used whenever the list is present, even if it is empty: an empty list
        // lights no privilege, while a missing list falls back to the local rank set. Unknown
        // codes are dropped by mapNotNull, so [anti_mute, foo] owns only 防禁言.
        val owned: Set<String> =
            if (serverCodes != null) {
                serverCodes.mapNotNull { privilegeCodeToName[it] }.toSet()
            } else {
                privilegesByRank[safe].toSet()
            }

        // Builds one item per entry of allPrivileges, so the grid has eleven cells in a fixed
        // order; ownership only decides which icon each cell shows.
        adapter.data =
            allPrivileges.map { name ->
                val iconRes = if (name in owned) {
                    // Every name in allPrivileges has an entry in both icon maps, so this default
                    // and the one below are not reached with the lists shown.
                    privilegeIconsOn[name] ?: R.mipmap.icon_nobility_on_1
                } else {
                    privilegeIconsOff[name] ?: R.mipmap.icon_nobility_off_1
                }
                NobilityPrivilegeAdapter.PrivilegeItem(name, iconRes)
            }.toMutableList()
    }

    /**
     * These are the keys the code that creates this fragment must use: rank_index is read as an
     * Int and owned_privilege_codes as a String ArrayList.
     */
    companion object {
        private const val ARG_RANK_INDEX = "rank_index"
        private const val ARG_OWNED_PRIVILEGE_CODES = "owned_privilege_codes"
    }
}
