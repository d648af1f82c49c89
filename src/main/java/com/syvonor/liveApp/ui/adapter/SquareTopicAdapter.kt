/*
 * Lists square topics as rows with a cover image, a name and a description. bind reads the topic
 * at the given position and loads its cover through Glide, using the launcher icon both as
 * placeholder and on error.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.social.SocialTopicPayload
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder
import binding.lazyView

class SquareTopicAdapter(context: Context) : BaseListAdapter<SocialTopicPayload>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SquareTopicViewHolder()
    }

    inner class SquareTopicViewHolder :
        BaseListAdapter<SocialTopicPayload>.ViewHolder(R.layout.item_square_topic) {
        private val iconView: RoundedImageView? by lazyView(this, R.id.iv_square_topic_icon)
        private val nameView: TextView? by lazyView(this, R.id.tv_square_topic_name)
        private val descView: TextView? by lazyView(this, R.id.tv_square_topic_desc)

        override fun bind(position: Int) {
            val item = data[position]
            val cover = item.getCover()
            // Copying the delegated property into a local lets Kotlin smart-cast it to non-null. A
            // missing icon view skips the image but the texts are still set.
            val icon = iconView
            if (icon != null) {
                // An empty cover sets the launcher icon directly, so a recycled row drops the
                // previous topic's image.
                if (cover.isNotEmpty()) {
                    (Glide.with(icon.context) as GlideRequestBuilder)
                        .load(cover)
                        .error(R.mipmap.launcher_ic)
                        .placeholder(R.mipmap.launcher_ic)
                        .into(icon)
                } else {
                    icon.setImageResource(R.mipmap.launcher_ic)
                }
            }
            nameView?.text = item.getName()
            descView?.text = item.getDescription()
        }
    }
}
