/*
 * Renders anchor performance rows. Each AnchorViewHolder finds its views once, then on bind fills
 * in rank, avatar, name, ID, live duration, income, gift income and a crown badge from the row at
 * its position. Duration arrives as seconds and is split into hours, minutes and seconds. Whether
 * the crown shows depends on the row's list position, while the crown's image depends on its rank
 * value.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.family.FamilyAnchorPerformanceApi
import imageloader.GlideRequestBuilder
import app.camera.compat.CompatHelper
import java.util.Locale

/**
 * 主播数据表
 */
class AnchorPerformanceAdapter(context: Context) :
    BaseListAdapter<FamilyAnchorPerformanceApi.AnchorPerformanceRow>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnchorViewHolder()
    }

    inner class AnchorViewHolder :
        BaseListAdapter<FamilyAnchorPerformanceApi.AnchorPerformanceRow>.ViewHolder(R.layout.item_anchor_data) {

        private val rankText: TextView? = itemView.findViewById(R.id.tv_anchor_rank)
        private val anchorAvatar: ImageView? = itemView.findViewById(R.id.iv_anchor_avatar)
        private val crownIcon: ImageView? = itemView.findViewById(R.id.iv_anchor_crown)
        private val anchorName: TextView? = itemView.findViewById(R.id.tv_anchor_name)
        private val anchorId: TextView? = itemView.findViewById(R.id.tv_anchor_id)
        private val liveDuration: TextView? = itemView.findViewById(R.id.tv_anchor_duration)
        private val anchorRevenue: TextView? = itemView.findViewById(R.id.tv_anchor_revenue)
        private val anchorFlow: TextView? = itemView.findViewById(R.id.tv_anchor_flow)

        override fun bind(position: Int) {
            val item = items[position]

            // 排名 格式化为两位数
            rankText?.text = String.format("%02d", item.getRank())

            // 主播头像
            val avatar = item.getAvatar()?.trim()?.takeIf { it.isNotEmpty() }
            // Avatar strings are trimmed, and empty or whitespace-only ones become null. Those
            // take the launcher icon branch and are never handed to Glide. The same icon also
            // serves as Glide's placeholder and error image.
            if (anchorAvatar != null) {
                if (!avatar.isNullOrEmpty()) {
                    (Glide.with(itemView.context) as GlideRequestBuilder).load(avatar).placeholder(R.mipmap.launcher_ic)
                        .error(R.mipmap.launcher_ic).into(anchorAvatar)
                } else {
                    anchorAvatar.setImageResource(R.mipmap.launcher_ic)
                }
            }

            anchorName?.text = item.getDisplayName()
            anchorId?.text = "ID:" + item.getUserId()

            // 直播时长 tv_anchor_duration (秒) -> 时长
            var seconds = item.getLiveSeconds()
            // Negative durations are clamped to zero. For example, 3725 seconds gives h = 1, m =
            // 2, s = 5 and shows 01:02:05. Hours are not capped, so 360000 seconds shows
            // 100:00:00.
            if (seconds < 0) seconds = 0
            val h = seconds / 3600
            val m = (seconds % 3600) / 60
            val s = seconds % 60
            liveDuration?.text = "直播时长:" + String.format(Locale.US, "%02d:%02d:%02d", h, m, s)

            // Income goes through CompatHelper.formatTwoDecimals, while gift income below is shown
            // with plain toString.
            anchorRevenue?.text = CompatHelper.formatTwoDecimals(item.getIncome())

            // 流水
            anchorFlow?.text = item.getGiftIncome().toString()

            // 前三显示皇冠，其余隐藏
            if (position <= 2) {
                // Visibility is keyed on adapter positions 0 to 2, but the icon is picked from
                // getRank(): ranks 0, 1 and 2 map to top1, top2 and top3.
                crownIcon?.visibility = View.VISIBLE
                when (item.getRank()) {
                    0 -> crownIcon?.setImageResource(R.mipmap.icon_anchor_top1)
                    1 -> crownIcon?.setImageResource(R.mipmap.icon_anchor_top2)
                    2 -> crownIcon?.setImageResource(R.mipmap.icon_anchor_top3)
                }
            } else {
                // The crown is hidden explicitly because holders are recycled and may have shown a
                // crown for a top row.
                crownIcon?.visibility = View.GONE
            }
        }

    }
}
