/*
 * Renders star shift reward rows. Each RewardViewHolder resolves its views lazily through
 * lazyHolderView. On bind it loads the item's icon with Glide, shows the item's title and value
 * label, and picks the row background by position.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import androidx.core.content.ContextCompat
import imageloader.GlideRequestBuilder

class StarShiftRewardAdapter(context: Context) : BaseListAdapter<StarShiftRewardItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RewardViewHolder()
    }

    private inner class RewardViewHolder : BaseListAdapter<StarShiftRewardItem>.ViewHolder(R.layout.item_live_star_shift_reward) {

        private val rewardGroup: View? by lazyHolderView(R.id.reward_group)
        private val rewardIcon: ImageView? by lazyHolderView(R.id.iv_reward_icon)
        private val rewardTitle: TextView? by lazyHolderView(R.id.tv_reward_title)
        private val rewardValue: TextView? by lazyHolderView(R.id.tv_reward_value)

        override fun bind(position: Int) {
            val currentItem = items[position]
            (Glide.with(rewardIcon!!.context) as GlideRequestBuilder).load(currentItem.iconResId).centerCrop().into(rewardIcon!!)
            rewardTitle?.text = currentItem.title
            rewardValue?.text = currentItem.valueLabel
            // Only the first row gets the high background, and every other row gets the low one.
            // Both branches assign a background, so a recycled holder never keeps the first row's
            // background.
            if (position == 0) {
                rewardGroup?.background = ContextCompat.getDrawable(rewardGroup!!.context, R.mipmap.icon_high_star_shift)
            } else {
                rewardGroup?.background = ContextCompat.getDrawable(rewardGroup!!.context, R.mipmap.icon_low_star_shift)
            }
        }
    }
}
