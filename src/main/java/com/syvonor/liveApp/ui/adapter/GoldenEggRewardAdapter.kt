/*
 * Shows golden-egg reward cards, one per GoldenEggRewardItem. Each card has an icon, a title and a
 * value label. Its background marks whether the reward is premium. bind reads the item for the
 * position and loads the icon through Glide. The card background is reset on every bind, so a
 * recycled holder never keeps the look of the row it showed before.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import base.BaseListAdapter
import imageloader.GlideRequestBuilder

class GoldenEggRewardAdapter(context: Context) : BaseListAdapter<GoldenEggRewardItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RewardViewHolder()

    private inner class RewardViewHolder : ItemViewHolder(R.layout.item_live_golden_egg_reward) {
        private val rewardGroupView by lazyHolderView<View>(R.id.reward_group)
        private val iconView by lazyHolderView<ImageView>(R.id.iv_reward_icon)
        private val titleView by lazyHolderView<TextView>(R.id.tv_reward_title)
        private val valueView by lazyHolderView<TextView>(R.id.tv_reward_value)

        override fun bind(position: Int) {
            // Items come from the base adapter's list and are indexed by the position RecyclerView
            // passes in.
            val item = items[position]
            // A blank icon URL falls back to the bundled icon resource
            (Glide.with(iconView!!.context) as GlideRequestBuilder)
                .load(item.iconUrl?.takeIf { it.isNotBlank() }?:item.iconResId)
                .centerCrop()
                .into(iconView!!)

            titleView?.text = item.title
            valueView?.text = item.valueLabel
            // Both branches set a background. Because views are recycled, a premium row's
            // background cannot carry over into a non-premium row.
            if (item.premium) {
                rewardGroupView?.background = ContextCompat.getDrawable(rewardGroupView!!.context, R.mipmap.icon_high_gift)
            }
            else {
                rewardGroupView?.background = ContextCompat.getDrawable(rewardGroupView!!.context, R.mipmap.icon_low_gift)

            }
        }
    }
}
