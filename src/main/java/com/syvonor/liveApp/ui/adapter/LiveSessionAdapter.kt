/*
 * Lists live sessions as rows showing a cover image, title and time, built from the
 * LiveSessionItem values held in items. Each LiveSessionViewHolder gets its cover, title and time
 * views lazily, and any of them may be null. bind loads the cover from coverUrl when it holds
 * non-blank text and otherwise shows coverResId, then sets the texts and a row click listener. The
 * lateinit activity callback receives the tapped item and must be assigned before the first tap.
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

class LiveSessionAdapter(context: Context) : BaseListAdapter<LiveSessionAdapter.LiveSessionItem>(context) {

    // Called with the session whose row was tapped
    lateinit var activity: (LiveSessionItem) -> Unit

    /**
     * Besides the fields bind displays, the item carries the room ID, viewer count, income and
     * follower totals and a session ID, and the whole item reaches the callback.
     */
    data class LiveSessionItem(
        val title: String,
        val time: String,
        val roomId: Long,
        val viewerCount: Long,
        val giftIncome: Long,
        val funGiftIncome: Long,
        val effectGiftIncome: Long,
        val newFollowers: Long,
        val coverUrl: String?,
        val coverResId: Int = R.mipmap.launcher_ic,
        val sessionId: String = ""
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveSessionViewHolder()
    }

    inner class LiveSessionViewHolder : ViewHolder(R.layout.item_live_session) {
        private val coverView by lazyHolderView<RoundedImageView>(R.id.iv_session_cover)
        private val titleView by lazyHolderView<TextView>(R.id.tv_session_title)
        private val timeView by lazyHolderView<TextView>(R.id.tv_session_time)

        override fun bind(position: Int) {
            val item = items[position]

            val view = coverView
            val url = item.coverUrl
            val res = item.coverResId
            // Trimming first means a whitespace-only URL such as " " counts as absent and falls
            // back to coverResId.
            val cleaned = url?.trim() ?: ""

            view?.let {
                // coverResId is shown as the placeholder during the load and as the error image if
                // the load fails.
                if (cleaned.isNotEmpty()) {
                    (Glide.with(it.context) as GlideRequestBuilder)
                        .load(cleaned)
                        .placeholder(res)
                        .error(res)
                        .into(it)
                } else {
                    it.setImageResource(res)
                }
            }

            titleView?.text = item.title
            timeView?.text = item.time

            // The listener is set on every bind, so a recycled row's click reports the session it
            // shows now.
            itemView.setOnClickListener {
                activity(item)
            }
        }
    }}
