/*
 * Lists system notifications with the item_system_notification layout, copying each item's title,
 * time and content straight into text views. The time arrives as ready-made text and is not
 * formatted here.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyItemView
import com.syvonor.liveApp.R

class SystemNotificationAdapter(context: Context) : BaseListAdapter<SystemNotificationItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SystemNotificationViewHolder()

    private inner class SystemNotificationViewHolder :
        ViewHolder(R.layout.item_system_notification) {
        private val unreadDot: View? by lazyItemView(R.id.view_notification_unread_dot)
        private val title: TextView? by lazyItemView(R.id.tv_notification_title)
        private val time: TextView? by lazyItemView(R.id.tv_notification_time)
        private val content: TextView? by lazyItemView(R.id.tv_notification_content)

        override fun bind(position: Int) {
            val item = items[position]
            // Read items hide the unread dot with GONE, so it takes no space, and unread ones show
            // it. Setting it in both cases keeps recycled rows correct.
            unreadDot?.visibility = if (item.isRead) View.GONE else View.VISIBLE
            title?.text = item.title
            time?.text = item.time
            content?.text = item.content
        }
    }
}
