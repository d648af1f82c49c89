/*
 * Renders a drama ranking list in a RecyclerView, one row per DramaRankItem taken from the base
 * adapter's items. onCreateViewHolder always builds a new DramaRankViewHolder, which finds its
 * views by id only when first used. bind then fills the rank text, a badge background, the cover
 * image, the title, the description and the play count. The badge depends on the row position, not
 * on item.rank.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.makeramen.roundedimageview.RoundedImageView
import base.BaseListAdapter
import imageloader.GlideRequestBuilder

class DramaRankAdapter(context: Context) : BaseListAdapter<DramaRankItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DramaRankViewHolder()

    private inner class DramaRankViewHolder : ItemViewHolder(R.layout.item_drama_rank) {
        private val rankView by lazyHolderView<TextView>(R.id.tvRank)
        private val coverView by lazyHolderView<RoundedImageView>(R.id.ivCover)
        private val titleView by lazyHolderView<TextView>(R.id.tvTitle)
        private val descView by lazyHolderView<TextView>(R.id.tvDesc)
        private val playCountView by lazyHolderView<TextView>(R.id.tvPlayCount)

        override fun bind(position: Int) {
            val item = items[position]
            rankView?.text = item.rank.toString()
            // The first three positions get their own badge background
            val rankBg = when (position) {
                0 -> R.drawable.bg_short_rank_top1
                1 -> R.drawable.bg_short_rank_top2
                2 -> R.drawable.bg_short_rank_top3
                else -> R.drawable.bg_short_rank_other
            }
            rankView?.background = ContextCompat.getDrawable(rankView!!.context, rankBg)
            val coverResId = item.coverResId
            // A null URL or one that is only whitespace trims to an empty string and takes the
            // else branch. For example, "  " becomes "", and the bundled cover resource is set
            // directly.
            val coverUrl = item.coverUrl?.trim().orEmpty()
            // Glide uses the same resource as placeholder and error image, so a slow load or a
            // failed load still shows the bundled cover.
            if (coverUrl.isNotEmpty()) {
                (Glide.with(coverView!!.context) as GlideRequestBuilder)
                    .load(coverUrl)
                    .placeholder(coverResId)
                    .error(coverResId)
                    .into(coverView!!)
            } else {
                coverView?.setImageResource(coverResId)
            }
            titleView?.text = item.title
            descView?.text = item.description
            playCountView?.text = item.playCount
        }
    }
}
