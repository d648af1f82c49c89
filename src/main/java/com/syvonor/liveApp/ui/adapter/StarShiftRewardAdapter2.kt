/*
 * Shows reward rows with an icon, a title and a value label, binding each GoldenEggRewardItem from
 * the base adapter's items list. The icon resource loads through Glide with optional center crop.
 * The drawable behind the icon is chosen from the same iconResId.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import imageloader.GlideRequestBuilder
import binding.bindView

class StarShiftRewardAdapter2(context: Context) : BaseListAdapter<GoldenEggRewardItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StarShiftRewardViewHolder()
    }

    private inner class StarShiftRewardViewHolder : BaseViewHolder(R.layout.item_live_star_shift_win_record_reward) {
        private val iconView: ImageView? by bindView(R.id.iv_record_reward_icon)
        private val titleView: TextView? by bindView(R.id.tv_record_reward_title)
        private val valueView: TextView? by bindView(R.id.tv_record_reward_value)
        private val iconGroup: View? by bindView(R.id.icon_group)

        override fun bind(position: Int) {
            // The adapter's context, used to resolve the background drawable.
            val context = this@StarShiftRewardAdapter2.context
            val item = items[position]

            (Glide.with(iconView!!.context) as GlideRequestBuilder)
                .load(item.iconResId)
                .optionalCenterCrop()
                .into(iconView!!)

            titleView?.text = item.title
            valueView?.text = item.valueLabel
            // An iconResId of 0 picks the high-gift background; any other value picks the low star
            // shift one.
            val backgroundRes = if (item.iconResId == 0) {
                R.mipmap.icon_high_gift
            } else {
                R.mipmap.icon_low_star_shift
            }
            // Set on every bind, so a recycled row takes the background for its current item.
            iconGroup?.background = ContextCompat.getDrawable(context, backgroundRes)
        }
    }
}
