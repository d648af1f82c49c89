/*
 * Shows the "other" menu entries of the mine screen, each row an icon and a label taken from a
 * MineOtherMenuItem. Row clicks go through MineMenuClickListener, which receives the adapter and
 * the bound item. menuListener is a public, nullable dispatcher field that callers may set.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.activity.account.MineMenuClickListener

class MineOtherMenuAdapter(context: Context) : BaseListAdapter<MineOtherMenuItem>(context) {

    var menuListener: ActivityCallbackDispatcher? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MenuViewHolder()

    private inner class MenuViewHolder : ViewHolder(R.layout.item_mine_other_menu) {
        private val iconView: ImageView? = itemView.findViewById(R.id.iv_mine_other_icon)
        private val labelView: TextView? = itemView.findViewById(R.id.tv_mine_other_label)

        override fun bind(position: Int) {
            val item = items[position]
            iconView?.setImageResource(item.iconRes)
            labelView?.text = item.label
            // A fresh listener is attached on each bind, so a recycled row reacts with the item it
            // currently shows, not one it showed before.
            itemView.setOnClickListener(MineMenuClickListener(5, this@MineOtherMenuAdapter, item))
        }
    }
}
