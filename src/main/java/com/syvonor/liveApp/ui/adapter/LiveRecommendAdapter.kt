/*
 * Lists more live rooms as cover-and-name cards and hands the tapped item to callback. Each bind
 * loads the cover through Glide with center cropping and sets a click listener. That listener
 * reads callback when the tap happens, so replacing callback later also affects rows that are
 * already bound.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFunction
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 更多直播列表适配器
 */
class LiveRecommendAdapter(context: Context) : BaseListAdapter<MoreLiveItem>(context) {

    /**
     * Invoked with the tapped MoreLiveItem; while it is null, taps do nothing.
     */
    var callback: LiveRoomFunction? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveRecommendViewHolder()
    }

    inner class LiveRecommendViewHolder : ViewHolder(R.layout.item_live_recommend) {

        private val ivCover: RoundedImageView? by lazyHolderView(R.id.iv_cover)
        private val tvAnchorName: TextView? by lazyHolderView(R.id.tv_anchor_name)

        override fun bind(position: Int) {
            val item = items[position]

            // When coverUrl is null, the launcher icon resource ID is passed to Glide as the
            // model, so the image still loads through the same Glide chain.
            val coverUrl = item.coverUrl ?: R.mipmap.launcher_ic
            Glide.with(ivCover!!.context)
                .load(coverUrl)
                .placeholder(R.mipmap.launcher_ic)
                .error(R.mipmap.launcher_ic)
                .centerCrop()
                .into(ivCover!!)

            tvAnchorName?.text = item.anchorName

            itemView.setOnClickListener {
                callback?.invoke(item)
            }
        }
    }
}
