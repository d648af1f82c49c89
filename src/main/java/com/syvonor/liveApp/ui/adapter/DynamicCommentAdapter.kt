/*
 * Binds a list of comment rows. Each holder reads its DynamicCommentItem by position and loads the
 * avatar through Glide when a URL is present, otherwise showing the item's fixed icon. It then
 * fills the name, time and content text.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder

/**
 * 动态评论列表（布局 item_dynamic_comment）
 */
class DynamicCommentAdapter(context: Context) : BaseListAdapter<DynamicCommentItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DynamicCommentViewHolder()

    inner class DynamicCommentViewHolder : ItemViewHolder(R.layout.item_dynamic_comment) {
        private val avatarView by lazyHolderView<RoundedImageView>(R.id.ivCommentAvatar)
        private val nameView by lazyHolderView<TextView>(R.id.tvCommentName)
        private val timeView by lazyHolderView<TextView>(R.id.tvCommentTime)
        private val contentView by lazyHolderView<TextView>(R.id.tvCommentContent)

        override fun onBindView(position: Int) {
            val item = items[position]
            // A null or whitespace-only URL becomes empty here, so "  " takes the fallback branch
            // instead of being requested.
            val avatarUrl = item.avatarUrl?.trim().orEmpty()
            if (avatarUrl.isNotEmpty()) {
                (Glide.with(avatarView!!.context) as GlideRequestBuilder)
                    .load(avatarUrl)
                    .placeholder(item.avatarResId)
                    .error(item.avatarResId)
                    .into(avatarView!!)
            } else {
                // Clearing first cancels any Glide load left from an earlier bind of this reused
                // holder, which could otherwise replace the icon set below when it finishes.
                avatarView?.let { Glide.with(it.context).clear(it) }
                avatarView?.setImageResource(item.avatarResId)
            }
            nameView?.text = item.name
            timeView?.text = item.time
            contentView?.text = item.content
        }
    }
}
