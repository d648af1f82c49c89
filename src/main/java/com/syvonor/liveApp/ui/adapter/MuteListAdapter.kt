/*
 * Lists muted users, each with an avatar, a nickname, a secondary text line and an action button.
 * Each row is a MuteItem, a nested data class that supplies a default avatar resource. bind loads
 * the avatar from a URL when one is present and otherwise uses the resource. It then gives the
 * action button a ClickListenerDispatcher that carries this adapter and the bound item.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher
import com.syvonor.liveApp.ui.activity.account.ClickListenerDispatcher
import com.makeramen.roundedimageview.RoundedImageView
import base.BaseListAdapter
import imageloader.GlideRequestBuilder

class MuteListAdapter(context: Context) : BaseListAdapter<MuteListAdapter.MuteItem>(context) {
    var hostActivity : ActivityLambdaDispatcher? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MuteViewHolder()

    private inner class MuteViewHolder : ItemViewHolder(R.layout.item_mute_list) {
        private val avatarView by lazyHolderView<RoundedImageView>(R.id.iv_avatar)
        private val nicknameView by lazyHolderView<TextView>(R.id.tv_nickname)
        private val userIdView by lazyHolderView<TextView>(R.id.tv_user_id)
        private val actionView by lazyHolderView<TextView>(R.id.tv_action)

        override fun bind(position: Int) {
            val item = items[position]
            // The delegate is copied to a local value so that the null check below smart-casts it
            // and each use reads the same instance.
            val avatar = avatarView
            val placeholder = item.avatarResId
            // A null URL or a blank one becomes "", so the bundled resource is shown without
            // calling Glide.
            val url = item.avatarUrl?.trim().orEmpty()
            if (avatar != null) {
                if (url.isNotEmpty()) {
                    (Glide.with(avatar.context) as GlideRequestBuilder)
                        .load(url)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(avatar)
                } else {
                    avatar.setImageResource(placeholder)
                }
            }
            nicknameView?.text = item.nickname
            userIdView?.text = item.subText

            // A new listener is attached on every bind. It replaces the one from the row this
            // holder showed before, so a click always carries the item currently bound.
            actionView?.setOnClickListener(ClickListenerDispatcher(6, this@MuteListAdapter, item))
        }
    }
    /**
     * targetUserId is not shown in the row; it only travels with the item that the click listener
     * receives. avatarResId serves as placeholder, as error image and as the fallback for a blank
     * URL.
     */
    data class MuteItem(
        val targetUserId : Int,
        val nickname: String,
        val subText: String,
        val avatarUrl: String?,
        @DrawableRes val avatarResId: Int = R.mipmap.launcher_ic
    )
}
