/*
 * Binds each TopicItem to one tag view using a single view type. The name is shown wrapped in # on
 * both ends, and the tag's background and text color follow its selected flag.
 */
package com.syvonor.liveApp.ui.dialog.square

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.lazyItemView
import com.syvonor.liveApp.R
import base.BaseListAdapter

class TopicTagAdapter(context: Context) : BaseListAdapter<TopicItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TopicTagViewHolder()
    }

    inner class TopicTagViewHolder : BaseViewHolder(R.layout.item_topic_select_tag) {
        private val tagText: TextView? by lazyItemView(R.id.tv_topic_tag)

        override fun onBindView(position: Int) {
            val item = items[position]
            // For example, the name "Music" is shown as "#Music#".
            tagText?.text = "#${item.name}#"
            // Styling runs only when the tag view exists. Selected tags get bg_profile_commit_btn
            // with colorPrimary text; all others get bg_f7f7f7_radius_20 with font_666.
            tagText?.context?.also { context ->
                tagText?.setBackgroundResource(if (item.selected) R.drawable.bg_profile_commit_btn else R.drawable.bg_f7f7f7_radius_20)
                tagText?.setTextColor(context.resources.getColor(if (item.selected) R.color.colorPrimary else R.color.font_666))
            }
        }
    }
}
