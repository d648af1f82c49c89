/*
 * Shows other live rooms, each row with a center-cropped cover and the anchor's name. Tapping a
 * row passes the adapter and item to a MultiArgClickListener.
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
import com.syvonor.liveApp.ui.activity.account.MultiArgClickListener
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFunction
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder

class MoreLiveAdapter(context: Context) :
    BaseListAdapter<MoreLiveItem>(context) {

    var hostFragment: LiveRoomFunction? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MoreLiveViewHolder()
    }

    inner class MoreLiveViewHolder : BaseViewHolder(R.layout.item_more_live) {
        private val coverView by lazyHolderView<RoundedImageView>(this, R.id.iv_cover)
        private val anchorNameView by lazyHolderView<TextView>(this, R.id.tv_anchor_name)

        override fun bind(position: Int) {
            val item = items[position]
            // The cover view is required: if lazyHolderView yields null, this throws a
            // NullPointerException. A null coverUrl loads the launcher icon resource through the
            // same request instead.
            val cover = coverView!!
            (Glide.with(cover.context) as GlideRequestBuilder)
                .load(item.coverUrl ?: R.mipmap.launcher_ic)
                .placeholder(R.mipmap.launcher_ic)
                .error(R.mipmap.launcher_ic)
                .centerCrop()
                .into(cover)

            anchorNameView?.text = item.anchorName
            itemView.setOnClickListener(MultiArgClickListener(8, this@MoreLiveAdapter, item))
        }
    }
}
