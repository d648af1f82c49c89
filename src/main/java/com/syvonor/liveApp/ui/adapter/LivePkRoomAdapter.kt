/*
 * Lists PK rooms for the anchor live screen. Each row shows an avatar, a name with fallbacks, the
 * anchor ID, a shared action label, and an add icon that only unfollowed anchors see.
 */
package com.syvonor.liveApp.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.live.LivePkRoomsApi
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder

class LivePkRoomAdapter(activity: AnchorLiveActivity) : BaseListAdapter<LivePkRoomsApi.PkRoomItem>(activity) {

    /**
     * It is read on every bind, so a new value shows on rows as they are bound again.
     */
    var actionText: String = activity.getString(R.string.live_pk_item_action)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PkRoomViewHolder()
    }

    inner class PkRoomViewHolder : ItemViewHolder(R.layout.item_live_pk_recommend) {
        private val avatarView by lazyHolderView<RoundedImageView>(R.id.iv_avatar)
        private val nameView by lazyHolderView<TextView>(R.id.tv_name)
        private val idView by lazyHolderView<TextView>(R.id.tv_id)
        private val startPkButton by lazyHolderView<TextView>(R.id.btn_start_pk)
        private val addView by lazyHolderView<ImageView>(R.id.iv_add)

        override fun onBindView(position: Int) {
            val item = items[position]
            // Falls back from nickname to title to a fixed default; an empty nickname and an empty
            // title give "主播".
            val anchorName = item.getAnchorNickname().ifEmpty { item.getTitle().ifEmpty { "主播" } }
            // An empty anchor avatar uses the room cover; the launcher icon is both the
            // placeholder and the error image.
            val avatar = item.getAnchorAvatar().ifEmpty { item.getCover() }

            (Glide.with(avatarView!!.context) as GlideRequestBuilder)
                .load(avatar)
                .placeholder(R.mipmap.launcher_ic)
                .error(R.mipmap.launcher_ic)
                .into(avatarView!!)
            nameView?.text = anchorName
            idView?.text = "ID:${item.getAnchorId()}"
            startPkButton?.text = actionText
            // Set both ways on each bind so that a reused row never keeps another anchor's follow
            // state.
            addView?.visibility = if (item.isFollowed()) View.GONE else View.VISIBLE
        }
    }
}
