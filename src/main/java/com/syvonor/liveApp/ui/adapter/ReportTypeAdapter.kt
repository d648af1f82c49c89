/*
 * Lists report reasons as chips that can be toggled, allowing several selections. Selection is
 * kept in selectedPositions as a set of adapter positions. Each tap toggles one position and
 * redraws all rows, and getSelectedTypes maps the chosen positions back to the strings in items.
 */
package com.syvonor.liveApp.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity

/**
 * 举报类型适配器（多选）
 */
class ReportTypeAdapter(context: AppActivity) : BaseListAdapter<String>(context) {

    /**
     * Holds positions, not strings, so its meaning depends on items keeping the same order.
     */
    @JvmField val selectedPositions = mutableSetOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReportTypeViewHolder()
    }

    /**
     * 获取选中的类型列表
     */
    fun getSelectedTypes(): List<String> {
        // Order follows the set's insertion order (mutableSetOf is a LinkedHashSet); tapping
        // positions 2 then 0 yields items[2], items[0].
        return selectedPositions.map { items[it] }
    }

    inner class ReportTypeViewHolder : ViewHolder(R.layout.item_report_type) {

        private val tvType by lazyHolderView<TextView>(R.id.tvReportType)

        override fun bind(position: Int) {
            val isSelected = selectedPositions.contains(position)

            tvType?.text = items[position]

            if (isSelected) {
                tvType?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                tvType?.setBackgroundResource(R.drawable.bg_report_type_selected)
            } else {
                // Unselected text uses a fixed ARGB literal rather than a color resource.
                tvType?.setTextColor(0xFF666666.toInt())
                tvType?.setBackgroundResource(R.drawable.bg_f7f7f7_radius_5)
            }

            // Only the text view is clickable, not the whole row; a second tap removes the
            // position that the first tap added.
            tvType?.setOnClickListener {
                if (selectedPositions.contains(position)) {
                    selectedPositions.remove(position)
                } else {
                    selectedPositions.add(position)
                }
                notifyDataSetChanged()
            }
        }
    }
}
