/*
 * Shows guild members as rows with an avatar, a display name and a prefixed user ID, reading each
 * GuildMembersApi.MemberRow from the base adapter's items list. The avatar URL and display name
 * come from the row's own getters. Glide loads the avatar with the launcher icon as the
 * placeholder and error image.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.guild.GuildMembersApi
import imageloader.GlideRequestBuilder

class MemberListAdapter(context: Context) :
    BaseListAdapter<GuildMembersApi.MemberRow>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MemberViewHolder()
    }

    private inner class MemberViewHolder : BaseViewHolder(R.layout.item_member_list) {
        private val avatarView: ImageView? = itemView.findViewById(R.id.iv_member_avatar)
        private val nameView: TextView? = itemView.findViewById(R.id.tv_member_name)
        private val idView: TextView? = itemView.findViewById(R.id.tv_member_id)

        override fun bind(position: Int) {
            val item = this@MemberListAdapter.items[position]
            val avatarUrl = item.getAvatarUrl()
            // Glide is skipped only for a null URL or a missing avatar view; an empty string is
            // not treated as missing here.
            if (avatarUrl != null && avatarView != null) {
                (Glide.with(itemView.context) as GlideRequestBuilder)
                    .load(avatarUrl)
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(avatarView)
            } else {
                // Resets recycled rows to the launcher icon when there is no URL.
                avatarView?.setImageResource(R.mipmap.launcher_ic)
            }
            nameView?.text = item.getDisplayName()
            idView?.text = "ID ${item.userId}"
        }
    }
}
