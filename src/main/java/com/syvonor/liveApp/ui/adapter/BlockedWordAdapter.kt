/*
 * Lists blocked words with a numbered label and a delete button. Each delete click passes the
 * row's position and item to blockedWordActivity, which must be assigned before a row is clicked.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.ActivityDispatchFunction
import com.ruffian.library.widget.RTextView

class BlockedWordAdapter(context: Context) : BaseListAdapter<BlockedWordAdapter.BlockedWordItem>(context) {

    data class BlockedWordItem(
        val wordId: Int,
        val word: String
    )

    // Receives delete clicks; assigned by the owning screen.
    lateinit var blockedWordActivity: ActivityDispatchFunction

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BlockedWordViewHolder()
    }

    private inner class BlockedWordViewHolder : BaseViewHolder(R.layout.item_blocked_word) {
        private val labelView: TextView? = itemView.findViewById(R.id.tv_word_label)
        private val contentView: TextView? = itemView.findViewById(R.id.tv_word_content)
        private val deleteButton: RTextView? = itemView.findViewById(R.id.btn_delete)

        override fun bind(position: Int) {
            val item = items[position]

            // Labels count from one: position 0 shows 屏蔽词1 and position 2 shows 屏蔽词3.
            labelView?.text = "屏蔽词${position + 1}"
            contentView?.text = item.word

            // The position and item are captured when the row is bound and handed to the screen
            // together.
            deleteButton?.setOnClickListener { blockedWordActivity.invoke(position, item) }
        }
    }
}
