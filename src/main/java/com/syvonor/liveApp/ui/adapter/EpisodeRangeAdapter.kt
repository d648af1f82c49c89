/*
 * Builds range tabs such as 1-30 over an episode count and colors the tab at selectedIndex
 * differently from the rest. The ranges are computed once in init and handed to setData, so a
 * different total needs a new adapter. Each row's click is wired through AdapterClickListener with
 * the adapter, position and range item.
 */
package com.syvonor.liveApp.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity

class EpisodeRangeAdapter(
    activity: AppActivity,
    totalEpisodes: Int,
    private val isSmall: Boolean
) : BaseListAdapter<EpisodeRangeItem>(activity) {

    var onRangeSelected: ((Int, Int) -> Unit)? = null
    /**
     * This is a position in the range list, not an episode number. Assigning it does not rebind
     * any rows by itself.
     */
    var selectedIndex: Int = 0

    init {
        // Split the episodes into ranges of at most 30
        val ranges = mutableListOf<EpisodeRangeItem>()
        var start = 1
        while (start <= totalEpisodes) {
            // Every range covers 30 episodes except possibly the last, so 65 episodes give 1-30,
            // 31-60 and 61-65. A total of zero or less gives no ranges.
            val end = minOf(start + 29, totalEpisodes)
            ranges.add(EpisodeRangeItem(start, end))
            start = end + 1
        }
        setData(ranges)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EpisodeRangeViewHolder()
    }

    inner class EpisodeRangeViewHolder : ViewHolder(R.layout.item_episode_range) {
        private val rangeView by lazyHolderView<TextView>(this, R.id.tvRange)

        override fun bind(position: Int) {
            val item = dataList[position]
            rangeView?.text = "${item.start}-${item.end}"
            val textColor = if (position == selectedIndex) {
                R.color.white
            } else {
                R.color.font_999
            }
            if (isSmall) {
                rangeView?.setTextColor(ContextCompat.getColor(context,textColor))
            } else {
                rangeView?.setTextColor(ContextCompat.getColor(context,textColor))
            }
            itemView.setOnClickListener(
                AdapterClickListener(
                this@EpisodeRangeAdapter,
                position,
                item,
                2
            ))
        }
    }
}
