/*
 * Shows watch-history dramas as rows with a cover image and a title, reading each
 * DramaHomeApi.HomeDrama from the base adapter's items list. Covers load through Glide with the
 * launcher icon as the placeholder and error image. Rows without a usable cover URL show that icon
 * directly.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.shortdrama.DramaHomeApi
import imageloader.GlideRequestBuilder
import binding.bindView

class HistoryShortVideoAdapter(context: Context) :
    BaseListAdapter<DramaHomeApi.HomeDrama>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HistoryShortVideoViewHolder()
    }

    private inner class HistoryShortVideoViewHolder :
        BaseViewHolder(R.layout.item_history_short_video) {

        private val coverView: ImageView? by bindView(R.id.iv_cover)
        private val tagView: TextView? by bindView(R.id.tv_tag)
        private val titleView: TextView? by bindView(R.id.tv_title)

        override fun bind(position: Int) {
            val drama = this@HistoryShortVideoAdapter.items[position]
            titleView?.text = drama.title

            // Null, empty and whitespace-only URLs all become null here, so only a non-blank URL
            // reaches Glide.
            val coverUrl = drama.coverUrl?.trim().orEmpty().takeIf { it.isNotEmpty() }
            val cover = coverView
            if (cover != null) {
                if (coverUrl != null) {
                    (Glide.with(this@HistoryShortVideoAdapter.context) as GlideRequestBuilder)
                        .load(coverUrl)
                        .placeholder(R.mipmap.launcher_ic)
                        .error(R.mipmap.launcher_ic)
                        .into(cover)
                } else {
                    // Resetting the image keeps a recycled row from showing another drama's cover.
                    cover.setImageResource(R.mipmap.launcher_ic)
                }
            }
        }
    }
}
