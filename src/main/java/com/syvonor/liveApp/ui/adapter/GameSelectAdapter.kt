/*
 * Lists selectable games, each with an icon and a name, and passes the tapped item back through
 * the host dispatcher given at construction. Every row uses one holder type, which binds from
 * dataList by position.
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
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher
import imageloader.GlideRequestBuilder

class GameSelectAdapter(
    context: Context,
    private val host: ActivityLambdaDispatcher,
) : BaseListAdapter<LiveSelectGameItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameViewHolder()
    }

    inner class GameViewHolder : BaseViewHolder(R.layout.item_live_select_game) {
        private val iconView: ImageView? by ViewBinder.lazyView(this, R.id.iv_select_game_icon)
        private val nameView: TextView? by ViewBinder.lazyView(this, R.id.tv_select_game_name)

        override fun bind(position: Int) {
            // The icon is a resource id, not a URL, but it still goes through Glide with
            // center-crop scaling.
            val item = dataList[position]
            (Glide.with(iconView!!.context) as GlideRequestBuilder)
                .load(item.iconResId)
                .centerCrop()
                .into(iconView!!)
            nameView?.text = item.name

            // The listener is set again on each bind, so a recycled row reports its current item
            // and not the one it showed before.
            itemView.setOnClickListener { host.invoke(item) }
        }
    }

}
