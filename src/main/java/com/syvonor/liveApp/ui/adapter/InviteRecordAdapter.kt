/*
 * Shows invite records in one row layout that serves two list types. recordType, read on each
 * bind, decides whether the avatar shows and how the id text is formatted. Every item field is a
 * ready-made string that goes straight into a text view, except code, which may get an "ID:"
 * prefix.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R

/**
 * 邀请页列表：我的邀请（头像、昵称、ID、收益）或收益明细（标题、昵称、金额）。
 */
class InviteRecordAdapter(context: Context) : BaseListAdapter<InviteRecordAdapter.InviteRecordItem>(context) {

    /** Rows are drawn by this type; the screen clears the list when it changes the type. */
    var recordType: RecordType = RecordType.MY_INVITE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        InviteRecordViewHolder()

    private inner class InviteRecordViewHolder : ViewHolder(R.layout.item_invite_record) {
        private val avatarView: ImageView? = itemView.findViewById(R.id.iv_invite_avatar)
        private val nameView: TextView? = itemView.findViewById(R.id.tv_invite_name)
        private val idView: TextView? = itemView.findViewById(R.id.tv_invite_id)
        private val labelView: TextView? = itemView.findViewById(R.id.tv_invite_label)
        private val amountView: TextView? = itemView.findViewById(R.id.tv_invite_amount)
        private val dateView: TextView? = itemView.findViewById(R.id.tv_invite_date)

        override fun bind(position: Int) {
            val item = items[position]
            val myInvite = recordType == RecordType.MY_INVITE
            // For earnings rows the avatar is only hidden, not cleared or loaded, so a recycled
            // row keeps its old image out of sight.
            avatarView?.visibility = if (myInvite) View.VISIBLE else View.GONE
            if (myInvite) {
                avatarView?.let {
                    Glide.with(it).load(item.avatar).placeholder(R.mipmap.launcher_ic).error(R.mipmap.launcher_ic).into(it)
                }
            }
            nameView?.text = item.name
            // My invites carry the invitee's user id; earnings rows carry a nickname.
            idView?.text = if (myInvite && item.code.isNotEmpty()) "ID:${item.code}" else item.code
            labelView?.text = item.label
            amountView?.text = item.amount
            dateView?.text = item.time
        }
    }

    enum class RecordType { MY_INVITE, EARNINGS }

    /**
     * All fields are non-null strings. amount and time are shown exactly as given, with no
     * formatting here.
     */
    data class InviteRecordItem(
        val avatar: String,
        val name: String,
        val code: String,
        val label: String,
        val amount: String,
        val time: String,
    )
}
