/*
 * Lists a live room's members from MembershipMembersApi items, one item_membership_member row
 * each. bind fills the nickname, ID, period label and expiry date from string resources. It loads
 * the avatar last, because a missing avatar view ends bind early. The date formatter and the
 * tier-to-label map are held once per adapter and shared by every holder.
 */
package com.syvonor.liveApp.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.membership.MembershipMembersApi
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.makeramen.roundedimageview.RoundedImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 直播间会员列表。
 */
class MembershipMembersAdapter(context: AnchorLiveActivity) :
    BaseListAdapter<MembershipMembersApi.Bean.Item>(context) {

    /**
     * One formatter serves all rows and uses the device's default locale. SimpleDateFormat keeps
     * internal state, and here it is only called from bind.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Tier codes 1, 2 and 3 map to monthly, quarterly and yearly labels. Any other code has no
     * entry, so bind shows empty text.
     */
    private val periodLabels = mapOf(
        1 to "月度",
        2 to "季度",
        3 to "年度"
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MembershipMemberViewHolder()
    }

    private inner class MembershipMemberViewHolder :
        ViewHolder(R.layout.item_membership_member) {

        /**
         * Views are found once when the holder is created, not lazily, and stay null if the layout
         * lacks that id.
         */
        private val avatarView: RoundedImageView? = itemView.findViewById(R.id.iv_membership_member_avatar)
        private val nicknameView: TextView? = itemView.findViewById(R.id.tv_membership_member_nickname)
        private val idView: TextView? = itemView.findViewById(R.id.tv_membership_member_id)
        private val tierView: TextView? = itemView.findViewById(R.id.tv_membership_member_tier)
        private val expireView: TextView? = itemView.findViewById(R.id.tv_membership_member_expire)

        override fun bind(position: Int) {
            val item = items[position]
            val ctx = itemView.context

            // A blank nickname, including one that is only whitespace, falls back to the default
            // display-name string.
            nicknameView?.text = item.getNickname().ifBlank {
                ctx.getString(R.string.live_join_fan_club_default_display_name)
            }
            idView?.text = ctx.getString(R.string.membership_member_id_fmt, item.getUserId())
            tierView?.text = periodLabels[item.getTier()].orEmpty()
            val expireAt = item.getExpireAt()
            // expireAt is in seconds and is multiplied by 1000 for Date, so 86400 becomes 86400000
            // ms. A value of 0 or below shows no expiry text.
            expireView?.text = if (expireAt > 0L) {
                ctx.getString(
                    R.string.membership_member_expire_fmt,
                    dateFormat.format(Date(expireAt * 1000L))
                )
            } else {
                ""
            }

            val avatar = item.getAvatar()
            // Without an avatar view, bind stops here, after all text fields are already set.
            val imageView = avatarView ?: return
            if (avatar.isNullOrEmpty()) {
                imageView.setImageResource(R.mipmap.launcher_ic)
            } else {
                Glide.with(ctx)
                    .load(avatar)
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(imageView)
            }
        }
    }
}
