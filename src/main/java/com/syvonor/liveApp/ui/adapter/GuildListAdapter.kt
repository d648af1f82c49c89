/*
 * Displays a ranked guild list in which a row's list position decides its rank marker and badge.
 * The GuildItem supplies the logo, name, member count, ID and description. Each GuildViewHolder
 * finds its views once, at construction. bind sets the rank views, badge, avatar, texts and
 * listeners on every call, so a recycled holder carries nothing over. Three lateinit callbacks
 * receive the bound item. The copy icon calls accountActivity, the apply button calls roomActivity
 * and a tap on the row itself calls memberActivity, and each must be assigned before its tap
 * happens.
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
import imageloader.GlideRequestBuilder

class GuildListAdapter(context: Context) : BaseListAdapter<GuildListAdapter.GuildItem>(context) {

    // Called when the apply button is tapped
    lateinit var roomActivity: (GuildItem) -> Unit
    // Called when the copy button is tapped
    lateinit var accountActivity: (GuildItem) -> Unit
    // Called when the whole row is tapped
    lateinit var memberActivity: (GuildItem) -> Unit

    data class GuildItem(
        val rank: Int,
        val avatarResId: Int,
        val name: String,
        val memberCount: Int,
        val guildId: String,
        val description: String,
        val logoUrl: String? = null,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuildViewHolder()
    }

    inner class GuildViewHolder : ViewHolder(R.layout.item_guild_list) {
        private val rankIconView: ImageView? = itemView.findViewById(R.id.iv_guild_rank)
        private val rankNumberView: TextView? = itemView.findViewById(R.id.tv_guild_rank_num)
        private val avatarView: ImageView? = itemView.findViewById(R.id.iv_guild_avatar)
        private val nameView: TextView? = itemView.findViewById(R.id.tv_guild_name)
        private val badgeView: ImageView? = itemView.findViewById(R.id.iv_guild_badge)
        private val memberCountView: TextView? = itemView.findViewById(R.id.tv_guild_members)
        private val guildIdView: TextView? = itemView.findViewById(R.id.tv_guild_id)
        private val copyButton: ImageView? = itemView.findViewById(R.id.iv_guild_copy)
        private val descriptionView: TextView? = itemView.findViewById(R.id.tv_guild_desc)
        private val applyButton: TextView? = itemView.findViewById(R.id.tv_guild_apply)

        override fun bind(position: Int) {
            val item = items[position]

            // Positions 0 to 2 show an image medal and hide the numeric rank, and later rows do
            // the reverse. The displayed rank comes from the list position.
            if (position < 3) {
                rankIconView?.visibility = View.VISIBLE
                rankNumberView?.visibility = View.GONE
                rankIconView?.setImageResource(R.mipmap.launcher_ic)
                // Positions 0, 1 and 2 map to the medal images icon_guild_1, icon_guild_2 and
                // icon_guild_3.
                when (position) {
                    0 -> rankIconView?.setImageResource(R.mipmap.icon_guild_1)
                    1 -> rankIconView?.setImageResource(R.mipmap.icon_guild_2)
                    2 -> rankIconView?.setImageResource(R.mipmap.icon_guild_3)
                }
                // Each of the top three rows gets its own badge image.
                when (position) {
                    0 -> badgeView?.setImageResource(R.mipmap.icon_guild_a)
                    1 -> badgeView?.setImageResource(R.mipmap.icon_guild_s)
                    2 -> badgeView?.setImageResource(R.mipmap.icon_guild_c)
                }
            } else {
                // Both visibilities are set in each branch because a holder recycled from a
                // top-three row would otherwise keep its medal visible.
                rankIconView?.visibility = View.GONE
                rankNumberView?.visibility = View.VISIBLE
                // Position is zero-based, so position 3 shows "04" and position 11 shows "12".
                // From position 99 on the text grows past two digits, for example "100".
                rankNumberView?.text = String.format("%02d", position + 1)
                badgeView?.setImageResource(R.mipmap.icon_guild_d)
            }

            val url = item.logoUrl
            val res = item.avatarResId
            val cleaned = url?.trim() ?: ""
            // A null or blank logoUrl trims to empty and shows avatarResId. Otherwise Glide loads
            // the logo, using that resource as placeholder and error image. The non-null assertion
            // requires the avatar view to exist whenever a logo URL is present.
            if (cleaned.isNotEmpty()) {
                (Glide.with(avatarView!!.context) as GlideRequestBuilder)
                    .load(cleaned)
                    .placeholder(res)
                    .error(res)
                    .into(avatarView)
            } else {
                avatarView?.setImageResource(res)
            }
            nameView?.text = item.name
            // A count of 120 renders as "120人", and a guild ID of abc renders as "ID:abc".
            memberCountView?.text = "${item.memberCount}人"
            guildIdView?.text = "ID:${item.guildId}"
            descriptionView?.text = item.description

            copyButton?.setOnClickListener {
                accountActivity(item)
            }

            applyButton?.setOnClickListener {
                roomActivity(item)
            }

            // Row taps go to memberActivity, separately from the copy and apply listeners set
            // above.
            itemView.setOnClickListener {
                memberActivity(item)
            }
        }
    }
}
