/*
 * Renders guild member rows. Each MemberViewHolder looks up its avatar, nickname, gender, fans and
 * divider views once. On bind it fills them from the member at its position, falls back to the
 * launcher icon for a missing avatar and hides the divider on the last row.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.guild.GuildMembersApi
import imageloader.GlideRequestBuilder

/**
 * 我的家族主播列表
 */
class GuildMembersAdapter(context: Context) : BaseListAdapter<GuildMembersApi.MemberRow>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MemberViewHolder()
    }

    inner class MemberViewHolder :
        BaseListAdapter<GuildMembersApi.MemberRow>.ViewHolder(R.layout.item_signed_anchor) {

        private val anchorAvatar: ImageView? = itemView.findViewById(R.id.iv_anchor_avatar)
        private val anchorNickname: TextView? = itemView.findViewById(R.id.tv_anchor_nickname)
        private val genderIcon: ImageView? = itemView.findViewById(R.id.view_gender)
        private val anchorFans: TextView? = itemView.findViewById(R.id.tv_anchor_fans)
        private val divider: View? = itemView.findViewById(R.id.view_divider)

        override fun bind(position: Int) {
            val item = items[position]
            val avatar = item.getAvatarUrl()
            // A null URL or a missing avatar view uses the launcher icon directly. Any non-null
            // URL, even an empty one, goes to Glide with that icon as placeholder and error image.
            if (avatar != null && anchorAvatar != null) {
                (Glide.with(anchorAvatar.context) as GlideRequestBuilder).load(avatar).circleCrop().placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic).into(anchorAvatar)
            } else anchorAvatar?.setImageResource(R.mipmap.launcher_ic)
            anchorNickname?.text = item.getDisplayName()
            anchorFans?.text = "粉丝数:" + item.fansCount
            // Only gender 1 shows the male icon, and any other value shows the female icon.
            if (item.gender == 1) {
                genderIcon?.setImageResource(R.mipmap.icon_male)
            } else {
                genderIcon?.setImageResource(R.mipmap.icon_female)
            }
            // Recomputed on every bind against the current items size. If rows are appended, the
            // old last row shows its divider again only after it is rebound.
            divider?.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
        }
    }
}
