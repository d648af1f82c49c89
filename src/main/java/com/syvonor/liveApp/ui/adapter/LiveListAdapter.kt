/*
 * Feeds a home list that mixes banner rows and live cards. getItemViewType maps each HomeItem
 * subtype to a view type, onCreateViewHolder picks the matching holder, and each holder binds by
 * position from items. Card covers and anchor level icons load through Glide, and the level icon
 * uses ImageLoadListener so that a failed download hides it. The level icon and guild name are set
 * visible or gone on each bind, since holders are reused across rows.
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
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder

class LiveListAdapter(context: Context) : BaseListAdapter<HomeItem>(context) {

    /**
     * The when needs no else, so these two subtypes are all a HomeItem can be; a banner is 1 and a
     * card is 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HomeItem.BannerItem -> 1
            is HomeItem.CardItem -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 1 gets a card holder.
        return if (viewType == 1) {
            BannerViewHolder()
        } else {
            LiveCardViewHolder()
        }
    }

    inner class BannerViewHolder : ItemViewHolder(R.layout.item_live_banner) {
        private val bannerView by lazyHolderView<ImageView>(R.id.iv_banner_right)
        override fun onBindView(position: Int) {
            if (items[position] is HomeItem.BannerItem) {
                bannerView?.visibility = View.GONE
            }
        }
    }

    inner class LiveCardViewHolder : ItemViewHolder(R.layout.item_live_card) {
        private val coverView by lazyHolderView<RoundedImageView>(R.id.iv_cover)
        private val anchorLevelView by lazyHolderView<ImageView>(R.id.iv_anchor_level)
        private val guildNameView by lazyHolderView<TextView>(R.id.tv_guild_name)
        private val titleView by lazyHolderView<TextView>(R.id.tv_title)
        private val popularityView by lazyHolderView<TextView>(R.id.tv_popularity)

        override fun onBindView(position: Int) {
            // A non-card item returns without binding, leaving whatever the holder showed before.
            val item = items[position] as? HomeItem.CardItem ?: return
            // 网络封面为空时使用占位图资源
            val placeholderRes = item.coverResId
            val url = item.coverUrl?.trim().orEmpty()
            if (url.isNotEmpty()) {
                (Glide.with(coverView!!.context) as GlideRequestBuilder)
                    .load(url)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .into(coverView!!)
            } else {
                coverView?.setImageResource(placeholderRes)
            }
            titleView?.text = item.title
            popularityView?.text = item.popularity

            val iconUrl = item.anchorLevelIconUrl?.trim().orEmpty()
            if (iconUrl.isNotEmpty()) {
                // 主播等级图标，加载失败时隐藏
                anchorLevelView?.visibility = View.VISIBLE
                // Visible is set before the load because a previous bind or a failed load may have
                // hidden this reused view; mode 0 makes the listener hide it again on failure.
                anchorLevelView?.let { iv ->
                    (Glide.with(iv) as GlideRequestBuilder)
                        .load(iconUrl)
                        .listener(ImageLoadListener(iv, 0))
                        .into(iv)
                }
            } else {
                // 无等级图标时隐藏并清除
                anchorLevelView?.visibility = View.GONE
                anchorLevelView?.let { (Glide.with(it) as GlideRequestBuilder).clear(it) }
            }
            // A blank guild name hides the label, and its text is cleared so that no old name
            // remains.
            val guildName = item.guildName.trim()
            if (guildName.isNotEmpty()) {
                guildNameView?.visibility = View.VISIBLE
                guildNameView?.text = guildName
            } else {
                guildNameView?.visibility = View.GONE
                guildNameView?.text = ""
            }
        }
    }
}
