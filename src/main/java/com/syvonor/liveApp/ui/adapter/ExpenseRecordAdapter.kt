/*
 * Renders tea-party consumption records with the diamond cost, bet count, time, a success or
 * failure line, animal and food icons, and the first reward if there is one. Each holder fills its
 * views from the record at its position. Those views come from lazyHolderView and may be null, so
 * each write is null-guarded. Every field, including the reward block's visibility, is set on
 * every bind because holders are recycled for other records.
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
import com.syvonor.liveApp.http.api.game.TeaPartyConsumptionRecordsApi
import com.ruffian.library.widget.RTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExpenseRecordAdapter(context: Context) : BaseListAdapter<TeaPartyConsumptionRecordsApi.Record>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ExpenseRecordViewHolder()
    }

    inner class ExpenseRecordViewHolder : BaseViewHolder(R.layout.item_live_carnival_expense_record) {
        private val costView by lazyHolderView<TextView>(this, R.id.tv_expense_cost)
        private val resultView by lazyHolderView<TextView>(this, R.id.tv_expense_result)
        private val animalView by lazyHolderView<ImageView>(this, R.id.iv_expense_animal)
        private val foodView by lazyHolderView<ImageView>(this, R.id.iv_expense_food)
        private val timeView by lazyHolderView<TextView>(this, R.id.tv_expense_time)
        private val countView by lazyHolderView<RTextView>(this, R.id.tv_count)
        private val rewardsLayout by lazyHolderView<View>(this, R.id.layout_expense_rewards)
        private val rewardIconView by lazyHolderView<ImageView>(this, R.id.iv_reward_1_icon)
        private val rewardNameView by lazyHolderView<TextView>(this, R.id.tv_reward_1_name)
        private val reward2NameView by lazyHolderView<TextView>(this, R.id.tv_reward_2_name)
        /**
         * One formatter per holder, reused on each bind, in the device's default locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        override fun bind(position: Int) {
            val record = items[position]
            costView?.text = "X${record.diamondCost}"
            val createdAt = record.createdAt
            // createdAt is in seconds and is scaled to milliseconds for Date. Zero or negative
            // values show an empty time: 0 gives "" while 1 becomes 1000 ms.
            timeView?.text = if (createdAt > 0) dateFormat.format(Date(createdAt * 1000)) else ""
            // Only the exact string LOSE counts as a failure. Any other value shows the success
            // text in green.
            if (record.betResult == "LOSE"){
                resultView?.text = "投喂失败"
                resultView?.setTextColor(0xFFFF5555.toInt())
            } else {
                resultView?.text = "投喂成功"
                resultView?.setTextColor(0xFF66DD66.toInt())
            }
            countView?.text = record.betCount.toString()
            // 加载动物头像
            animalView?.let {
                // A blank icon URL becomes null, which Glide treats as a failed load, so the error
                // drawable shows.
                Glide.with(it)
                    .load(record.animalIcon.takeUnless { url -> url.isBlank() })
                    .placeholder(R.mipmap.icon_penguin)
                    .error(R.mipmap.icon_penguin)
                    .into(it)
            }

            // 加载食物图标
            foodView?.let {
                Glide.with(it)
                    .load(record.ingredientIcon.takeUnless { url -> url.isBlank() })
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(it)
            }

            // The reward block shows only for non-losing records with rewards, and only the first
            // reward is used.
            if (record.betResult != "LOSE" && record.rewards.isNotEmpty()) {
                rewardsLayout?.visibility = View.VISIBLE
                rewardNameView?.text = record.rewards[0].name
                rewardIconView?.let {
                    record.rewards[0].icon.takeUnless { url -> url.isBlank() }?.let { url ->
                        Glide.with(it)
                            .load(url)
                            .placeholder(R.mipmap.launcher_ic)
                            .into(it)
                    } ?: run {
                        // With no icon URL, any pending load into this view is cancelled and the
                        // image emptied, so a recycled row keeps no earlier reward icon.
                        Glide.with(it).clear(it)
                        it.setImageDrawable(null)
                    }
                }
                // This second text shows the first reward's amount, not a second reward.
                reward2NameView?.text = record.rewards[0].amount.toString()
            } else {
                rewardsLayout?.visibility = View.GONE
            }
        }

    }
}
