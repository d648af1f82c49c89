/*
 * Fills a UserInfoDialog from a profile response: avatar, nickname, id, badges, gender, and the
 * host and user level rows. Each view is reached through a nullable value and skipped when absent,
 * and a null payload or userInfo leaves the dialog untouched. userId and isFollowing are written
 * before updateFollowButton, isSelf and updateActionButtons run.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import com.bumptech.glide.Glide
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserProfileApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.RankImageBinder

internal class UserProfileCallback(act: AppActivity, private val owner: UserInfoDialog) : HttpCallbackProxy<HttpData<UserProfileApi.ProfileData>>(act) {

    override fun onHttpSuccess(data: HttpData<UserProfileApi.ProfileData>) {
        val pd = data.getData() ?: return
        val info = pd.userInfo ?: return
        val avatarUrl: String? = info.avatar
        val resolvedAvatarUrl: String = avatarUrl ?: ""
        // A blank or missing avatar skips Glide, so the view keeps whatever image it already had.
        if (resolvedAvatarUrl.isNotBlank()) {
            owner.avatarView.value?.let { img ->
                Glide.with(img.context).load(resolvedAvatarUrl).placeholder(R.mipmap.launcher_ic).into(img)
            }
        }
        // A blank or null nickname falls back to a fixed guest label.
        owner.nicknameView.value?.let { tv -> tv.text = ((info.nickname ?: "").ifBlank { "神秘嘉宾" }) }
        owner.userIdView.value?.let { tv -> tv.text = ("ID ${info.id}") }
        owner.userId = info.id
        RankImageBinder.loadImage(owner.nobilityView.value, pd.nobilityBadgeIcon)
        RankImageBinder.loadImage(owner.userLevelView.value, info.levelThumb)
        RankImageBinder.loadImage(owner.anchorLevelView.value, pd.anchorLevelThumb)
        // Gender 1 picks the woman icon; 2 and every other code pick the man icon.
        val genderResId = when (info.gender) {
            1 -> R.mipmap.icon_woman
            2 -> R.mipmap.icon_man
            else -> R.mipmap.icon_man
        }
        owner.genderView.value?.let { it.setImageResource(genderResId) }
        owner.hostLevelCard.value?.let { it.visibility = View.VISIBLE }
        // For an anchor the level is clamped at 0, so -3 shows LV0; a non-anchor shows LV1 and
        // gets no thumb.
        val anchorLevel = if (pd.isAnchor) maxOf(pd.anchorLevel, 0) else 1
        val anchorThumb = if (pd.isAnchor) pd.anchorLevelThumb else null
        RankImageBinder.loadImage(owner.hostLevelThumb.value, anchorThumb)
        // The level text is only shown when there is no badge image for it
        owner.hostLevelView.value?.let { it.visibility = if (anchorThumb.isNullOrEmpty()) View.VISIBLE else View.GONE }
        owner.hostLevelView.value?.let { it.text = ("LV$anchorLevel") }
        // Same rule as the host row: a level of -2 shows as LV0, and the text appears only when
        // there is no thumb.
        val userLevel = maxOf(info.level, 0)
        val levelThumb = info.levelThumb
        RankImageBinder.loadImage(owner.pkLevelThumb.value, levelThumb)
        owner.pkLevelView.value?.let { it.visibility = if (levelThumb.isNullOrEmpty()) View.VISIBLE else View.GONE }
        owner.pkLevelView.value?.let { it.text = ("LV$userLevel") }
        owner.isFollowing = pd.isFollowed
        owner.updateFollowButton()
        // Viewing one's own profile hides follow and chat with INVISIBLE, which keeps their space
        // in the layout.
        val isSelf = owner.isSelf()
        owner.followButton.value?.let { it.visibility = if (isSelf) View.INVISIBLE else View.VISIBLE }
        owner.privateChatButton.value?.let { it.visibility = if (isSelf) View.INVISIBLE else View.VISIBLE }
        owner.updateActionButtons()
        // This only hides the block button that updateActionButtons showed, for a user who is
        // already blocked.
        if (!isSelf && pd.isBlocked) {
            owner.blockButton.value?.visibility = View.GONE
        }
    }
}
