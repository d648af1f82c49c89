/*
 * Lists guild contract leave applications, one row per application with avatar, display name and
 * user ID, plus reject and approve controls. Each holder looks up its views once when created, and
 * bind fills them from the row at the given position. Both buttons get a new listener on every
 * bind that carries the adapter and the current row, so a recycled holder acts on the application
 * it now shows.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.guild.GuildContractTerminateListApi
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher
import com.syvonor.liveApp.ui.activity.account.ApproveClickListener
import com.syvonor.liveApp.ui.activity.account.MultiArgClickListener
import imageloader.GlideRequestBuilder

class GuildContractReviewAdapter(context: Context) :
    BaseListAdapter<GuildContractTerminateListApi.LeaveApplicationRow>(context) {

    var hostActivity: ActivityLambdaDispatcher? = null
    var secondaryActivity: ActivityCallbackDispatcher? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LeaveApplicationViewHolder()
    }

    inner class LeaveApplicationViewHolder :
        BaseViewHolder(R.layout.item_contract_review) {

        /**
         * Views are found once at holder creation. findViewById returns null when the id is absent
         * from the layout, hence the nullable types.
         */
        private val avatarView: ImageView? = itemView.findViewById(R.id.iv_review_avatar)
        private val nameView: TextView? = itemView.findViewById(R.id.tv_review_name)
        private val idView: TextView? = itemView.findViewById(R.id.tv_review_id)
        private val rejectView: TextView? = itemView.findViewById(R.id.tv_review_reject)
        private val approveView: TextView? = itemView.findViewById(R.id.tv_review_approve)
        private val actionsLayout: LinearLayout? = itemView.findViewById(R.id.ll_review_actions)
        private val statusView: TextView? = itemView.findViewById(R.id.tv_review_status)

        override fun bind(position: Int) {
            val item = items[position]
            // Null, empty or whitespace-only avatar values fall back to the launcher icon without
            // starting a load.
            val avatarUrl = item.getAvatar()?.trim()?.takeIf { it.isNotEmpty() }

            if (avatarUrl != null && avatarView != null) {
                (Glide.with(itemView.context) as GlideRequestBuilder)
                    .load(avatarUrl)
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(avatarView)
            } else {
                avatarView?.setImageResource(R.mipmap.launcher_ic)
            }

            nameView?.text = item.getDisplayName()

            // The user ID gets an "ID " prefix, e.g. 1024 becomes "ID 1024".
            idView?.text = "ID ${item.getUserId()}"

            // Reject and approve use different listener classes but pass the same first argument,
            // the adapter and the row.
            rejectView?.setOnClickListener(MultiArgClickListener(2, this@GuildContractReviewAdapter, item))
            approveView?.setOnClickListener(ApproveClickListener(2, this@GuildContractReviewAdapter, item))
        }
    }
}
