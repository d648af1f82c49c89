/*
 * Binds fan club members into rows showing avatar, nickname, level and intimacy. Each holder looks
 * up its views once, when it is created. bind then fills them from the item at the given position,
 * falling back to a default display name and the launcher icon when data is blank or missing.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.fanclub.FanClubMembersApi
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 粉丝团成员列表（圆角头像 + 昵称 · 等级 · 亲密度）。
 */
class FanClubMemberAdapter(context: Context) : BaseListAdapter<FanClubMembersApi.Bean.Item>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FanClubMemberViewHolder()

    inner class FanClubMemberViewHolder : ViewHolder(R.layout.item_fan_club_member) {

        private val avatarView: RoundedImageView? = itemView.findViewById(R.id.iv_fan_club_member_avatar)
        private val nicknameView: TextView? = itemView.findViewById(R.id.tv_fan_club_member_nickname)
        private val levelView: TextView? = itemView.findViewById(R.id.tv_fan_club_member_level)
        private val intimacyView: TextView? = itemView.findViewById(R.id.tv_fan_club_member_intimacy)

        override fun bind(position: Int) {
            val item = items[position]
            val ctx = itemView.context
            // ifBlank also catches nicknames made only of whitespace, not just empty ones.
            nicknameView?.text = item.getNickname().ifBlank {
                ctx.getString(R.string.live_join_fan_club_default_display_name)
            }
            levelView?.text = ctx.getString(R.string.live_fan_club_level_fmt, item.getLevel())
            // Intimacy is a Long, so it is clamped to 0..Int.MAX_VALUE before conversion to Int;
            // for example -5 shows as 0, and 3000000000 shows as 2147483647.
            intimacyView?.text = ctx.getString(
                R.string.fan_club_intimacy_fmt,
                item.getIntimacy().coerceIn(0, Int.MAX_VALUE.toLong()).toInt()
            )
            val url = item.getAvatar()
            // Without an avatar view there is nothing left to bind, so it returns early.
            val iv = avatarView ?: return

            // A null or empty URL sets the icon directly instead of starting a Glide load.
            if (url.isNullOrEmpty()) {
                iv.setImageResource(R.mipmap.launcher_ic)
                return
            }
            Glide.with(ctx)
                .load(url)
                .placeholder(R.mipmap.launcher_ic)
                .error(R.mipmap.launcher_ic)
                .into(iv)
        }
    }
}
