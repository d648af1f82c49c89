/*
 * Lists the fan clubs of the current user, one row per FanClubMineApi item. Each row shows the
 * club name, anchor nickname, level, intimacy, badge state and anchor avatar. Blank names fall
 * back to one default display string. The item's active flag sets both the badge text and the wear
 * button label. The wear button's click goes to a MultiArgClickListener built from the number 9,
 * the adapter and the item.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.insets.consumeTouches
import app.math.coerceIn
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.fanclub.FanClubMineApi
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher
import com.syvonor.liveApp.ui.activity.account.MultiArgClickListener
import com.makeramen.roundedimageview.RoundedImageView
import com.ruffian.library.widget.RTextView
import imageloader.GlideRequestBuilder

class MyFanClubAdapter(context: Context) : BaseListAdapter<FanClubMineApi.Bean.Item>(context) {

    var activity: ActivityLambdaDispatcher? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyFanClubViewHolder()
    }

    inner class MyFanClubViewHolder : BaseViewHolder(R.layout.item_my_fan_club) {
        private val anchorAvatar: RoundedImageView? = itemView.findViewById(R.id.iv_my_fan_club_anchor)
        private val clubName: TextView? = itemView.findViewById(R.id.tv_my_fan_club_name)
        private val anchorNick: TextView? = itemView.findViewById(R.id.tv_my_fan_club_anchor_nick)
        private val levelText: TextView? = itemView.findViewById(R.id.tv_my_fan_club_level)
        private val intimacyText: TextView? = itemView.findViewById(R.id.tv_my_fan_club_intimacy)
        private val badgeStateText: TextView? = itemView.findViewById(R.id.tv_my_fan_club_badge_state)
        private val wearButton: RTextView? = itemView.findViewById(R.id.btn_my_fan_club_wear)

        override fun bind(position: Int) {
            val adapter = this@MyFanClubAdapter
            val item = adapter.items[position]
            val ctx = itemView.context
            // ifBlank also catches empty and whitespace-only names, so the club name and the
            // anchor nickname both fall back to the same default string resource.
            val clubNameText = item.getFanClubName().ifBlank {
                ctx.getString(R.string.live_join_fan_club_default_display_name)
            }
            clubName?.text = clubNameText
            anchorNick?.text = item.getAnchorNickname().ifBlank {
                ctx.getString(R.string.live_join_fan_club_default_display_name)
            }
            levelText?.text = ctx.getString(R.string.live_fan_club_level_fmt, item.getLevel())
            // Intimacy is a Long clamped into 0..Int.MAX_VALUE before formatting. A negative value
            // shows as 0, and 3,000,000,000 shows as 2147483647.
            intimacyText?.text = ctx.getString(
                R.string.fan_club_intimacy_fmt,
                item.getIntimacy().coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
            )
            // One active flag drives two texts. When lit, the badge shows the lit string and the
            // button offers removal. When unlit, the badge shows the off string and the button
            // offers wearing.
            val lit = item.isActive()
            badgeStateText?.text = ctx.getString(
                if (lit) R.string.fan_club_badge_lit else R.string.fan_club_badge_off
            )
            if (lit) {
                wearButton?.text = ctx.getString(R.string.fan_club_btn_remove_badge)
            } else {
                wearButton?.text = ctx.getString(R.string.fan_club_btn_wear_badge)
            }
            val avatarUrl = item.getAnchorAvatar()
            if (anchorAvatar != null) {
                // A null or empty URL sets the launcher icon directly with no Glide request.
                // Otherwise, the same icon serves as both the placeholder and the error image for
                // the remote load.
                if (avatarUrl.isNullOrEmpty()) {
                    anchorAvatar.setImageResource(R.mipmap.launcher_ic)
                } else {
                    (Glide.with(ctx) as GlideRequestBuilder)
                        .load(avatarUrl)
                        .placeholder(R.mipmap.launcher_ic)
                        .error(R.mipmap.launcher_ic)
                        .into(anchorAvatar)
                }
                // This check is nested inside the avatar null check, so the click listener is
                // attached only when both the avatar view and the button exist.
                if (wearButton != null) {
                    wearButton.consumeTouches()
                    // Each bind creates a fresh listener that captures the current item, so a
                    // recycled row acts on the item it now shows.
                    wearButton.setOnClickListener(
                        MultiArgClickListener(
                            9,
                            adapter,
                            item
                        )
                    )
                }
            }
        }
    }
}
