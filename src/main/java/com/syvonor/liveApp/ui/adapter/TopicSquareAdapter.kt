/*
 * Shows topics, each row with an icon, name, description and participant count read from a
 * SocialTopicPayload through its getters. bind reads the payload at the given position and fills
 * the views from lazyHolderView, skipping any that are null.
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
import com.syvonor.liveApp.http.api.social.SocialTopicPayload
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder

class TopicSquareAdapter(context: Context) :
    BaseListAdapter<SocialTopicPayload>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TopicViewHolder()
    }

    inner class TopicViewHolder : BaseViewHolder(R.layout.item_topic_square) {
        private val iconView by lazyHolderView<RoundedImageView>(this, R.id.iv_topic_icon)
        private val nameView by lazyHolderView<TextView>(this, R.id.tv_topic_name)
        private val descView by lazyHolderView<TextView>(this, R.id.tv_topic_desc)
        private val participantView by lazyHolderView<TextView>(this, R.id.tv_topic_participant)

        override fun bind(position: Int) {
            val item = items[position]
            // getCover is used as non-null. An empty cover skips Glide and sets the launcher icon
            // directly. Any other string, even spaces, is loaded and falls back to the launcher
            // icon on error.
            val cover = item.getCover()
            iconView?.let {
                if (cover.isNotEmpty()) {
                    (Glide.with(it.context) as GlideRequestBuilder)
                        .load(cover)
                        .placeholder(R.mipmap.launcher_ic)
                        .error(R.mipmap.launcher_ic)
                        .into(it)
                } else {
                    it.setImageResource(R.mipmap.launcher_ic)
                }
            }
            nameView?.text = item.getName()
            descView?.text = item.getDescription()
            // The count is shown as a plain number, e.g. 1200 prints as "1200" without grouping.
            participantView?.text = item.getParticipantCount().toString()
        }
    }
}
