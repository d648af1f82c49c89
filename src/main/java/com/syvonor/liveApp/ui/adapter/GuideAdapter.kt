/*
 * Shows a sequence of guide pages, each a full image taken from a drawable resource id in
 * dataList. Every page uses the same layout and holder.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.syvonor.liveApp.R

class GuideAdapter(context: Context) : BaseListAdapter<Int>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuideViewHolder()
    }

    inner class GuideViewHolder : BaseViewHolder(R.layout.guide_item) {
        /**
         * The lookup runs once per holder on first bind, and recycled holders reuse it.
         */
        private val guideImage: ImageView by lazy {
            this.itemView.findViewById<ImageView>(R.id.iv_guide)
        }

        override fun bind(i: Int) {
            // The parameter is the adapter position, and the value at that position is a drawable
            // resource id.
            guideImage.setImageResource(dataList[i])
        }
    }
}
