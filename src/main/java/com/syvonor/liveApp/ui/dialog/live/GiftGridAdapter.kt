/*
 * Binds one page of gift cells: icon, name, price or backpack count, a lucky or platform tag, and
 * a selected look with a send-count badge. Selection is decided by the isSelected callback. It
 * uses the gift's index across all pages, which is startIndex plus its position on this page. The
 * caller therefore owns the selection state, and this grid only draws it. Tapping a cell reports
 * that global index, together with spanCount, through onSelect.
 */
package com.syvonor.liveApp.ui.dialog.live

import base.BaseListAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import imageloader.GlideRequestBuilder
import binding.lazyItemView

internal class GiftGridAdapter(
    context: Context,
    private val gifts: List<LiveGiftUi>,
    private val startIndex: Int,
    @JvmField val spanCount: Int,
    private val isSelected: (Int) -> Boolean,
    private val sendCount: () -> Int,
    @JvmField val onSelect: (position: Int, index: Int) -> Unit,
) : BaseListAdapter<LiveGiftUi>(context) {

    init {
        // Gives the base adapter its own mutable copy of this page's gifts.
        setData(gifts.toMutableList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GiftViewHolder()
    }

    private inner class GiftViewHolder : BaseListAdapter<LiveGiftUi>.ViewHolder(R.layout.item_live_gift_cell) {
        private val giftImage by lazyItemView<ImageView>(R.id.iv_gift)
        private val nameText by lazyItemView<TextView>(R.id.tv_gift_name)
        private val priceText by lazyItemView<TextView>(R.id.tv_gift_price)
        private val luckyTagText by lazyItemView<TextView>(R.id.tv_lucky_tag)
        private val sendCountBadge by lazyItemView<TextView>(R.id.tv_send_count_badge)

        override fun onBindView(position: Int) {
            val ctx = context
            val gift = dataList[position]
            // For example, the third cell on a page starting at 16 has position 2 and index 18.
            val index = startIndex + position

            // Without the image view the whole bind is skipped, including texts, tag, selection
            // look and click listener.
            val ivGift = giftImage ?: return
            (Glide.with(ivGift.context) as GlideRequestBuilder)
                .load(gift.iconUrl)
                .placeholder(gift.defaultIconRes)
                .error(gift.defaultIconRes)
                .into(ivGift)
            nameText?.text = gift.name
            // A gift held in the backpack shows its count instead of its price, so 3 gives "3×". A
            // count of 0 or less shows the price.
            priceText?.text =
                if (gift.backpackCount > 0) "${gift.backpackCount}×" else gift.price.toString()

            val tvLucky = luckyTagText
            val luckyTag = gift.luckyMultipleRange()
            // A lucky multiple range wins over the platform tag. With neither, the tag is hidden.
            when {
                luckyTag != null -> {
                    tvLucky?.visibility = View.VISIBLE
                    tvLucky?.text = luckyTag
                }
                gift.isPlatGift -> {
                    tvLucky?.visibility = View.VISIBLE
                    tvLucky?.text = ctx.getString(R.string.live_gift_plat_tag)
                }
                else -> tvLucky?.visibility = View.GONE
            }

            val selected = isSelected(index)
            val tvCount = sendCountBadge
            if (selected) {
                itemView.setBackgroundResource(R.drawable.bg_live_gift_check)
                tvCount?.visibility = View.VISIBLE
                // The badge reads sendCount() at bind time, so a new count appears only after the
                // cell is bound again.
                tvCount?.text = ctx.getString(R.string.live_gift_send_count_badge, sendCount())
            } else {
                itemView.setBackgroundResource(R.drawable.bg_live_gift_uncheck)
                tvCount?.visibility = View.GONE
            }

            // The global index is passed first and spanCount second.
            itemView.setOnClickListener { onSelect(index, spanCount) }
        }
    }
}
