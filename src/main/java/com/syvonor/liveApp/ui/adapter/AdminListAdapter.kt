/*
 * Renders admin entries, each row showing an avatar, a nickname, an ID line and an action control.
 * Every row gets an AdminViewHolder whose bind reads the AdminItem at that position from items and
 * fills views looked up lazily, any of which may be null. A tap on the action control passes the
 * row's item to activity, so activity must be assigned before the first tap.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder

class AdminListAdapter(context: Context) : BaseListAdapter<AdminListAdapter.AdminItem>(context) {

    // Called with the item whose action button was tapped
    lateinit var activity: (AdminItem) -> Unit

    /**
     * avatarResId defaults to the launcher icon and is used when avatarUrl is null or blank, and
     * as the placeholder and error image of a network load.
     */
    data class AdminItem(
        val targetUserId: Int,
        val nickname: String,
        val uidDisplay: String,
        val avatarUrl: String?,
        val avatarResId: Int = R.mipmap.launcher_ic
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AdminViewHolder()
    }

    inner class AdminViewHolder : ViewHolder(R.layout.item_admin_list) {
        private val avatarView by lazyHolderView<RoundedImageView>(R.id.iv_avatar)
        private val nicknameView by lazyHolderView<TextView>(R.id.tv_nickname)
        private val userIdView by lazyHolderView<TextView>(R.id.tv_user_id)
        private val actionView by lazyHolderView<TextView>(R.id.tv_action)

        override fun bind(position: Int) {
            val item = items[position]

            // 加载头像（支持网络 URL / 资源引用）
            val view = avatarView
            val url = item.avatarUrl
            val res = item.avatarResId
            // Trimming first means a URL such as "  " becomes empty and takes the local-resource
            // branch instead of a Glide load.
            val cleaned = url?.trim() ?: ""

            view?.let {
                if (cleaned.isNotEmpty()) {
                    (Glide.with(it.context) as GlideRequestBuilder)
                        .load(cleaned)
                        .placeholder(res)
                        .error(res)
                        .into(it)
                } else {
                    it.setImageResource(res)
                }
            }

            nicknameView?.text = item.nickname
            userIdView?.text = "ID ${item.uidDisplay}"

            // The listener is replaced on every bind, so a recycled row reports the item it shows
            // now.
            actionView?.setOnClickListener { activity(item) }
        }
    }}
