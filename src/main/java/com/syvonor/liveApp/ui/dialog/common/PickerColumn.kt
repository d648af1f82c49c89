/*
 * Shows a list of string labels in a RecyclerView and tracks one selected index, drawn dark while
 * the other rows are grey. A tap or select() moves the selection, scrolls to it and fires
 * onChanged. setLabels replaces the labels and clamps the selection into the new range without
 * firing onChanged. With a null RecyclerView nothing is shown, but labels and selection are still
 * tracked.
 */
package com.syvonor.liveApp.ui.dialog.common

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * One column of a date or time picker: a list of values where the tapped one is selected.
 */
class PickerColumn(private val recyclerView: RecyclerView?, private val onChanged: () -> Unit = {}) {

    private var labels: List<String> = emptyList()

    var selected: Int = 0
        private set

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = labels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.gravity = Gravity.CENTER
            // The padding is in raw pixels, so the row height varies with screen density.
            view.setPadding(0, 24, 0, 24)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as TextView
            view.text = labels[position]
            view.setTextColor(if (position == selected) Color.parseColor("#333333") else Color.parseColor("#999999"))
            view.setOnClickListener { select(holder.bindingAdapterPosition) }
        }
    }

    init {
        recyclerView?.layoutManager = LinearLayoutManager(recyclerView?.context)
        recyclerView?.adapter = adapter
    }

    fun setLabels(values: List<String>) {
        labels = values
        // With 28 labels a selection of 30 becomes 27; an empty list keeps 0 even though no row
        // exists.
        selected = selected.coerceIn(0, (values.size - 1).coerceAtLeast(0))
        adapter.notifyDataSetChanged()
    }

    fun select(position: Int) {
        // Out-of-range positions, including -1 from an unbound row, are ignored and do not call
        // onChanged.
        if (position !in labels.indices) return
        selected = position
        // A full refresh repaints both the old and the new selected row in their new colours.
        adapter.notifyDataSetChanged()
        recyclerView?.scrollToPosition(position)
        onChanged()
    }
}
