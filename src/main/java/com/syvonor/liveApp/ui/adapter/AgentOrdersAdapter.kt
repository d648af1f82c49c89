/*
 * Renders agent order records as list rows. Each OrderViewHolder looks up its six text views once
 * when created, then on bind reads the order at its position from the base adapter's items and
 * fills in target, amount, diamonds, commission, status and creation time. Money values arrive as
 * integers in hundredths and are shown with two decimals. Timestamps arrive in seconds. The
 * adapter holds one date formatter that every holder reuses.
 */
package com.syvonor.liveApp.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.payment.AgentOrdersApi
import com.syvonor.liveApp.ui.activity.account.AgentOrdersActivity
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 代理订单适配器
 */
class AgentOrdersAdapter(context: AgentOrdersActivity) :
    BaseListAdapter<AgentOrdersApi.Order>(context) {

    /**
     * Created once per adapter and reused for every row instead of once per bind. Dates are
     * formatted with the device default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OrderViewHolder()
    }

    inner class OrderViewHolder : BaseListAdapter<AgentOrdersApi.Order>.ViewHolder(R.layout.item_agent_order) {
        private val orderTarget: TextView? = itemView.findViewById(R.id.tv_order_target)
        private val orderAmount: TextView? = itemView.findViewById(R.id.tv_order_amount)
        private val orderDiamonds: TextView? = itemView.findViewById(R.id.tv_order_diamonds)
        private val orderCommission: TextView? = itemView.findViewById(R.id.tv_order_commission)
        private val orderStatus: TextView? = itemView.findViewById(R.id.tv_order_status)
        private val orderTime: TextView? = itemView.findViewById(R.id.tv_order_time)

        override fun bind(position: Int) {
            val context = this@AgentOrdersAdapter.context
            val item = items[position]

            // Falls back to the UID text only when the nickname is an empty string, so a nickname
            // made of spaces is still shown as it is.
            orderTarget?.text = item.getTargetNickname().ifEmpty {
                context.getString(R.string.agent_orders_target_uid_fmt, item.getTargetUid().toString())
            }
            // The amount is divided by 100.0 before formatting, so 12345 becomes "123.45". The
            // default locale may render the decimal separator as a comma.
            orderAmount?.text = context.getString(
                R.string.agent_orders_amount_fmt,
                String.format(Locale.getDefault(), "%.2f", item.getAmount() / 100.0)
            )
            orderDiamonds?.text = context.getString(R.string.agent_orders_diamonds_fmt, item.getDiamonds().toString())
            orderCommission?.text = context.getString(
                R.string.agent_orders_commission_fmt,
                String.format(Locale.getDefault(), "%.2f", item.getCommission() / 100.0)
            )

            // Only 0 and 1 have their own states, and every other value, negatives included, is
            // shown as cancelled. Each branch sets both text and color, so a recycled row never
            // keeps the previous order's color.
            when (item.getStatus()) {
                0 -> {
                    orderStatus?.text = context.getString(R.string.agent_orders_status_pending)
                    orderStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_status_pending))
                }
                1 -> {
                    orderStatus?.text = context.getString(R.string.agent_orders_status_completed)
                    orderStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_status_success))
                }
                else -> {
                    orderStatus?.text = context.getString(R.string.agent_orders_status_cancelled)
                    orderStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_status_cancel))
                }
            }

            // Creation time is in seconds and is multiplied by 1000 for Date. A value of 0 or
            // below, such as -5, shows "-".
            val t = item.getCreatedAt()
            orderTime?.text = if (t > 0) dateFormat.format(Date(t * 1000)) else "-"
        }
    }
}
