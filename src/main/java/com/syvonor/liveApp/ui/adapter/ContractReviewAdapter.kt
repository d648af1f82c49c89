/*
 * Shows pending sign requests as rows of FamilySignPendingApi.PendingMemberRow, each with an
 * avatar, a display name, an ID and reject and approve buttons. Each ContractReviewViewHolder
 * resolves its views once, at construction, with findViewById, and any of them may be null if the
 * layout lacks it. bind takes the item for its position from items and wires both buttons to that
 * item. The approve button calls activity and the reject button calls accountActivity. Both are
 * lateinit and must be set before their button is tapped.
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
import com.syvonor.liveApp.http.api.family.FamilySignPendingApi
import imageloader.GlideRequestBuilder

class ContractReviewAdapter(context: Context) : BaseListAdapter<FamilySignPendingApi.PendingMemberRow>(context) {

    // Called when the approve button is tapped
    lateinit var activity: (FamilySignPendingApi.PendingMemberRow) -> Unit
    // Called when the reject button is tapped
    lateinit var accountActivity: (FamilySignPendingApi.PendingMemberRow) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContractReviewViewHolder()
    }

    inner class ContractReviewViewHolder : ViewHolder(R.layout.item_contract_review) {
        private val avatarView: ImageView? = itemView.findViewById(R.id.iv_review_avatar)
        private val nameView: TextView? = itemView.findViewById(R.id.tv_review_name)
        private val idView: TextView? = itemView.findViewById(R.id.tv_review_id)
        private val actionsLayout: LinearLayout? = itemView.findViewById(R.id.ll_review_actions)
        private val rejectButton: TextView? = itemView.findViewById(R.id.tv_review_reject)
        private val approveButton: TextView? = itemView.findViewById(R.id.tv_review_approve)
        private val statusView: TextView? = itemView.findViewById(R.id.tv_review_status)

        override fun bind(position: Int) {
            val item = items[position]

            // A null, empty or whitespace-only avatar all become null here, so each takes the
            // default-icon branch.
            val av = item.getAvatar()?.trim()?.takeIf { it.isNotEmpty() }
            // A Glide load needs both a usable URL and an existing view. Otherwise the launcher
            // icon is set directly, which does nothing when the view is absent.
            if (av != null && avatarView != null) {
                (Glide.with(itemView.context) as GlideRequestBuilder)
                    .load(av)
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(avatarView)
            } else {
                avatarView?.setImageResource(R.mipmap.launcher_ic)
            }


            nameView?.text = item.getDisplayName()
            // A user ID of 42 shows as "ID 42".
            idView?.text = "ID ${item.getUserId()}"


                // Both listeners are replaced on every bind, so they always capture the item
                // currently bound rather than one from an earlier use of this holder.
                rejectButton?.setOnClickListener {
                    accountActivity(item)
                }

                approveButton?.setOnClickListener {
                    activity(item)
                }

        }
    }
}
