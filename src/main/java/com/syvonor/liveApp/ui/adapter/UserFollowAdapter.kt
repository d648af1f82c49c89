/*
 * Renders the user follow list from UserInfoApi.Bean items. Each row shows the avatar, name, level
 * icon, ID and a follow button. bind fills these views, sets the button to match item.isFollowed
 * and attaches an AdapterClickListener to it. The listener gets the item, the holder and the
 * position captured at bind time. UserFollowViewHolder and its updateFollowState are public, so
 * outside code can change a row's button without rebinding the whole row.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.UserInfoApi
import com.makeramen.roundedimageview.RoundedImageView
import base.BaseListAdapter
import imageloader.GlideRequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class UserFollowAdapter(context: Context) : BaseListAdapter<UserInfoApi.Bean>(context) {

    companion object{
        const val DEFAULT_TYPE : Int = 0
    }

    var loadingMore : Boolean = false
    var activityLauncher: (() -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserFollowViewHolder()
    }

    /**
     * This holder is not private, unlike the holders in the sibling adapters, so code outside the
     * adapter can hold it and call updateFollowState.
     */
    inner class UserFollowViewHolder : ItemViewHolder(R.layout.item_user_follow) {

        private val avatarView by lazyHolderView<RoundedImageView>(R.id.iv_user_avatar)
        private val nameView by lazyHolderView<TextView>(R.id.tv_user_name)
        private val levelIconView by lazyHolderView<ImageView>(R.id.iv_level)
        private val uidView by lazyHolderView<TextView>(R.id.tv_user_uid)
        private val followButtonView by lazyHolderView<TextView>(R.id.tv_user_follow_btn)
        private fun getFollowButton(): TextView? = followButtonView

        override fun bind(position: Int) {
            val item = items[position]
            nameView?.text = item.nickname
            (Glide.with(avatarView!!.context) as GlideRequestBuilder).load(item.levelThumb).into(levelIconView!!)
            // The ID is shown with a fixed prefix. For example, id 1024 becomes "ID:1024".
            uidView?.text = "ID:${item.id}"
            val avatar = avatarView
            if (avatar != null) {
                // A null avatar is treated as an empty string, and both fall through to the
                // placeholder.
                val avatarUrl = item.avatar.orEmpty()
                // When there is a URL, the avatar loads circle-cropped and the placeholder covers
                // both loading and failure. Without one, the placeholder itself is loaded through
                // Glide rather than set directly. This also replaces any request still pending on
                // this view from an earlier row.
                if (avatarUrl.isNotEmpty()) {
                    (Glide.with(context) as GlideRequestBuilder)
                        .load(avatarUrl)
                        .placeholder(R.drawable.avatar_placeholder_ic)
                        .error(R.drawable.avatar_placeholder_ic)
                        .transform(CircleCrop())
                        .into(avatar)

                }
                else (Glide.with(context) as GlideRequestBuilder).load(R.drawable.avatar_placeholder_ic).into(avatar)
            }
            // The button state comes from item.isFollowed on every bind, so a recycled holder does
            // not keep the previous row's state.
            updateFollowState(item.isFollowed)
            // The position captured here can become outdated if items are inserted or removed
            // without this row being rebound.
            getFollowButton()?.setOnClickListener(AdapterClickListener(item, this, position, 4))
        }
        /**
         * Both states use colorPrimary for the text. Only the label and the background differ:
         * "取关" (unfollow) uses the outline drawable, and "回关" (follow back) uses
         * bg_profile_commit_btn.
         */
        fun updateFollowState(isFollowing: Boolean) {
            val btn = getFollowButton()
            if (isFollowing) {
                btn?.text = "取关"
                btn?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                btn?.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_follow_outline)
            } else {
                btn?.text = "回关"
                btn?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                btn?.background = ContextCompat.getDrawable(context, R.drawable.bg_profile_commit_btn)
            }
        }
    }
}
