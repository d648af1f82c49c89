/*
 * Holds one comment row of a RecyclerView and looks up the avatar, nickname, delete, content and
 * time views once at construction, so binding code can set them without repeated lookups.
 */
package com.syvonor.liveApp.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonor.liveApp.R

class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
    val tvNickname: TextView = itemView.findViewById(R.id.tvNickname)
    val tvDelete: TextView = itemView.findViewById(R.id.tvDelete)
    val tvContent: TextView = itemView.findViewById(R.id.tvContent)
    val tvTime: TextView = itemView.findViewById(R.id.tvTime)
}
