/*
 * Builds a checklist dialog over items of any type and keeps the checked positions in an
 * insertion-ordered set. Row taps go through toggle(), which enforces maxSelect, and setSelect
 * presets checks. Confirm refuses to close with nothing checked; otherwise it dismisses and calls
 * the OnSelectionListener once per checked position, in the order they were checked. Setting a new
 * list clears all checks, since the old positions would no longer match its rows.
 */
package com.syvonor.liveApp.ui.dialog.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.action.ToastUtils
import com.syvonor.liveApp.R
import listener.OnSelectionListener

/**
 * A list with a check mark per row; confirm hands back the chosen row.
 */
class SelectDialog {

    class Builder(context: Context) : CommonDialog.Builder<Builder>(context, R.layout.select_dialog) {

        @JvmField
        var listener: OnSelectionListener? = null

        private val items = ArrayList<Any?>()
        /**
         * A LinkedHashSet keeps the order of checking and ignores a position checked twice.
         */
        private val selected = LinkedHashSet<Int>()
        /**
         * Int.MAX_VALUE means no limit; setSingleSelect lowers it to 1.
         */
        private var maxSelect = Int.MAX_VALUE
        private val adapter = SelectAdapter()

        private val recyclerView: RecyclerView? get() = findViewById(R.id.rv_select_list)

        init {
            bindButtons()
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.adapter = adapter
        }

        fun setList(data: List<*>): Builder {
            items.clear()
            selected.clear()
            items.addAll(data)
            adapter.notifyDataSetChanged()
            return this
        }

        /** Only one row can be checked; checking another unchecks the first. */
        fun setSingleSelect(): Builder {
            // Checks already made are not trimmed, so call this before setSelect, which is where
            // the limit is applied.
            maxSelect = 1
            return this
        }

        fun setSelect(vararg positions: Int): Builder {
            selected.clear()
            // Out-of-range positions are dropped before the limit applies: setSelect(5, 0, 1) on
            // three items in single select keeps only 0, and setList must come first or every
            // position is dropped.
            positions.filter { it in items.indices }.take(maxSelect).forEach { selected.add(it) }
            adapter.notifyDataSetChanged()
            return this
        }

        private fun toggle(position: Int) {
            if (position !in items.indices) return
            if (selected.contains(position)) {
                // In single select, tapping a checked row does not uncheck it, so one row stays
                // checked once any row is.
                if (maxSelect != 1) selected.remove(position)
            } else if (maxSelect == 1) {
                selected.clear()
                selected.add(position)
            } else if (selected.size < maxSelect) {
                selected.add(position)
            } else {
                ToastUtils.show("最多只能选择 $maxSelect 项")
            }
            adapter.notifyDataSetChanged()
        }

        override fun onClick(view: View) {
            val dialog = dialog
            when (view) {
                confirmView -> {
                    if (selected.isEmpty()) {
                        ToastUtils.show("请选择")
                        return
                    }
                    dismiss()
                    if (dialog != null) {
                        // items[it] may be null, since the list holds Any?.
                        selected.forEach { listener?.onSelected(dialog, it, items[it]) }
                    }
                }
                cancelView -> dismiss()
            }
        }

        private inner class SelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.select_item, parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.tv_select_text).text = items[position].toString()
                holder.itemView.findViewById<View>(R.id.tv_select_checkbox).isSelected = selected.contains(position)
                holder.itemView.setOnClickListener { toggle(holder.bindingAdapterPosition) }
            }
        }
    }
}
