/*
 * Shows episodes as a grid of numbered cells and marks the one currently selected. Each bind works
 * out the cell's episode number and asks selectedIndexProvider for the zero-based current index.
 * It compares the two to choose the checked or unchecked look, then builds the click listener from
 * that episode number and this adapter.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.shortdrama.DramaEpisodesApi
import com.syvonor.liveApp.ui.activity.account.AnchorVerifyCallback
import com.syvonor.liveApp.ui.activity.account.DispatchClickListener
import com.syvonor.liveApp.ui.activity.drama.SeriesPlayerSupplier

class EpisodeAdapter(context: Context) : BaseListAdapter<DramaEpisodesApi.EpisodeItem>(context) {

    /**
     * This is read on every bind and not cached, so a new selection only shows once rows are
     * rebound. When it is null, the first episode counts as selected.
     */
    var selectedIndexProvider: SeriesPlayerSupplier? = null
    var accountActionHandler: AnchorVerifyCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EpisodeViewHolder()
    }

    inner class EpisodeViewHolder : ViewHolder(R.layout.item_episode_grid) {
        private val numberView by lazyHolderView<TextView>(this, R.id.tvEpisodeNumber)
        private val checkedView by lazyHolderView<ImageView>(this, R.id.ivChecked)

        override fun bind(position: Int) {
            // A serialNum of zero or less falls back to the one-based position, so position 4 with
            // serialNum 0 shows 5.
            val episodeNumber = dataList[position].serialNum.takeIf { it > 0 } ?: (position + 1)
            numberView?.text = episodeNumber.toString()
            // The result is shifted by one to match the one-based episode numbers, so a provider
            // result of 2 highlights episode 3.
            val selectedIndex = (selectedIndexProvider?.invoke() as Int? ?: 0) + 1
            if (episodeNumber == selectedIndex) {
                checkedView?.visibility = View.VISIBLE
                numberView?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                itemView.setBackgroundResource(R.drawable.bg_color_primary_radius_12)
            } else {
                checkedView?.visibility = View.GONE
                numberView?.setTextColor(0xFFB0A090.toInt())
                itemView.setBackgroundResource(R.drawable.bg_drama_detail_tag)
            }

            itemView.setOnClickListener(DispatchClickListener(episodeNumber, 4, this@EpisodeAdapter))
        }
    }
}
