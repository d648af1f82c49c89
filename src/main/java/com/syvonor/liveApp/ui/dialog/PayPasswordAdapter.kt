/*
 * Keypad adapter laid out as a three-column grid. Every position shows its string from items,
 * except position 9, which uses an empty layout, and position 11, which uses a delete layout.
 */
package com.syvonor.liveApp.ui.dialog

import base.BaseListAdapter
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvonor.liveApp.R

class PayPasswordAdapter(
    context: Context
) : BaseListAdapter<String>(context) {

    override fun createLayoutManager(context: Context) =
        GridLayoutManager(this.context, 3)

    override fun getItemViewType(i: Int) = when (i) {
        11 -> 1
        9 -> 2
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        1 -> SimpleHolder(R.layout.pay_password_delete_item)
        2 -> SimpleHolder(R.layout.pay_password_empty_item)
        else -> NormalItemHolder()
    }

    inner class NormalItemHolder : BaseListAdapter<String>.ItemHolder(R.layout.pay_password_normal_item) {

        val textView by lazy { itemView }

        /**
         * Casts itemView directly, so the normal item layout must have a TextView as its root.
         */
        override fun onBindView(i: Int) {
            (textView as TextView).text = items[i]
        }
    }
}
