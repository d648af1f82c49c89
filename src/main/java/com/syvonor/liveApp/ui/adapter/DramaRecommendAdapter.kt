/*
 * Shows recommended dramas as rows, each with a cover image, up to three label names and a title.
 * bind reads the item at the given position and writes it into views obtained through
 * lazyHolderView. Those views may be null, so every write is null-guarded. A tap passes the
 * adapter and the item to a MultiArgClickListener.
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
import com.syvonor.liveApp.http.api.shortdrama.DramaRecommendApi
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.activity.account.MultiArgClickListener
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder

class DramaRecommendAdapter(context: Context) :
    BaseListAdapter<DramaRecommendApi.RecommendItem>(context) {

    var hostActivity: ActivityCallbackDispatcher? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DramaRecommendViewHolder()
    }

    inner class DramaRecommendViewHolder : BaseViewHolder(R.layout.item_recommend_horizontal) {
        private val coverView by lazyHolderView<RoundedImageView>(this, R.id.iv_cover)
        private val tagView by lazyHolderView<TextView>(this, R.id.tv_tag)
        private val titleView by lazyHolderView<TextView>(this, R.id.tv_title)

        override fun bind(position: Int) {
            val item = items[position]
            // Trims the cover URL and treats null, empty or all-space values as missing. Those
            // rows get the launcher icon directly instead of a Glide request.
            val cover = item.coverUrl?.trim().takeIf { !it.isNullOrEmpty() }
            coverView?.let { cv ->
                if (cover != null) {
                    (Glide.with(context) as GlideRequestBuilder)
                        .load(cover)
                        .placeholder(R.mipmap.launcher_ic)
                        .error(R.mipmap.launcher_ic)
                        .into(cv)
                } else {
                    cv.setImageResource(R.mipmap.launcher_ic)
                }
            }
            // Builds the tag from label names: null names are dropped, the rest trimmed, empty
            // ones removed and the first three kept, e.g. [" A ", null, "", "B"] gives "A · B".
            val tag = item.labels.mapNotNull { it.name?.trim() }
                .filter { it.isNotEmpty() }
                .take(3)
                .joinToString(" · ")
            // Visibility is set in both branches because holders are reused, and an empty tag
            // hides the view.
            tagView?.run {
                if (tag.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = tag
                }
            }
            titleView?.text = item.dramaTitle

            itemView.isClickable = true
            // A new listener is set on each bind so a recycled row's tap carries its current item.
            itemView.setOnClickListener(MultiArgClickListener(3, this@DramaRecommendAdapter, item))
        }
    }
}
