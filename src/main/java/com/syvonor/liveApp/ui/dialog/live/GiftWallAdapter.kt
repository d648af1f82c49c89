/*
 * RecyclerView adapter for the gift wall grid. Each row binds an icon, a name with an optional
 * count suffix and a price from a GiftWallItem. The icon comes from the item's URL when it is
 * non-blank, and from its resource id otherwise.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.bindHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import base.BaseListAdapter
import imageloader.GlideRequestBuilder

class GiftWallAdapter(context: Context) : BaseListAdapter<GiftWallItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GiftViewHolder()
    }

    inner class GiftViewHolder : BaseItemHolder(R.layout.item_gift_wall) {
        private val iconView: ImageView? by bindHolderView(this, R.id.iv_gift)

        private val nameView: TextView? by bindHolderView(this, R.id.tv_gift_name)

        private val priceView: TextView? by bindHolderView(this, R.id.tv_price)

        override fun bind(position: Int) {
            val item = items[position]
            val iconUrl = item.iconUrl
            val name = item.name
            // The URL is trimmed and treated as absent when blank, e.g. "  " falls through to
            // iconResId.
            val iconSource = if (iconUrl != null) {
                val trimmed = iconUrl.trim()
                if (trimmed.length > 0) trimmed else null
            } else {
                null
            }
            val resolvedIcon = iconSource ?: item.iconResId
            // The Glide request manager is cast to GlideRequestBuilder before loading, and
            // iconView must be bound, since it is dereferenced with !!.
            val request = (Glide.with(iconView!!.context) as GlideRequestBuilder).load(resolvedIcon)
            request.into(iconView!!)
            val count = item.count
            // The count is appended only when above one, e.g. "Rose" with count 3 shows "Rose*3",
            // while count 1 or 0 shows "Rose".
            nameView?.text = if (count > 1) name + "*" + count else name
            // The price is shown by plain string concatenation, with no formatting.
            priceView?.text = "" + item.price
        }
    }
}
