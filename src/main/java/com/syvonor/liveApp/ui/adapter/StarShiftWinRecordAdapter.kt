/*
 * Lists star shift win records. Each row shows its source line, its time text and a horizontal
 * strip of rewards. Every holder owns its own StarShiftRewardAdapter2, which is wired to the
 * nested RecyclerView once, when the holder is created. bind only hands it the record's reward
 * list.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.syvonor.liveApp.R
import binding.lazyView

class StarShiftWinRecordAdapter(
    context: Context,
) : BaseListAdapter<StarShiftWinRecordItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StarShiftWinRecordViewHolder()
    }

    inner class StarShiftWinRecordViewHolder :
        BaseListAdapter<StarShiftWinRecordItem>.ViewHolder(R.layout.item_live_star_shift_win_record) {

        private val sourceView: TextView? by lazyView(this, R.id.tv_record_source)
        private val timeView: TextView? by lazyView(this, R.id.tv_record_time)
        private val rewardsView: RecyclerView? by lazyView(this, R.id.rv_record_rewards)
        private val rewardAdapter = StarShiftRewardAdapter2(context)

        init {
            // The layout manager and adapter are set here rather than in bind, so a rebound
            // recycled row reuses them and only its data changes.
            rewardsView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rewardsView?.adapter = rewardAdapter
            rewardsView?.setHasFixedSize(true)
        }

        override fun bind(position: Int) {
            val item = data[position]
            sourceView?.text = item.sourceLine
            timeView?.text = item.timeText
            // The nested adapter is reused across records, and each bind passes it the current
            // record's rewards.
            rewardAdapter.setData(item.rewards)
        }
    }
}
