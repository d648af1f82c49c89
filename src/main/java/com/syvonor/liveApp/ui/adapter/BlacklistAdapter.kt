/*
 * Shows blacklisted users as rows with an avatar, nickname, prefixed ID and an action button,
 * binding each BlacklistItem from the base adapter's items list. Each row's action click hands its
 * item to blacklistActivity, which is lateinit and must be assigned before any row is clicked.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder
import binding.bindView

class BlacklistAdapter(context: Context) : BaseListAdapter<BlacklistAdapter.BlacklistItem>(context) {

    /**
     * One row's data; avatarResId is shown when avatarUrl is null or blank, and it is also Glide's
     * placeholder and error image.
     */
    data class BlacklistItem(
        val targetId: Long,
        val nickname: String,
        val uidDisplay: String,
        val avatarUrl: String?,
        val avatarResId: Int = R.mipmap.launcher_ic,
    )

    // Receives the row action clicks; assigned by the owning screen.
    lateinit var blacklistActivity: ActivityCallbackDispatcher

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BlacklistViewHolder()
    }

    private inner class BlacklistViewHolder : BaseViewHolder(R.layout.item_blacklist) {
        private val avatarView: RoundedImageView? by bindView(R.id.iv_avatar)
        private val nicknameView: TextView? by bindView(R.id.tv_nickname)
        private val userIdView: TextView? by bindView(R.id.tv_user_id)
        private val actionView: TextView? by bindView(R.id.tv_action)

        override fun bind(position: Int) {
            val item = items[position]
            val avatar = avatarView
            val fallbackRes = item.avatarResId
            // Null becomes empty and surrounding spaces are removed, so a URL made only of spaces
            // counts as missing and uses the fallback.
            val url = item.avatarUrl?.trim().orEmpty()
            if (avatar != null) {
                if (url.isNotEmpty()) {
                    (Glide.with(avatar.context) as GlideRequestBuilder)
                        .load(url)
                        .placeholder(fallbackRes)
                        .error(fallbackRes)
                        .into(avatar)
                } else {
                    // Set explicitly so a recycled holder does not keep the previous row's avatar.
                    avatar.setImageResource(fallbackRes)
                }
            }
            nicknameView?.text = item.nickname
            userIdView?.text = "ID ${item.uidDisplay}"
            // The listener is replaced on every bind, so a recycled row reports its current item.
            actionView?.setOnClickListener { blacklistActivity.invoke(item) }
        }
    }
}
