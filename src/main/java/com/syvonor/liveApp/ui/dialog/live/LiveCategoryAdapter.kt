/*
 * RecyclerView adapter for the live category picker. It binds each CategoryItem's name and loads
 * its icon URL with Glide, and it clears the image when the icon is missing.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.bindHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.live.LiveCategoriesApi
import base.BaseListAdapter

class LiveCategoryAdapter(context: Context) : BaseListAdapter<LiveCategoriesApi.CategoryItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder()
    }

    /**
     * Each holder inflates its own row layout and binds its views lazily by id.
     */
    inner class CategoryViewHolder : BaseItemHolder(R.layout.item_live_category_option) {
        private val iconView: ImageView? by bindHolderView(this, R.id.iv_category_icon)

        private val nameView: TextView? by bindHolderView(this, R.id.tv_category_name)

        override fun bind(position: Int) {
            val item = items[position]
            nameView?.text = item.getName()
            // The icon text is trimmed and treated as missing when blank, e.g. "  " loads nothing.
            // Glide loads only a non-blank URL; otherwise the view is cleared.
            val imageUrl = item.getIcon()?.trim().orEmpty().takeIf { it.isNotEmpty() }
            val imageView = iconView
            // When iconView is not bound, the row shows only the name.
            if (imageView != null && imageUrl != null) {
                Glide.with(context).load(imageUrl).into(imageView)
            } else if (imageView != null) {
                // The view is cleared through Glide so that a pending load from an earlier bind of
                // this recycled row cannot show an old icon.
                Glide.with(context).clear(imageView)
                imageView.setImageDrawable(null)
            }
        }
    }
}
