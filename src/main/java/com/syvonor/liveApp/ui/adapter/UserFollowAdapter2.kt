/*
 * Lists followed users. Each row shows a nickname, a level badge image, an ID text, a circular
 * avatar and a follow button. Every bind puts the button into its following look through
 * updateFollowState(true). The button's click goes to a DramaActionClickListener, which receives
 * the holder itself, the user, the row position and the number 3. updateFollowState switches only
 * the button's label and background, so another caller can flip the look without rebinding.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.ui.activity.drama.DramaActionClickListener
import com.makeramen.roundedimageview.RoundedImageView
import androidx.core.content.ContextCompat
import imageloader.GlideRequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class UserFollowAdapter2 : BaseListAdapter<UserInfoApi.Bean> {
    constructor(context: Context?) : super(context)

    var resultLauncher: (() -> Unit)? = null

    var expanded: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserFollowViewHolder()
    }

    inner class UserFollowViewHolder : BaseViewHolder(R.layout.item_user_follow) {
        private val avatarView: RoundedImageView? by lazyHolderView(R.id.iv_user_avatar)
        private val nameView: TextView? by lazyHolderView(R.id.tv_user_name)
        private val levelView: ImageView? by lazyHolderView(R.id.iv_level)
        private val uidView: TextView? by lazyHolderView(R.id.tv_user_uid)
        private val followButton: TextView? by lazyHolderView(R.id.tv_user_follow_btn)

        override fun bind(position: Int) {
            val context = this@UserFollowAdapter2.context

            val userInfoApi = items[position]
            // The level badge load below dereferences avatarView and levelView with !!, so the
            // layout must provide both views or bind throws.
            nameView?.text = userInfoApi.nickname

            (Glide.with(avatarView!!.context) as GlideRequestBuilder).load(userInfoApi.levelThumb).into(levelView!!)
            // The ID is shown as a literal prefix followed by the id, so id 1024 displays as
            // ID:1024.
            uidView?.text = "ID:" + userInfoApi.id
            val avatarTarget = avatarView
            if (avatarTarget != null) {
                // A null avatar counts as an empty string, which loads the placeholder drawable
                // directly, without the avatar transformation.
                val avatar = userInfoApi.avatar.orEmpty()
                if (avatar.isNotEmpty()) {
                    (Glide.with(context) as GlideRequestBuilder)
                        .load(avatar)
                        .placeholder(R.drawable.avatar_placeholder_ic)
                        .error(R.drawable.avatar_placeholder_ic)
                        .transform(CircleCrop())
                        .into(avatarTarget)
                } else {
                    (Glide.with(context) as GlideRequestBuilder)
                        .load(R.drawable.avatar_placeholder_ic)
                        .into(avatarTarget)
                }
            }
            // Every bind resets the button to the following state regardless of the user data. A
            // recycled row therefore does not keep a look set for the user it showed before.
            updateFollowState(true)
            // A new listener per bind captures this holder, the current user and the position at
            // bind time. If items move without a rebind, that position can go stale.
            followButton?.setOnClickListener(
                DramaActionClickListener(
                    this,
                    userInfoApi,
                    position,
                    3
                )
            )
        }

        /**
         * Both branches set the same primary text color and differ only in label and background.
         * Following uses the unfollow label with the outline background. Not following uses the
         * follow label with the filled commit-button background.
         */
        fun updateFollowState(isFollowing: Boolean) {
            val context = this@UserFollowAdapter2.context

            if (isFollowing) {
                followButton?.text = "取关"
                followButton?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                followButton?.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_btn_follow_outline
                    )
            } else {
                followButton?.text = "+关注"
                followButton?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                followButton?.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_profile_commit_btn
                    )
            }
        }
    }
}
