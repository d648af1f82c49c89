/*
 * Shows nobility privileges as rows with an icon and a name. Each item is a plain name plus a
 * drawable resource id, and both are set directly on the views.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.syvonor.liveApp.R

class NobilityPrivilegeAdapter(context: Context) : BaseListAdapter<NobilityPrivilegeAdapter.PrivilegeItem>(context) {
    data class PrivilegeItem(val name: String, @DrawableRes val iconResId: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = NobilityPrivilegeViewHolder()

    inner class NobilityPrivilegeViewHolder : BaseViewHolder(R.layout.item_nobility_privilege) {
        /**
         * Views are looked up once, when the holder is created. A view missing from the layout
         * stays null, and bind then skips it.
         */
        private val iconView: ImageView? = itemView.findViewById(R.id.iv_privilege_icon)
        private val nameView: TextView? = itemView.findViewById(R.id.tv_privilege_name)

        override fun bind(position: Int) {
            val item = items[position]
            iconView?.setImageResource(item.iconResId)
            nameView?.text = item.name
        }
    }
}
