/*
 * Lists saved withdrawal accounts, each with a label, a masked number, a type icon and a check
 * mark on the chosen one. Each bind decides bank versus non-bank with a case-insensitive type
 * check and compares the item id with selectedAccountId. It then attaches a delete click that
 * passes the adapter, item, position and a fixed code to AdapterClickListener.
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
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.payment.PaymentWithdrawAccountsApi
import com.syvonor.liveApp.ui.activity.ActivityDispatchFunction

class WithdrawAccountAdapter(context: Context) : BaseListAdapter<PaymentWithdrawAccountsApi.Item>(context) {

    /**
     * A value of zero or less means no account has been chosen, and in that case rows flagged as
     * default get the check mark instead.
     */
    var selectedAccountId: Long = 0L
    var accountCallback: ActivityDispatchFunction? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WithdrawAccountViewHolder()
    }

    inner class WithdrawAccountViewHolder : ViewHolder(R.layout.item_withdraw_account) {
        private val nameView by lazyHolderView<TextView>(this, R.id.tv_withdraw_account_name)
        private val numberView by lazyHolderView<TextView>(this, R.id.tv_withdraw_account_no)
        private val iconView by lazyHolderView<ImageView>(this, R.id.iv_withdraw_account_icon)
        private val checkView by lazyHolderView<ImageView>(this, R.id.iv_withdraw_account_check)
        private val deleteView by lazyHolderView<TextView>(this, R.id.tv_withdraw_account_delete)

        override fun bind(position: Int) {
            val item = dataList[position]

            // A blank account name falls back to a fixed label, picked by the same bank type test
            // used for the icon.
            nameView?.text = item.getAccountName().ifBlank {
                if (item.getType().equals("bank", true)) "银行卡" else "支付宝"
            }
            numberView?.text = item.getAccountNo().trim().let {
                // When the trimmed number is longer than four characters, only its last four
                // survive, so 123456789 becomes ****6789. A number of four characters or fewer,
                // such as 1234, is shown as is.
                if (it.isEmpty()) "" else if (it.length>4) "****"+it.takeLast(4) else it
            }
            iconView?.setImageResource(if (item.getType().equals("bank", true)) R.mipmap.icon_bank else R.mipmap.icon_tx_alipay)
            val selected = selectedAccountId > 0L && item.getId() == selectedAccountId
            checkView?.visibility = if (selected || (selectedAccountId <= 0L && item.isDefault())) {
                View.VISIBLE
            } else {
                View.GONE
            }
            deleteView?.setOnClickListener(
                AdapterClickListener(
                    this@WithdrawAccountAdapter,
                    item,
                    position,
                    5
                )
            )
        }
    }
}
