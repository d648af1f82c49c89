/*
 * Shows level rule rows from a mixed list of user wealth levels or anchor star configs. Each item
 * is reduced to a Rule of icon and required value before binding. The icon loads through Glide,
 * the value fills a formatted string, and the row background depends on the position.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.AnchorStarConfigsApi
import com.syvonor.liveApp.http.api.UserLevelsApi
import imageloader.GlideRequestBuilder
import binding.bindView

/**
 * Level rule rows, each showing an icon and the item's wealthRequired value (anchor star configs)
 * or levelUpExp value (wealth levels).
 */
class LevelRuleAdapter(context: Context) :
    BaseListAdapter<Any>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LevelRuleViewHolder()
    }

    private inner class LevelRuleViewHolder : BaseViewHolder(R.layout.item_level_rule_row) {
        private val valueLabelView: TextView? by bindView(R.id.tv_value_label)
        private val avatarView: ImageView? by bindView(R.id.level_cover)

        override fun bind(position: Int) {
            val item = items[position].let {
                // A LevelItem maps to its thumb and levelUpExp; any other item is cast to
                // AnchorStarConfigsApi.Item, so the list must hold only these two types or the
                // cast throws.
                if (it is UserLevelsApi.LevelItem) Rule(it.thumb, it.levelUpExp) else (it as AnchorStarConfigsApi.Item).let { star -> Rule(star.icon, star.wealthRequired) }
            }

            avatarView?.contentDescription = item.wealthRequired.toString()

            (Glide.with(avatarView!!.context) as GlideRequestBuilder).load(item.icon).into(avatarView!!)
            valueLabelView?.text = itemView.context.getString(R.string.level_rule_required_fmt, item.wealthRequired)
            // Alternate rows get a light tint.
            itemView.setBackgroundColor(if (position % 2 == 0) Color.parseColor("#ECF8FB") else android.graphics.Color.TRANSPARENT)
        }
    }
}

/**
 * The common shape that both item types are reduced to.
 */
private class Rule(val icon: String, val wealthRequired: Long)
