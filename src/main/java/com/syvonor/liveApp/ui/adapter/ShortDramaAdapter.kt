/*
 * Binds short-drama briefs into item_short_card rows: onCreateViewHolder returns the same holder
 * type for every row, and bind(i) reads items[i] to fill the cover, tag line and title. Each field
 * is set on both branches, so a recycled holder never keeps the previous row's image, tag text or
 * visibility.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseListAdapter
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.shortdrama.ShortDramaListApi
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 短剧列表适配器
 *
 * 功能：
 * - 使用 RecyclerView 展示短剧列表
 * - 显示短剧封面、标签和标题
 *
 * 数据绑定：
 * - 封面图：Glide 加载网络图片
 * - 标签：显示短剧标签（最多显示前2个，用 · 分隔）
 * - 标题：短剧名称
 */
class ShortDramaAdapter(context: Context) :
    BaseListAdapter<ShortDramaListApi.ShortDramaBrief>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShortDramaViewHolder()

    inner class ShortDramaViewHolder : ViewHolder(R.layout.item_short_card) {
        /** 封面图片视图 */
        private val coverView by lazyHolderView<RoundedImageView>(R.id.iv_cover)
        /** 标签视图 */
        private val tagView by lazyHolderView<TextView>(R.id.tv_tag)
        /** 标题视图 */
        private val titleView by lazyHolderView<TextView>(R.id.tv_title)

        override fun bind(i: Int) {
            val item = items[i]

            // 加载封面图片
            val coverUrl = item.coverUrl?.trim().orEmpty().ifEmpty { null }
            coverView?.let { iv ->
                if (coverUrl != null) {
                    Glide.with(context)
                        .load(coverUrl)
                        .placeholder(R.mipmap.launcher_ic)
                        .error(R.mipmap.launcher_ic)
                        .into(iv)
                } else {
                    // Null, empty or whitespace-only coverUrl values all reach this branch,
                    // because trim and then ifEmpty turn blanks into null.
                    iv.setImageResource(R.mipmap.launcher_ic)
                }
            }

            // 提取标签名称（最多取前2个，用 · 分隔）
            val tagNames = item.labels.mapNotNull { it.name?.trim()?.let { t -> if (t.isNotEmpty()) t else null } }
            // Blank and null names are dropped before the first two are taken, e.g. names [" A ",
            // "", null, "B", "C"] give "A · B".
            val tagText = tagNames.take(2).joinToString(" · ")
            tagView?.let { tv ->
                if (tagText.isEmpty()) {
                    // With no usable tag the view is hidden rather than left showing empty or
                    // stale text.
                    tv.visibility = View.GONE
                } else {
                    tv.visibility = View.VISIBLE
                    tv.text = tagText
                }
            }

            // 设置标题
            titleView?.let { tv ->
                tv.text = item.title?.trim() ?: ""
            }
        }
    }
}
