/*
 * Lists wallet transactions as rows of title, time and an amount string. The adapter shows these
 * texts exactly as the item carries them, with no formatting. Only the amount's text color depends
 * on the data, chosen by whether the record is an expense.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity

class WalletRecordAdapter : BaseListAdapter<WalletRecordAdapter.WalletRecordItem> {

    data class WalletRecordItem(
        val title: String,
        val time: String,
        val amount: String,
        val isExpense: Boolean
    )

    /**
     * With two overloads, an AppActivity argument resolves to the more specific one. Both
     * overloads pass the context on to the base adapter.
     */
    constructor(context: AppActivity) : super(context)
    constructor(context: Context?) : super(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WalletRecordViewHolder()
    }

    inner class WalletRecordViewHolder : BaseViewHolder(R.layout.item_wallet_record) {

        private val titleView: TextView? = itemView.findViewById(R.id.tv_record_title)
        private val timeView: TextView? = itemView.findViewById(R.id.tv_record_time)
        private val amountView: TextView? = itemView.findViewById(R.id.tv_record_amount)

        override fun bind(position: Int) {
            val item = items[position]

            titleView?.text = item.title
            timeView?.text = item.time
            amountView?.text = item.amount

            // isExpense true gives EXPENSE_COLOR and false gives INCOME_COLOR. The color is set on
            // every bind, so a recycled row never keeps the previous record's color.
            val color = if (item.isExpense) EXPENSE_COLOR else INCOME_COLOR
            amountView?.setTextColor(color)
        }
    }

    companion object {
        /**
         * Parsed once into ARGB ints in the companion and shared by all holders, instead of being
         * parsed on each bind.
         */
        private val INCOME_COLOR = Color.parseColor("#FF4CAF50")
        private val EXPENSE_COLOR = Color.parseColor("#FFF44336")
    }
}
