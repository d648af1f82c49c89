/*
 * Shows achievement items in a grid, one cell per item, each with a name, a description and an
 * icon. The adapter makes one kind of holder, and each holder fills its cell from the item at its
 * position in the shared dataList. Achieved items load their lit icon with a placeholder, and the
 * rest load their unlit icon without one.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.ViewBinder
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.achievement.AchievementListApi
import imageloader.GlideRequestBuilder

class AchievementAdapter(context: Context) :
    BaseListAdapter<AchievementListApi.Item>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Parent and viewType are ignored, so every row uses the same grid layout.
        return AchievementViewHolder()
    }

    inner class AchievementViewHolder : BaseViewHolder(R.layout.item_achievement_grid) {
        /**
         * The views are nullable, so a view missing from the layout is skipped rather than bound.
         */
        private val iconView: ImageView? by ViewBinder.lazyView(this, R.id.iv_achievement_icon)
        private val titleView: TextView? by ViewBinder.lazyView(this, R.id.tv_achievement_title)
        private val descView: TextView? by ViewBinder.lazyView(this, R.id.tv_achievement_desc)

        override fun bind(position: Int) {
            val item = dataList[position]
            titleView?.text = item.getName()
            descView?.text = item.getDescription()

            // Both branches turn off the animation so a recycled cell swaps icons at once. Only
            // the achieved branch shows a placeholder while the image loads.
            iconView?.let { target ->
                if (item.isAchieved()) {
                    (Glide.with(target.context) as GlideRequestBuilder)
                        .load(item.getIconLit())
                        .placeholder(R.mipmap.launcher_ic)
                        .dontAnimate()
                        .into(target)
                } else {
                    (Glide.with(target.context) as GlideRequestBuilder)
                        .load(item.getIconUnlit())
                        .dontAnimate()
                        .into(target)
                }
            }
        }
    }
}
