/*
 * Binds watch-history grid cards. The title is always set, while the tag and progress appear only
 * when they have content. The cover then loads through Glide, or the launcher icon shows when no
 * URL exists.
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
import imageloader.GlideRequestBuilder

class WatchHistoryGridAdapter(context: Context) : BaseListAdapter<WatchHistoryGridItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WatchHistoryGridViewHolder()

    inner class WatchHistoryGridViewHolder : ItemViewHolder(R.layout.item_watch_history_grid) {
        private val coverView by lazyHolderView<ImageView>(R.id.iv_cover)
        private val tagView by lazyHolderView<TextView>(R.id.tv_tag)
        private val titleView by lazyHolderView<TextView>(R.id.tv_title)
        private val progressView by lazyHolderView<TextView>(R.id.tv_progress)

        override fun onBindView(position: Int) {
            val ctx = context
            val item = items[position]
            titleView?.text = item.title
            // Trimmed, so a tag of spaces counts as empty and the label is hidden.
            val tag = item.tag.trim()
            if (tag.isEmpty()) {
                tagView?.visibility = View.GONE
            } else {
                tagView?.visibility = View.VISIBLE
                tagView?.text = tag
            }
            val pct = item.watchPercent
            // Only positive percentages show; 0 or below hides the label, while 40 formats through
            // watch_history_progress_fmt with 40 as its argument.
            if (pct > 0) {
                progressView?.visibility = View.VISIBLE
                progressView?.text = ctx.getString(R.string.watch_history_progress_fmt, pct)
            } else {
                progressView?.visibility = View.GONE
            }
            val url = item.coverUrl?.trim()
            // Without a cover view the method stops here, after all the text is already bound.
            val iv = coverView ?: return
            // A null or blank URL takes the else branch; for example, " " trims to empty and shows
            // the launcher icon directly.
            if (!url.isNullOrEmpty()) {
                (Glide.with(ctx) as GlideRequestBuilder).load(url)
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(iv)
            } else {
                iv.setImageResource(R.mipmap.launcher_ic)
            }
        }
    }
}
