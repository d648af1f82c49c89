/*
 * Renders golden egg reward records as a ranking list. Each RankViewHolder resolves its views
 * lazily through lazyHolderView. On bind it shows the position-based rank, nickname, creation
 * time, stream value, a circle-cropped avatar and a gender icon.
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
import com.syvonor.liveApp.http.api.gift.GoldenEggSmashApi
import imageloader.GlideRequestBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GoldenEggRankAdapter(context: Context) : BaseListAdapter<GoldenEggSmashApi.Reward>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RankViewHolder()
    }

    private inner class RankViewHolder : BaseListAdapter<GoldenEggSmashApi.Reward>.ViewHolder(R.layout.item_live_star_shift_rank) {

        private val rankIndex: TextView? by lazyHolderView(R.id.tv_rank_index)
        private val rankAvatar: ImageView? by lazyHolderView(R.id.iv_rank_avatar)
        private val rankSex: ImageView? by lazyHolderView(R.id.iv_rank_sex)
        private val rankNickname: TextView? by lazyHolderView(R.id.tv_rank_nickname)
        private val rankDate: TextView? by lazyHolderView(R.id.tv_rank_date)
        private val rankGiftValue: TextView? by lazyHolderView(R.id.tv_rank_gift_value)

        override fun bind(position: Int) {
            val currentItem = items[position]
            // The rank shown is the 1-based adapter position, not a value from the reward, so row
            // 0 shows "1".
            rankIndex?.text = (position + 1).toString()
            rankNickname?.text = currentItem.getNickname()
            // Creation time is in seconds and is multiplied by 1000, and a value of 0 or below
            // gives an empty string. A new formatter is built on every bind.
            rankDate?.text =
                if (currentItem.getCreatedAt() <= 0) ""
                else SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(Date(currentItem.getCreatedAt() * 1000))
            rankGiftValue?.text = currentItem.getStreamValue().toString()
            (Glide.with(rankAvatar!!.context) as GlideRequestBuilder).load(currentItem.getAvatar()).circleCrop().into(rankAvatar!!)
            // Gender 2 gets the woman icon, and every other value, including 0, gets the man icon.
            if (currentItem.getGender() == 2) {
                rankSex?.setImageResource(R.mipmap.icon_woman)
            } else {
                rankSex?.setImageResource(R.mipmap.icon_man)
            }
        }
    }
}
