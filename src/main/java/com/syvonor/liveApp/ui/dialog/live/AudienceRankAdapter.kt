/*
 * Binds the live room's online audience list into ranked rows. onCreateViewHolder builds one
 * AudienceRankViewHolder per call, and that holder finds each child view by id on first use
 * through a Lazy property. onBindView reads the item at the bound position and fills in the rank
 * number, nickname, level badge, contribution score and avatar. It then chooses a frame image from
 * the item's rank.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.live.LiveRoomOnlineApi
import com.syvonor.liveApp.ui.activity.square.AccountAuthHelper
import com.makeramen.roundedimageview.RoundedImageView
import base.BaseListAdapter
import binding.lazyHolderView
import imageloader.GlideRequestBuilder

class AudienceRankAdapter(context: Context?) : BaseListAdapter<LiveRoomOnlineApi.OnlineUserItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AudienceRankViewHolder()
    }

    inner class AudienceRankViewHolder :
        BaseViewHolder(R.layout.item_live_audience_rank) {
        val rankView: Lazy<TextView?> = this.lazyHolderView(
            R.id.tv_rank
        )
        private val avatarView: Lazy<RoundedImageView?> = this.lazyHolderView(
            R.id.iv_avatar
        )
        private val topFrameView: Lazy<ImageView?> = this.lazyHolderView(
            R.id.iv_top_frame
        )
         val nameView: Lazy<TextView?> = this.lazyHolderView(
            R.id.tv_name
        )
         val levelThumbView: Lazy<ImageView?> = this.lazyHolderView(
            R.id.iv_level_thumb
        )
        private val scoreView: Lazy<TextView?> = this.lazyHolderView(
            R.id.tv_score
        )

        override fun onBindView(position: Int) {
            // items must be non-null here; position comes from the RecyclerView and indexes
            // straight into the list.
            val item = items!![position]
            (rankView.value as TextView?)?.setText(item.getSortRank().toString())
            (nameView.value as TextView?)?.setText(item.getNickname())
            AccountAuthHelper.loadImage(levelThumbView.value as ImageView?, item.getLevelThumb())
            (scoreView.value as TextView?)?.setText(item.getContributeValue().toString())
            (Glide.with(avatarView.value!!.context) as GlideRequestBuilder)
                .load(item.getAvatar()).into(
                avatarView.value!!)
            // Rows are recycled, so every branch sets the frame's visibility. Ranks 1 to 3 show it
            // (0 is View.VISIBLE) with their own icon. Any other rank, e.g. 4, hides it (8 is
            // View.GONE), so a reused top-3 row does not keep its frame.
            when (item.getRank()) {
                1 -> {
                    getTopFrameView()?.visibility = 0
                    getTopFrameView()?.setImageResource(
                        R.mipmap.icon_live_top1
                    )
                }
                2 -> {
                    getTopFrameView()?.visibility = 0
                    getTopFrameView()?.setImageResource(
                        R.mipmap.icon_live_top2
                    )
                }
                3 -> {
                    getTopFrameView()?.visibility = 0
                    getTopFrameView()?.setImageResource(
                        R.mipmap.icon_live_top3
                    )
                }
                else -> getTopFrameView()?.visibility = 8
            }
        }

        fun getTopFrameView(): ImageView? {
            return topFrameView.value
        }
    }
}
