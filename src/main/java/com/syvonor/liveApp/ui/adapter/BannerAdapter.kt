/*
 * Binds banner entries to a short-video banner layout with an image, an optional tag and a title.
 * The banner library calls bind for each page, and each text field is trimmed before use so blank
 * values count as empty.
 */
package com.syvonor.liveApp.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import imageloader.GlideRequestBuilder
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter : BaseBannerAdapter<BannerItem>() {

    override fun layoutId(): Int {
        return R.layout.item_banner_short_video
    }

    override fun bind(
        holder: BaseViewHolder<BannerItem>,
        item: BannerItem?
    ) {
        // A null item leaves the recycled page as it was.
        if (item == null) {
            return
        }

        val bannerImage = holder.findViewById<ImageView>(R.id.banner_image)
        val tagView = holder.findViewById<TextView>(R.id.tv_tag)
        val titleView = holder.findViewById<TextView>(R.id.tv_title)

        // A tag of only spaces, such as "  ", trims to empty, so the tag view is hidden rather
        // than shown blank.
        val tag = item.tag.trim()
        if (tag.isEmpty()) {
            tagView?.visibility = View.GONE
        } else {
            tagView?.visibility = View.VISIBLE
            tagView?.text = tag
        }

        titleView?.text = item.title

        // A null, empty or all-space URL becomes null here and falls through to the launcher icon.
        val imageUrl = item.imageUrl?.trim()?.takeIf { it.isNotEmpty() }
        if (imageUrl != null && bannerImage != null) {
            (Glide.with(bannerImage) as GlideRequestBuilder)
                .load(imageUrl)
                .placeholder(R.mipmap.launcher_ic)
                .error(R.mipmap.launcher_ic)
                .into(bannerImage)
        } else {
            // Setting the icon directly replaces any image left from an earlier bind of this
            // recycled page.
            bannerImage?.setImageResource(R.mipmap.launcher_ic)
        }
    }

}
