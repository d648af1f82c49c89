/*
 * Binds LiveRankingApi.RankItem entries to the item_live_anchor_rank row: rank number, avatar,
 * nobility and level badges, nickname, user ID and score. Badge images are left to
 * RankImageBinder. The avatar is loaded with Glide, or replaced by the launcher icon when the URL
 * is missing or blank.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyItemView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.live.LiveRankingApi
import com.makeramen.roundedimageview.RoundedImageView

class LiveAnchorRankAdapter(context: Context) : BaseListAdapter<LiveRankingApi.RankItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RankViewHolder()

    private inner class RankViewHolder : ViewHolder(R.layout.item_live_anchor_rank) {
        private val rankView: TextView? by lazyItemView(R.id.tvRank)
        private val avatarView: RoundedImageView? by lazyItemView(R.id.ivAvatar)
        private val nobilityView: ImageView? by lazyItemView(R.id.iv_nobility)
        private val levelView: ImageView? by lazyItemView(R.id.iv_level)
        private val nameView: TextView? by lazyItemView(R.id.tvName)
        private val userIdView: TextView? by lazyItemView(R.id.tvUserId)
        private val scoreView: TextView? by lazyItemView(R.id.tvScore)

        override fun bind(position: Int) {
            val item = items[position]

            // Ranks are zero-padded to two digits: 3 becomes "03", 12 stays "12", and 100 prints
            // in full.
            rankView?.text = String.format("%02d", item.getRank())

            val url = item.getAvatar()?.trim().orEmpty()
            if (url.isNotEmpty()) {
                // The !! throws if the row has no ivAvatar view, but only when a URL is present;
                // the empty-URL branch uses a safe call.
                Glide.with(avatarView!!.context)
                    .load(url)
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(avatarView!!)
            } else {
                avatarView?.setImageResource(R.mipmap.launcher_ic)
            }
            RankImageBinder.bindRankItem(nobilityView, levelView, item)
            nameView?.text = item.getNickname()
            // Adds an "ID:" prefix, so user 1024 shows "ID:1024".
            userIdView?.text = "ID:" + item.getUserId()
            scoreView?.text = item.getScoreDisplay().toString()
        }
    }
}
