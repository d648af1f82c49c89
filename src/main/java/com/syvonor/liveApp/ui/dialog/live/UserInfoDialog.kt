/*
 * Presents another user's profile in a bottom-anchored dialog and fetches its data once an id is
 * known. setUserId is the entry point: it shows the id, parses it, sets the visibility of the
 * block and report buttons, and then starts the profile and gift-wall requests. Their callbacks,
 * UserProfileCallback and GiftWallCallback, receive the dialog and fill its public views. For the
 * gift wall the static updateGiftWall does the work. Button taps go to ChatDialogButtonListener or
 * UserActionClickListener, chosen by an index. The public isFollowing, isLoading and isRequesting
 * flags are state for those helpers, and updateFollowButton redraws the follow button from
 * isFollowing.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import base.BaseDialog
import binding.lazyBindingView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserProfileApi
import com.syvonor.liveApp.http.api.gift.GiftWallApi
import com.syvonor.liveApp.manager.UserInfoCache
import app.live.request.HttpRequestImpl
import action.AnimAction

/**
 * 个人信息弹窗（底部弹出）
 */
class UserInfoDialog(context: Context) : BaseDialog.BaseDialogBuilder<UserInfoDialog>(context) {
    val avatarView = lazyBindingView<ImageView>(R.id.iv_avatar)
    val nicknameView = lazyBindingView<TextView>(R.id.tv_nickname)
    val nobilityView = lazyBindingView<ImageView>(R.id.iv_nobility)
    val userLevelView = lazyBindingView<ImageView>(R.id.iv_user_level)
    val anchorLevelView = lazyBindingView<ImageView>(R.id.iv_anchor_level)
    val genderView = lazyBindingView<ImageView>(R.id.iv_gender)
    val userIdView = lazyBindingView<TextView>(R.id.tv_user_id)
    val hostLevelCard = lazyBindingView<View>(R.id.fl_host_level_card)
    val hostLevelView = lazyBindingView<TextView>(R.id.tv_host_level)
    val hostLevelThumb = lazyBindingView<ImageView>(R.id.iv_host_level_thumb)
    val pkLevelView = lazyBindingView<TextView>(R.id.tv_pk_level)
    val pkLevelThumb = lazyBindingView<ImageView>(R.id.iv_pk_level_thumb)
    private val giftWallTitleView = lazyBindingView<TextView>(R.id.tv_gift_wall_title)
    private val giftPreview1 = lazyBindingView<ImageView>(R.id.iv_gift_preview_1)
    private val giftPreview2 = lazyBindingView<ImageView>(R.id.iv_gift_preview_2)
    private val giftPreview3 = lazyBindingView<ImageView>(R.id.iv_gift_preview_3)
    private val reportButton = lazyBindingView<View>(R.id.btn_report)
    val blockButton = lazyBindingView<View>(R.id.btn_block)
    private val giftWallEntry = lazyBindingView<View>(R.id.ll_gift_wall_entry)
    val followButton = lazyBindingView<View>(R.id.btn_follow)
    val privateChatButton = lazyBindingView<View>(R.id.btn_private_chat)

    /**
     * Read by updateFollowButton; change it first, then call that method to refresh the button.
     */
    @JvmField var isFollowing = false
    @JvmField var userId: Int = 0
    @JvmField var isLoading = false
    @JvmField var isRequesting = false
    var listener: UserInfoDialogListener? = null

    // 设置头像
    fun loadAvatar(iconRes: Int) {
        // Both uses assert non-null, so a layout without iv_avatar throws here.
        Glide.with(avatarView.value!!.context)
            .load(iconRes)
            .into(avatarView.value!!)
    }

    // 设置用户名
    fun setNickname(nickname: String) {
        nicknameView.value?.text = nickname
    }

    fun setUserId(userId: String) {
        userIdView.value?.text = "ID $userId"
        // " 123 " becomes 123; blank or non-numeric text becomes 0, which hides block and report
        // and sends no requests.
        this.userId = userId.trim().toIntOrNull() ?: 0
        // userId is assigned first because all three calls read this.userId.
        updateActionButtons()
        requestUserProfileIfNeeded()
        requestGiftWallIfNeeded()
    }

    // 跟新关注按钮状态
    fun updateFollowButton() {
        followButton.value?.background = if (isFollowing) {
            androidx.core.content.ContextCompat.getDrawable(
                context,
                R.mipmap.icon_user_home_follow
            )
        } else {
            androidx.core.content.ContextCompat.getDrawable(
                context,
                R.mipmap.icon_user_home_unfollow
            )
        }
    }

    private fun requestUserProfileIfNeeded() {
        val userId = this.userId
        // Requests go out only when the dialog's context is an AppActivity and the id is positive;
        // otherwise nothing happens.
        val activity = context as? AppActivity
        if (activity != null && userId > 0) {
            val request = HttpRequestImpl(activity, 1)
            request.setConfig(UserProfileApi(userId))
            request.request(UserProfileCallback(activity, this))
        }
    }

    private fun requestGiftWallIfNeeded() {
        val userId = this.userId
        val activity = context as? AppActivity
        if (activity != null && userId > 0) {
            val request = HttpRequestImpl(activity, 1)
            request.setConfig(
                GiftWallApi().apply {
                    setUserId(userId.toLong())
                }
            )
            request.request(GiftWallCallback(activity, this))
        }
    }

    fun isSelf(): Boolean {
        // With no cached user the id is 0, so isSelf is false for everyone.
        val myUserId = UserInfoCache.loadUserInfo()?.id ?: 0
        return myUserId > 0 && myUserId == userId
    }

    fun updateActionButtons() {
        // Block and report are hidden for your own profile and for an unparsed id of 0.
        val shouldShow = !isSelf() && userId > 0
        blockButton.value?.isVisible = shouldShow
        reportButton.value?.isVisible = shouldShow
    }

    init {
        // Anchored at the bottom, full width and content height, with a bottom slide animation.
        gravity(Gravity.BOTTOM)
        width(ViewGroup.LayoutParams.MATCH_PARENT)
        height(ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(R.layout.dialog_user_info)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setCanceledOnTouchOutside(true)  // 点击外部可取消
        setCancelable(true)  // 可以取消

        // 举报按钮
        reportButton.value?.setOnClickListener(ChatDialogButtonListener(this, 0))

        // 拉黑按钮
        blockButton.value?.setOnClickListener(UserActionClickListener(this, 0))

        // 礼物墙按钮
        giftWallEntry.value?.setOnClickListener(ChatDialogButtonListener(this, 1))

        // 关注按钮
        followButton.value?.setOnClickListener(UserActionClickListener(this, 1))

        // 私聊按钮
        privateChatButton.value?.setOnClickListener(ChatDialogButtonListener(this, 2))
    }

    companion object {
        /**
         * Fills the gift-wall title and three preview slots from the rows. Rows with counts [0, 3,
         * 0, 5] keep two visible rows, so the title ends in "(2)", two previews show, and the
         * third is hidden. If every count is 0, all rows are used instead.
         */
        fun updateGiftWall(dialog: UserInfoDialog, gifts: List<GiftWallApi.WallRow>) {

            val visibleGifts = gifts.filter { it.getTotalCount() > 0 }
            val orderedGifts = visibleGifts.ifEmpty { gifts }
            val view = dialog.giftWallTitleView.value
            val count = orderedGifts.size
            if (view != null) {
                view.text = view.context.getString(R.string.live_user_gift_wall) + "(" + count + ")"
            }

            listOf(
                dialog.giftPreview1.value,
                dialog.giftPreview2.value,
                dialog.giftPreview3.value
            ).forEachIndexed { index, imageView ->
                imageView?.let {
                    // Slots past the end of the list are hidden and cleared so no earlier icon is
                    // left behind.
                    val row = orderedGifts.getOrNull(index)
                    if (row == null) {
                        it.isVisible = false
                        it.setImageDrawable(null)
                    } else {
                        it.isVisible = true
                        // A null or blank icon URL falls back to the diamond drawable, which also
                        // serves as placeholder and error image.
                        Glide.with(it.context)
                            .load(row.getGiftIcon()?.trim()?.takeIf(String::isNotEmpty) ?: R.mipmap.icon_diamond)
                            .placeholder(R.mipmap.icon_diamond)
                            .error(R.mipmap.icon_diamond)
                            .into(it)
                    }
                }
            }
        }
    }

}
