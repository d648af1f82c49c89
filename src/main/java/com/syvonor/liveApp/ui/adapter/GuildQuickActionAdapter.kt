/*
 * Shows the guild centre's quick actions as cells with an icon and a title, one cell per
 * GuildQuickAction value in the adapter data. onCreateViewHolder always returns the same holder
 * type. bind maps the action to a fixed mipmap icon and string resource. It then attaches a
 * MultiArgClickListener that carries the code 5, this adapter and the action. The dispatcher
 * passed to the constructor is kept in the listener field.
 */
package com.syvonor.liveApp.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.activity.account.MultiArgClickListener
import com.syvonor.liveApp.ui.activity.account.MyGuildCenterActivity

class GuildQuickActionAdapter(
    context: MyGuildCenterActivity,
    val listener: ActivityCallbackDispatcher,
) : BaseListAdapter<GuildQuickAction>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuildQuickActionViewHolder()
    }

    inner class GuildQuickActionViewHolder :
        BaseListAdapter<GuildQuickAction>.ViewHolder(R.layout.item_guild_quick_action) {
        /**
         * findViewById returns null if the layout lacks the id, and the safe calls in bind then
         * skip that view.
         */
        private val iconView: ImageView? = itemView.findViewById(R.id.iv_guild_quick_icon)
        private val titleView: TextView? = itemView.findViewById(R.id.tv_guild_quick_title)

        override fun bind(position: Int) {
            val action = data[position]
            val context = itemView.context
            // The when is an expression over the enum, so Kotlin requires it to be exhaustive:
            // adding a GuildQuickAction value fails compilation until it gets an icon and a title
            // here.
            val (iconRes, title) = when (action) {
                GuildQuickAction.MEMBERS -> R.mipmap.ic_guild_home_1 to context.getString(R.string.guild_quick_action_members)
                GuildQuickAction.HOST_DATA -> R.mipmap.ic_guild_home_2 to context.getString(R.string.guild_quick_action_host_data)
                GuildQuickAction.PROFIT -> R.mipmap.ic_guild_home_3 to context.getString(R.string.guild_quick_action_profit)
                GuildQuickAction.REVIEW -> R.mipmap.ic_guild_home_4 to context.getString(R.string.guild_quick_action_review)
                GuildQuickAction.SIGNOUT_REVIEW -> R.mipmap.ic_guild_home_5 to context.getString(R.string.guild_quick_action_signout_review)
                GuildQuickAction.TERMINATE -> R.mipmap.ic_guild_home_6 to context.getString(R.string.guild_quick_action_terminate)
            }
            iconView?.setImageResource(iconRes)
            titleView?.text = title
            // The listener is replaced on every bind, so a recycled cell reports the action it now
            // shows.
            itemView.setOnClickListener(
                MultiArgClickListener(
                    5,
                    this@GuildQuickActionAdapter,
                    action
                )
            )
        }
    }
}
