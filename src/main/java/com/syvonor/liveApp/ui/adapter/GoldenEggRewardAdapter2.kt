/*
 * Binds the reward entries of one golden egg win record. Each row loads the reward's icon resource
 * through Glide and shows its title and value label. The background of the icon area is chosen
 * from the icon id.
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

class GoldenEggRewardAdapter2(context: Context) : BaseListAdapter<GoldenEggRewardItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GoldenEggRewardViewHolder()
    }

    inner class GoldenEggRewardViewHolder :
        BaseViewHolder(R.layout.item_live_golden_egg_win_record_reward) {

        private val iconView: ImageView? by lazyHolderView(R.id.iv_record_reward_icon)
        private val titleView: TextView? by lazyHolderView(R.id.tv_record_reward_title)
        private val valueView: TextView? by lazyHolderView(R.id.tv_record_reward_value)
        private val iconGroup: View? by lazyHolderView(R.id.icon_group)

        /**
         * iconView is dereferenced with !! for the Glide load, so the layout must contain
         * iv_record_reward_icon or bind throws.
         */
        override fun bind(position: Int) {
            // The adapter's context, not the item view's, resolves the background drawables below.
            val ctx = this@GoldenEggRewardAdapter2.context
            val item = items[position]

            (Glide.with(iconView!!.context) as GlideRequestBuilder).load(item.iconResId).fitCenter().into(iconView!!)

            titleView?.text = item.title
            valueView?.text = item.valueLabel

            // An icon resource id of 0 selects the high-gift background, and any other id selects
            // the low-gift one. For example, an id of 0 gets icon_high_gift even though the icon
            // load above receives that same 0.
            if (item.iconResId == 0) {
                iconGroup?.background = ContextCompat.getDrawable(ctx, R.mipmap.icon_high_gift)
            } else {
                iconGroup?.background = ContextCompat.getDrawable(ctx, R.mipmap.icon_low_gift)
            }
        }
    }
}
