/*
 * Shows a list of plain strings, one status_item row per entry, each written unchanged into its
 * text view.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyItemView
import com.syvonor.liveApp.R

class StatusAdapter(context: Context) : BaseListAdapter<String>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StatusViewHolder()
    }

    private inner class StatusViewHolder : ViewHolder(R.layout.status_item) {
        private val statusTextView: TextView? by lazyItemView(R.id.tv_status_text)
        override fun bind(position: Int) {
            // If the row lacks the text view, the safe call skips the write.
            statusTextView?.text = items[position]
        }
    }
}
