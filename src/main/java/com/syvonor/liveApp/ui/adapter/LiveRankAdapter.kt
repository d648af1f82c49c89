/*
 * Fills leaderboard rows from ranking items: a zero-padded rank, avatar, nobility and level
 * badges, nickname, user ID and score. Badge images are handed to RankImageBinder.bindRankItem
 * along with the whole item, and every other view is set directly in bind.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.live.LiveRankingApi
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 直播排行适配器
 */
class LiveRankAdapter(context: Context) : BaseListAdapter<LiveRankingApi.RankItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveRankViewHolder()
    }

    inner class LiveRankViewHolder : ViewHolder(R.layout.item_live_rank) {

        /**
         * Views come from lazyHolderView delegates and may be null, hence the safe calls below.
         */
        private val tvRank: TextView? by lazyHolderView(R.id.tvRank)
        private val ivAvatar: RoundedImageView? by lazyHolderView(R.id.ivAvatar)
        private val tvName: TextView? by lazyHolderView(R.id.tvName)
        private val tvUserId: TextView? by lazyHolderView(R.id.tvUserId)
        private val tvScore: TextView? by lazyHolderView(R.id.tvScore)
        private val ivNobility: ImageView? by lazyHolderView(R.id.iv_nobility)
        private val ivLevel: ImageView? by lazyHolderView(R.id.iv_level)

        override fun bind(position: Int) {
            // The rank below is padded to two digits, so 3 shows as 03 while 12 stays 12.
            val item = items[position]

            // 排名显示，使用两位数格式如"01", "02"
            tvRank?.text = String.format("%02d", item.getRank())

            // The URL is trimmed, so a whitespace-only value counts as empty and shows the
            // launcher icon instead of starting a Glide load.
            val avatarUrl = item.getAvatar()?.trim() ?: ""
            if (avatarUrl.isNotEmpty()) {
                // This branch dereferences ivAvatar with !!, so it relies on the layout containing
                // R.id.ivAvatar.
                Glide.with(ivAvatar!!.context)
                    .load(avatarUrl)
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(ivAvatar!!)
            } else {
                ivAvatar?.setImageResource(R.mipmap.launcher_ic)
            }

            // 勋章和等级标签
            RankImageBinder.bindRankItem(
                ivNobility,
                ivLevel,
                item
            )

            tvName?.text = item.getNickname()
            // The user ID gets a literal prefix; user 1024 shows as ID:1024.
            tvUserId?.text = "ID:${item.getUserId()}"
            // The score is shown through toString, so any formatting comes from getScoreDisplay
            // itself.
            tvScore?.text = item.getScoreDisplay().toString()
        }
    }
}
