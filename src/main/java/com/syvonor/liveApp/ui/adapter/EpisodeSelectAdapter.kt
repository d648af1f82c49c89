/*
 * Shows a list of episode numbers, highlighting the one equal to selectedEpisode and reporting
 * taps through listener. Items are plain Int values, so selection is matched by episode value, not
 * by adapter position. A caller that changes selectedEpisode has to refresh the adapter itself,
 * because nothing here calls a notify method.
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

/**
 * 选集列表适配器
 */
class EpisodeSelectAdapter(
    context: Context
) : BaseListAdapter<Int>(context) {

    /**
     * Receives the tapped episode value; while it is null, taps do nothing.
     */
    var listener: ((Int) -> Unit)? = null

    var selectedEpisode: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EpisodeViewHolder()
    }

    inner class EpisodeViewHolder : ViewHolder(R.layout.item_episode_select) {

        private val tvEpisodeNumber: TextView? by lazyHolderView(R.id.tvEpisodeNumber)
        private val ivChecked: ImageView? by lazyHolderView(R.id.ivChecked)

        override fun bind(position: Int) {
            val episode = items[position]

            tvEpisodeNumber?.text = episode.toString()

            // Comparing by value means that if the same number appeared twice, both rows would be
            // highlighted.
            if (episode == selectedEpisode) {
                ivChecked?.visibility = View.VISIBLE
                tvEpisodeNumber?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                itemView.setBackgroundResource(R.drawable.bg_color_primary_radius_12)
            } else {
                ivChecked?.visibility = View.GONE
                // Unselected text uses a fixed ARGB literal rather than a color resource.
                tvEpisodeNumber?.setTextColor(0xFFB0A090.toInt())
                itemView.setBackgroundResource(R.drawable.bg_drama_detail_tag)
            }

            itemView.setOnClickListener {
                listener?.invoke(episode)
            }
        }
    }
}
