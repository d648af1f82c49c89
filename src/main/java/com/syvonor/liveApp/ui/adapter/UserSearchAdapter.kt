/*
 * Binds user search results into item_search_result rows: each row shows an avatar, a nickname
 * with every case-insensitive occurrence of keyword coloured, the user ID, live indicators and a
 * follow button. keyword must be assigned before any row binds, since reading an unset lateinit
 * property throws. Visibility for the live tag, enter button and follow button is recomputed on
 * every bind, so recycled holders don't carry state over. Clicks are handed to ItemActionListener
 * and MultiArgClickListener together with this adapter and the bound item.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.UserSearchApi
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.account.ItemActionListener
import com.syvonor.liveApp.ui.activity.account.MultiArgClickListener
import com.makeramen.roundedimageview.RoundedImageView
import java.util.Locale

/**
 * 用户搜索结果列表适配器
 * - 列表项：头像、昵称、ID、LIVE 角标、直播状态
 * - 直播中：显示「进入直播间」按钮
 * - 未关注：显示关注按钮；已关注或是自己：隐藏按钮
 */
class UserSearchAdapter(context: Context) :
    BaseListAdapter<UserSearchApi.Item>(context) {

    /** 当前搜索关键词，用于昵称高亮 */
    lateinit var keyword: String

    var searchClickListener: ((UserSearchApi.Item) -> Unit)? = null

    var followClickListener: ((UserSearchApi.Item) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = UserViewHolder()

    inner class UserViewHolder : BaseListAdapter<UserSearchApi.Item>.ViewHolder(R.layout.item_search_result) {
        private val avatarView by lazyHolderView<RoundedImageView>(R.id.ivAvatar)
        private val followView by lazyHolderView<RoundedImageView>(R.id.iv_search_follow)
        private val nameView by lazyHolderView<TextView>(R.id.tvName)
        private val userIdView by lazyHolderView<TextView>(R.id.tvUserId)
        private val liveTagView by lazyHolderView<View>(R.id.liveTag)
        private val enterRoomView by lazyHolderView<TextView>(R.id.btnEnterRoom)

        override fun bind(i: Int) {
            val bean = items[i]

            // 头像
            val avatar = bean.getAvatar()?.trim().orEmpty().ifEmpty { null }
            // A blank or whitespace-only avatar URL falls back to the launcher icon instead of
            // starting a Glide request.
            if (avatar != null) {
                Glide.with(avatarView!!.context)
                    .load(avatar)
                    .centerCrop()
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(avatarView!!)
            } else {
                avatarView?.setImageResource(R.mipmap.launcher_ic)
            }

            // 昵称（关键词高亮）
            nameView?.let { tv ->
                val name = bean.getNickname()
                val kw = keyword
                // The empty check also keeps the loop below finite, because indexOf of an empty
                // string returns start, and start would never advance.
                tv.text = if (kw.isEmpty()) name else {
                    val ss = SpannableString(name)
                    val lowerName = name.lowercase(Locale.ROOT)
                    val lowerKw = kw.lowercase(Locale.ROOT)
                    var start = 0
                    val color = Color.parseColor("#20CEF1")
                    // Both strings are lowercased with Locale.ROOT, so matching ignores case while
                    // spans land on the original text; e.g. name "AbcABC" with keyword "abc" gets
                    // spans 0-3 and 3-6, then indexOf returns -1.
                    while (true) {
                        val idx = lowerName.indexOf(lowerKw, start)
                        if (idx < 0) break
                        ss.setSpan(ForegroundColorSpan(color), idx, idx + kw.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Moving past the whole match keeps highlights from overlapping.
                        start = idx + kw.length
                    }
                    ss
                }
            }

            // 用户 ID
            userIdView?.let { tv -> tv.text = "ID:" + bean.getUserId().toString() }

            // LIVE 角标
            liveTagView?.visibility = if (bean.isLive()) View.VISIBLE else View.GONE

            // 进入直播间按钮
            enterRoomView?.visibility = if (bean.isLive()) View.VISIBLE else View.GONE

            // 关注按钮
            followView?.let { iv ->
                val selfUserId = UserInfoCache.loadUserInfo()?.id ?: 0
                // With no cached user the id is 0, so isSelf is false and only isFollowed decides;
                // e.g. self id 42 and result id 42 hides the button.
                val isSelf = selfUserId > 0 && bean.getUserId() > 0 && bean.getUserId() == selfUserId.toLong()
                val shouldHideFollow = isSelf || bean.isFollowed()
                iv.visibility = if (shouldHideFollow) View.GONE else View.VISIBLE
            }

            // 点击事件
            enterRoomView?.setOnClickListener(ItemActionListener(7, this@UserSearchAdapter, bean))
            followView?.setOnClickListener(MultiArgClickListener(10, this@UserSearchAdapter, bean))
        }
    }
}
