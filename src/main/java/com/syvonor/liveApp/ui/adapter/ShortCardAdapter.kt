/*
 * Renders short drama cards with a cover, an optional tag and a title. bind trims the cover URL
 * and the tag, so values made only of whitespace count as missing. A missing cover shows the
 * launcher icon, and a missing tag hides the tag view.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 短剧卡片适配器
 */
class ShortCardAdapter(context: Context) : BaseListAdapter<ShortListItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShortCardViewHolder()
    }

    inner class ShortCardViewHolder : ViewHolder(R.layout.item_short_card) {

        private val ivCover: RoundedImageView? by lazyHolderView(R.id.iv_cover)
        private val tvTag: TextView? by lazyHolderView(R.id.tv_tag)
        private val tvTitle: TextView? by lazyHolderView(R.id.tv_title)

        override fun bind(position: Int) {
            val item = items[position]
            // takeIf turns an empty or blank URL into null, so a value like "  " goes to the
            // fallback branch below.
            val coverUrl = item.coverUrl?.trim().takeIf { !it.isNullOrEmpty() }
            ivCover?.let { imageView ->
                if (coverUrl != null) {
                    // Glide is bound to the adapter's context here, not to the image view's
                    // context.
                    Glide.with(context)
                        .load(coverUrl)
                        .placeholder(R.mipmap.launcher_ic)
                        .error(R.mipmap.launcher_ic)
                        .into(imageView)
                } else {
                    imageView.setImageResource(R.mipmap.launcher_ic)
                }
            }
            val tagText = item.tag.trim()
            if (tagText.isEmpty()) {
                // GONE removes the tag's space entirely. VISIBLE is set again in the other branch
                // because a recycled holder may arrive with the tag hidden.
                tvTag?.visibility = View.GONE
            } else {
                tvTag?.visibility = View.VISIBLE
                tvTag?.text = tagText
            }
            tvTitle?.text = item.title
        }
    }
}
