/*
 * Renders a mixed list of like and comment notifications with one row layout. bind splits on the
 * SocialItem subtype and reads avatar, nickname, relative time, cover image and snippet text from
 * each payload, using getters for likes and properties for comments. Both cases then go into
 * bindNotify, which is the only place that touches the views. Snippet text comes from
 * ReceivedLikesUtilsKt.resolveSnippetTexts, and the cover falls back through three sources. The
 * row title is read from UserInfoCache on every bind, not from the item.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyItemView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.account.ReceivedLikesUtilsKt
import com.makeramen.roundedimageview.RoundedImageView
import app.util2.AppUtils

class LikeCommentNotifyAdapter(context: AppActivity) : BaseListAdapter<SocialItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NotifyViewHolder()

    private inner class NotifyViewHolder : ViewHolder(R.layout.item_like_comment_notify) {
        private val avatar: RoundedImageView? by lazyItemView(R.id.iv_notify_avatar)
        private val tvName: TextView? by lazyItemView(R.id.tv_notify_name)
        private val tvTime: TextView? by lazyItemView(R.id.tv_notify_time)
        private val tvAction: TextView? by lazyItemView(R.id.tv_notify_action)
        private val ivDynamicCover: ImageView? by lazyItemView(R.id.iv_notify_dynamic_cover)
        private val tvDynamicTitle: TextView? by lazyItemView(R.id.tv_notify_dynamic_title)
        private val tvDynamicContent: TextView? by lazyItemView(R.id.tv_notify_dynamic_content)

        override fun bind(position: Int) {
            val ctx = context
            // LikeItem and CommentItem are handled here, and both branches end in bindNotify, so
            // the views are set in one place.
            when (val item = items[position]) {
                is SocialItem.LikeItem -> {
                    val d = item.item
                    // resolveSnippetTexts takes the dynamic, the target content and the target
                    // type and returns a pair whose first value becomes the snippet line under the
                    // title.
                    val (dynamicContent, dynamicTitle) = ReceivedLikesUtilsKt.resolveSnippetTexts(
                        d.getDynamic(),
                        d.getTargetContent(),
                        d.getTargetType()
                    )
                    bindNotify(
                        context = ctx,
                        avatarUrl = d.getAvatar()?.trim().orEmpty(),
                        nickname = d.getNickname(),
                        timeText = AppUtils.formatRelativeTime(ctx, d.getCreateTime()),
                        isLike = true,
                        commentContent = "",
                        // 优先使用 target_image；为空时降级到 dynamic.image
                        dynamicImageUrl = when {
                            // Fallback order: a non-blank target image wins, then a non-blank
                            // dynamic image, then the target cover, which may itself be empty. For
                            // example, a target image of " " with dynamic image "a.jpg" gives
                            // "a.jpg", because blank counts as missing.
                            !d.getTargetImage().isNullOrBlank() -> d.getTargetImage().orEmpty()
                            !d.getDynamic()?.getImage().isNullOrBlank() -> d.getDynamic()?.getImage().orEmpty()
                            else -> d.getTargetCover().orEmpty()
                        },
                        dynamicContent = dynamicContent
                    )
                }

                is SocialItem.CommentItem -> {
                    val d = item.item
                    val (dynamicContent, dynamicTitle) = ReceivedLikesUtilsKt.resolveSnippetTexts(
                        d.dynamicSnippet,
                        d.targetContent,
                        d.targetType
                    )
                    bindNotify(
                        context = ctx,
                        avatarUrl = d.avatarUrl?.trim().orEmpty(),
                        nickname = d.displayName,
                        timeText = AppUtils.formatRelativeTime(ctx, d.createTime),
                        isLike = false,
                        commentContent = d.content,
                        // 优先使用 first_target_image；为空时降级到 dynamic.image
                        dynamicImageUrl = when {
                            // Same three-step fallback as for likes, with the comment's first
                            // target image ahead of the snippet's image and the target cover last.
                            !d.firstTargetImage.isNullOrBlank() -> d.firstTargetImage.orEmpty()
                            !d.dynamicSnippet?.getImage().isNullOrBlank() -> d.dynamicSnippet?.getImage().orEmpty()
                            else -> d.targetCover.orEmpty()
                        },
                        dynamicContent = dynamicContent
                    )
                }
            }
        }

        // Writes every view of the row from plain values, so both notification kinds share one
        // layout path. An empty URL sets the launcher icon directly instead of starting a Glide
        // load.
        private fun bindNotify(
            context: Context,
            avatarUrl: String,
            nickname: String,
            timeText: String,
            isLike: Boolean,
            commentContent: String,
            dynamicImageUrl: String,
            dynamicContent: String
        ) {
            tvName?.text = nickname
            tvTime?.text = timeText

            // Glide shows the launcher icon both while loading and on failure, so a recycled row's
            // old picture is replaced at once.
            avatar?.let { avatarView ->
                if (avatarUrl.isNotEmpty()) {
                    Glide.with(context)
                        .load(avatarUrl)
                        .placeholder(R.mipmap.launcher_ic)
                        .error(R.mipmap.launcher_ic)
                        .into(avatarView)
                } else {
                    avatarView.setImageResource(R.mipmap.launcher_ic)
                }
            }

            // Trimming makes a whitespace-only URL count as empty, so it gets the launcher icon
            // instead of a load that would fail.
            val coverUrl = dynamicImageUrl.trim()
            ivDynamicCover?.let { coverView ->
                if (coverUrl.isNotEmpty()) {
                    Glide.with(context)
                        .load(coverUrl)
                        .placeholder(R.mipmap.launcher_ic)
                        .error(R.mipmap.launcher_ic)
                        .into(coverView)
                } else {
                    coverView.setImageResource(R.mipmap.launcher_ic)
                }
            }

            if (isLike) {
                tvAction?.text = "点赞了你"
            } else {
                val commentText = "评论了你 $commentContent"
                val spannable = SpannableString(commentText)
                // 只给评论内容着色，跳过前缀「评论了你 」
                val start = 5
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                    start,
                    commentText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvAction?.text = spannable
            }

            // The title shows the logged-in user's nickname from UserInfoCache, which is the same
            // for every row. The !! throws if no user info is cached when a row is bound.
            tvDynamicTitle?.text = UserInfoCache.loadUserInfo()!!.nickname
            tvDynamicContent?.text = dynamicContent
        }

    }
}
