/*
 * Shows recharge options as a single-select list of diamond amount and price. selectedPosition
 * holds the chosen adapter position. Tapping a row stores its position and redraws every row, and
 * bind picks the background and text color by comparing its own position with selectedPosition.
 */
package com.syvonor.liveApp.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.syvonor.liveApp.R

/**
 * 充值金额选择适配器
 */
class RechargeAmountAdapter(
    context: Context
) : BaseListAdapter<RechargeAmountAdapter.RechargeItem>(context) {

    /**
     * One recharge option; price is displayed exactly as given, and ruleId is carried along but
     * not read by this adapter.
     */
    data class RechargeItem(
        val ruleId: Long,
        val diamond: Int,
        val price: String
    )

    /**
     * Starts at 0, so the first option appears selected before any tap; it holds a position, not a
     * ruleId.
     */
    @JvmField var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RechargeAmountViewHolder()
    }

    inner class RechargeAmountViewHolder : ViewHolder(R.layout.item_recharge_amount) {

        private val diamondText: TextView? = itemView.findViewById(R.id.tv_recharge_diamond)
        private val priceText: TextView? = itemView.findViewById(R.id.tv_recharge_price)

        @SuppressLint("NotifyDataSetChanged")
        override fun bind(position: Int) {
            val item = items[position]

            diamondText?.text = item.diamond.toString()
            priceText?.text = item.price

            // Background and text color both follow this one flag, so a row never mixes selected
            // and unselected styles.
            val isSelected = position == selectedPosition
            itemView.background = ContextCompat.getDrawable(
                itemView.context,
                if (isSelected) R.drawable.bg_0e0c0c_radius_16 else R.drawable.bg_fafafa_radius_16
            )
            val textColor = ContextCompat.getColor(
                itemView.context,
                if (isSelected) R.color.colorPrimary else R.color.font_333
            )
            diamondText?.setTextColor(textColor)
            priceText?.setTextColor(textColor)

            // The position captured at bind time is stored, and notifyDataSetChanged rebinds all
            // rows so the previously selected row loses its highlight.
            itemView.setOnClickListener { selectedPosition = position; notifyDataSetChanged() }
        }
    }
}
