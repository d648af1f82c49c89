/*
 * Lists golden-egg smash rewards as ranked rows, taking each GoldenEggSmashApi.Reward from the
 * base adapter's items. Each row shows a one-based rank, the nickname, a formatted time, the
 * stream value, a circle-cropped avatar and a gender icon. The rank comes from the row position,
 * so the list's order sets the displayed ranks.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.gift.GoldenEggSmashApi
import base.BaseListAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import imageloader.GlideRequestBuilder

class GoldenEggRankAdapter2(context: Context) : BaseListAdapter<GoldenEggSmashApi.Reward>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = RankViewHolder()

    private inner class RankViewHolder : ItemViewHolder(R.layout.item_live_golden_egg_rank) {
        private val rankIndexView by lazyHolderView<TextView>(R.id.tv_rank_index)
        private val avatarView by lazyHolderView<ImageView>(R.id.iv_rank_avatar)
        private val sexIconView by lazyHolderView<ImageView>(R.id.iv_rank_sex)
        private val nicknameView by lazyHolderView<TextView>(R.id.tv_rank_nickname)
        private val dateView by lazyHolderView<TextView>(R.id.tv_rank_date)
        private val giftValueView by lazyHolderView<TextView>(R.id.tv_rank_gift_value)

        override fun bind(position: Int) {
            val item = items[position]
            // Positions start at zero, so the row at position 0 shows "1".
            rankIndexView?.text = (position + 1).toString()
            nicknameView?.text = item.getNickname()
            // Timestamp is in seconds; non-positive values show no date
            dateView?.text = with(item.getCreatedAt()) {
                if (this <= 0L) {
                    ""
                } else {
                    // Seconds are multiplied by 1000 because Date takes milliseconds. For example,
                    // 1 becomes Date(1000). A new formatter is created on every bind, and it uses
                    // the device's default locale.
                    SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(Date(this*1000))
                }
            }
            giftValueView?.text = item.getStreamValue().toString()
            (Glide.with(avatarView!!.context) as GlideRequestBuilder).load(item.getAvatar()).circleCrop().into(avatarView!!)
            // Only a gender value of 2 shows the woman icon. Every other value, including 0, shows
            // the man icon.
            if (item.getGender() == 2) {
                sexIconView?.setImageResource( R.mipmap.icon_woman)
            } else {
                sexIconView?.setImageResource(R.mipmap.icon_man)
            }
        }
    }
}
