/*
 * Shows group members with an avatar, a nickname, an ID line and a two-state action button. Each
 * row binds from the item at its position. The button's text and colours follow the item's
 * isActionActive flag. A tap on the button passes the item to memberClickListener, which the owner
 * sets. The adapter never changes isActionActive itself, so the owner must update the item and
 * rebind the row to flip the button.
 */
package com.syvonor.liveApp.ui.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.ViewBinder
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.ruffian.library.widget.RTextView
import imageloader.GlideRequestBuilder

class GroupMemberAdapter(context: AppActivity) : BaseListAdapter<GroupMemberAdapter.MemberItem>(context) {

    /**
     * This stays null until the owner sets it, and taps are ignored while it is null.
     */
    var memberClickListener: ((MemberItem) -> Unit)? = null

    /**
     * Both labels come with each item, so the adapter has no button text of its own.
     */
    data class MemberItem(
        val userId: String,
        val nickname: String,
        val avatarUrl: String,
        var isActionActive: Boolean,
        val labelActive: String,
        val labelInactive: String,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MemberViewHolder()
    }

    inner class MemberViewHolder : BaseViewHolder(R.layout.item_group_im_member) {
        private val avatarView: RoundedImageView? by ViewBinder.lazyView(this, R.id.iv_avatar)
        private val nicknameView: TextView? by ViewBinder.lazyView(this, R.id.tv_nickname)
        private val userIdView: TextView? by ViewBinder.lazyView(this, R.id.tv_user_id)
        private val actionView: RTextView? by ViewBinder.lazyView(this, R.id.tv_action)

        override fun bind(position: Int) {
            val item = dataList[position]
            // Trimming makes an all-space URL count as empty, so the launcher icon is set at once.
            val normalizedAvatarUrl = item.avatarUrl.trim()

            avatarView?.let { target ->
                if (normalizedAvatarUrl.isNotEmpty()) {
                    (Glide.with(target.context) as GlideRequestBuilder)
                        .load(normalizedAvatarUrl)
                        .placeholder(R.mipmap.launcher_ic)
                        .error(R.mipmap.launcher_ic)
                        .into(target)
                } else {
                    target.setImageResource(R.mipmap.launcher_ic)
                }
            }

            // Only an empty nickname falls back. For nickname "" and userId "42" the row shows
            // "42", but a nickname of spaces is shown as it is.
            nicknameView?.text = item.nickname.ifEmpty { item.userId }
            userIdView?.text = "ID ${item.userId}"

            // Both branches set the text, the text colour and the background colour, so a recycled
            // row never keeps the other state's look.
            if (item.isActionActive) {
                actionView?.text = item.labelActive
                actionView?.setTextColor(Color.parseColor("#333333"))
                actionView?.b?.c(Color.parseColor("#E1E1E1"))
                // This redraw comes after the colour calls so that the new look is painted.
                actionView?.invalidate()
            } else {
                actionView?.text = item.labelInactive
                actionView?.setTextColor(Color.WHITE)
                actionView?.b?.c(Color.parseColor("#1A1A1A"))
                actionView?.invalidate()
            }

            // The lambda captures this bind's item, so a recycled row reports the member it now
            // shows.
            actionView?.setOnClickListener { memberClickListener?.invoke(item) }
        }
    }

}
