/*
 * Shows a list of CastItem rows with the item_cast layout: onCreateViewHolder hands out a single
 * holder type, and BaseListAdapter calls its bind(position) for each visible row. The avatar, name
 * and role views are found lazily through lazyItemView and are nullable, so every write goes
 * through a safe call and a missing view is skipped.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyItemView
import com.syvonor.liveApp.R
import com.makeramen.roundedimageview.RoundedImageView

// Adapter 占位实现
class CastAdapter(context: Context) : BaseListAdapter<CastItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CastViewHolder()

    private inner class CastViewHolder : ViewHolder(R.layout.item_cast) {
        private val avatarHolder: RoundedImageView? by lazyItemView(R.id.ivAvatar)
        private val nameHolder: TextView? by lazyItemView(R.id.tvName)
        private val roleHolder: TextView? by lazyItemView(R.id.tvRole)

        override fun bind(position: Int) {
            items[position]
            avatarHolder?.setImageResource(0)
            nameHolder?.text = null
            roleHolder?.text = "饰" + null  // 占位：不展示真实数据
        }
    }
}
