/*
 * Shows golden egg win records, each row with a source line, a time and a nested horizontal list
 * of rewards. Each view holder creates its own reward adapter and wires it to the nested
 * RecyclerView once, in init. On every bind, the holder sets the row texts and hands the record's
 * reward list to that adapter.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.syvonor.liveApp.R

class GoldenEggRecordAdapter(context: Context) : BaseListAdapter<GoldenEggWinRecordItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GoldenEggRecordViewHolder()
    }

    inner class GoldenEggRecordViewHolder :
        BaseViewHolder(R.layout.item_live_golden_egg_win_record) {

        private val sourceView: TextView? by lazyHolderView(R.id.tv_record_source)
        private val timeView: TextView? by lazyHolderView(R.id.tv_record_time)
        private val rewardsView: RecyclerView? by lazyHolderView(R.id.rv_record_rewards)
        /**
         * One reward adapter per holder, so a recycled row reuses it rather than building a new
         * one on each bind.
         */
        private val rewardAdapter = GoldenEggRewardAdapter2(context)

        init {
            rewardsView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rewardsView?.adapter = rewardAdapter
            // Tells RecyclerView that changes to the reward items do not change the nested list's
            // own size.
            rewardsView?.setHasFixedSize(true)
        }

        override fun bind(position: Int) {
            val item = items[position]
            sourceView?.text = item.sourceLine
            timeView?.text = item.timeText
            rewardAdapter.setData(item.rewards)
        }
    }
}
