/*
 * Lists profit records, each showing an avatar, name, ID, date and the anchor and guild amounts.
 * Each holder looks its views up once when created, and bind fills them from dataList by position.
 * The avatar is loaded with Glide, or set to the item's placeholder when there is no URL.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import app.camera.compat.CompatHelper

class ProfitRecordAdapter(context: Context) : BaseListAdapter<ProfitRecordAdapter.ProfitRecordItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProfitRecordViewHolder()
    }

    data class ProfitRecordItem(
        val name: String,
        val uid: String,
        val anchorProfit: Double,
        val guildProfit: Double,
        val date: String,
        val avatarUrl: String?,
        val avatarPlaceholderResId: Int = R.drawable.avatar_placeholder_ic
    )

    inner class ProfitRecordViewHolder : ViewHolder(R.layout.item_profit_record) {

        /**
         * Views are looked up eagerly and held as nullable, so a view missing from the layout is
         * skipped by the safe calls in bind instead of failing.
         */
        private val avatarView: ImageView? = itemView.findViewById(R.id.iv_profit_avatar)
        private val nameView: TextView? = itemView.findViewById(R.id.tv_profit_name)
        private val uidView: TextView? = itemView.findViewById(R.id.tv_profit_id)
        private val anchorProfitView: TextView? = itemView.findViewById(R.id.tv_profit_anchor)
        private val dateView: TextView? = itemView.findViewById(R.id.tv_profit_date)
        private val guildProfitView: TextView? = itemView.findViewById(R.id.tv_profit_guild)

        override fun bind(position: Int) {
            val item = dataList[position]
            val avatarPlaceholder = item.avatarPlaceholderResId

            // Only a URL that is non-empty after trimming goes to Glide, which shows the
            // placeholder both while loading and on error. A null or blank URL sets the
            // placeholder directly.
            item.avatarUrl?.trim()?.takeIf { it.isNotEmpty() }?.let { avatarUrl ->
                avatarView?.apply {
                    Glide.with(itemView.context)
                        .load(avatarUrl)
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder)
                        .into(this)
                }
            } ?: avatarView?.setImageResource(avatarPlaceholder)

            nameView?.text = item.name
            uidView?.text = "ID:${item.uid}"
            // Both amounts pass through CompatHelper.formatTwoDecimals and are then placed into
            // their string resource formats.
            anchorProfitView?.text = itemView.context.getString(R.string.profit_record_anchor_fmt, CompatHelper.formatTwoDecimals(item.anchorProfit))
            dateView?.text = item.date
            guildProfitView?.text = itemView.context.getString(R.string.profit_record_guild_fmt, CompatHelper.formatTwoDecimals(item.guildProfit))
        }
    }
}
