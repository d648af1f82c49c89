/*
 * Shows a user's home page, either the signed-in user's or someone else's. The target id comes
 * from the intent, or else from the cached own profile. The profile is fetched and then fills the
 * header, the counters, the two-tab pager and the bottom action bar. initData starts the first
 * load and every resume after the first reloads. applyProfileToUi is where the target id, the
 * live-room fields, the self flag, the follow and block flags and the info tab all get set.
 * Follow, unfollow, block and unblock are HTTP calls guarded by in-flight flags, and follow
 * changes are pushed to the dynamic tab and broadcast over EventBus, which this activity also
 * receives. Entering a live room chains an enter request and a detail request before the room page
 * opens, and the collapsing header's scrim callback switches the status bar font and icon tint
 * between white and black.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.ViewPager
import base.BaseDialog
import base.DressUpPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import app.net.http.HttpApi
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.UserBlacklistAddApi
import com.syvonor.liveApp.http.api.UserBlacklistDeleteApi
import com.syvonor.liveApp.http.api.UserFollowApi
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.http.api.UserProfileApi
import com.syvonor.liveApp.http.api.UserUnfollowApi
import com.syvonor.liveApp.http.api.live.LiveRoomDetailApi
import com.syvonor.liveApp.http.api.live.LiveRoomEnterApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.EnabledFlags
import com.syvonor.liveApp.manager.UserFollowStateEvent
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.live.LiveReportActivity
import com.syvonor.liveApp.ui.activity.live.UserLiveRoomActivity
import com.syvonor.liveApp.ui.dialog.common.MessageDialog
import com.syvonor.liveApp.ui.fragment.account.PersonalDynamicFragment
import com.syvonor.liveApp.ui.fragment.account.PersonalInfoFragment
import com.syvonor.liveApp.widget.XCollapsingToolbarLayout
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import app.ui2.ConfirmListener
import app.live.message.RoomRole
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.callback.ListCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.action.ToastUtils
import app.util3.DeviceHelper
import binding.bindView

/**
 * Implements the scrim listener so it hears when the collapsing header's scrim shows or hides; it
 * is attached to the layout in initView.
 */
class PersonalHomeActivity : AppActivity(), XCollapsingToolbarLayout.ScrimsStateListener {

    companion object {
        /**
         * Extra key read by resolveUserId; a missing or non-positive value falls back to the
         * cached own id.
         */
        private const val EXTRA_USER_ID = "user_id"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, PersonalHomeActivity::class.java)
        }

        @JvmStatic
        fun createIntent(context: Context, userId: Int): Intent {
            return Intent(context, PersonalHomeActivity::class.java)
                .putExtra(EXTRA_USER_ID, userId)
        }
    }

    /**
     * Live-room entry; visible only when viewing another user who is live and whose room id is
     * above 0.
     */
    private val tvRoom: TextView? by bindView(this, R.id.tv_personal_room)
    private val btnFollow: View? by bindView(this, R.id.btn_personal_follow)
    private val btnChat: View? by bindView(this, R.id.btn_personal_chat)
    private val collapsingLayout: XCollapsingToolbarLayout? by bindView(this, R.id.ctl_personal_bar)
    private val tabView: MagicIndicator? by bindView(this, R.id.mi_personal_tab)
    /**
     * Not private, because TabTitleAdapter changes the current page through the activity reference
     * it holds.
     */
    val viewPager: ViewPager? by bindView(this, R.id.vp_personal_pager)
    private val ivBg: ImageView? by bindView(this, R.id.iv_personal_bg)
    private val ivAvatar: ImageView? by bindView(this, R.id.iv_personal_avatar)
    private val tvName: TextView? by bindView(this, R.id.tv_personal_name)
    private val tvId: TextView? by bindView(this, R.id.tv_personal_id)
    private val tvFollowCount: TextView? by bindView(this, R.id.tv_personal_follow_count)
    private val tvFansCount: TextView? by bindView(this, R.id.tv_personal_fans_count)
    private val tvLikesCount: TextView? by bindView(this, R.id.tv_personal_likes_count)
    private val tvCommentCount: TextView? by bindView(this, R.id.tv_personal_comment_count)

    /**
     * Holds the follow and chat buttons; it is hidden on the user's own page.
     */
    private val llBottomActions: View? by bindView(this, R.id.ll_personal_bottom_actions)

    ///用户id
    private var targetUserId: Int = 0

    /**
     * 当前是否在看自己；true 时更多按钮与更多菜单不显示。
     */
    private var isViewingSelf: Boolean = false

    /** 是否已关注/拉黑 */
    private var isFollowed: Boolean = false
    /**
     * Read from the profile only when viewing another user and flipped by the blacklist responses;
     * it picks the menu label and which confirm dialog opens.
     */
    private var isBlocked: Boolean = false
    /**
     * Stored from the profile; together with targetRoomId it decides whether tvRoom is shown.
     */
    private var targetIsLive: Boolean = false

    /**
     * Room id from the profile; enterTargetLiveRoom refuses with a toast while it is 0 or below.
     */
    private var targetRoomId: Long = 0L
    /**
     * Kept so the info fragment (index 0) and the dynamic fragment (index 1) can be reached after
     * the pager is built.
     */
    private var pagerAdapter: DressUpPagerAdapter<AppFragment<*>>? = null

    /**
     * Builds one title view per string and one shared line indicator for the tab strip. A tapped
     * title moves the activity's pager, while ViewPagerHelper keeps the strip in step with swipes.
     */
    private class TabTitleAdapter(
        private val titles: Array<String>,
        private val activity: PersonalHomeActivity
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int = titles.size

        override fun getIndicator(context: Context): ListCallback {
            return LinePagerIndicator(context).apply {
                // MODE_EXACTLY keeps the line at the fixed lineWidth instead of following the
                // title's width: 16dp long, 4dp thick, 4dp corner radius.
                mode = LinePagerIndicator.MODE_EXACTLY
                lineWidth = DeviceHelper.dpToPxView(16, this)
                lineHeight = DeviceHelper.dpToPxView(4, this)
                roundRadius = DeviceHelper.dpToPxView(4, this)
                setColors(ContextCompat.getColor(context, R.color.colorPrimary))
            }
        }

        override fun getTitleView(index: Int, context: Context): SimplePagerTitleView {
            return SimplePagerTitleView(context).apply {
                normalColor = ContextCompat.getColor(context, R.color.black60)
                selectedColor = ContextCompat.getColor(context, R.color.black)
                text = titles[index]
                textSize = 16f
                // index is captured per title view, so each title jumps to its own page.
                setOnClickListener { activity.viewPager?.currentItem = index }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_personal_home

    override fun initData() {
        // With no id in the extra and no cached login the id is 0, so the page toasts and closes
        // before any request is made.
        val userId = resolveUserId()
        if (userId <= 0) {
            ToastUtils.show("用户不存在")
            finish()
            return
        }
        // With no cache, selfId is 0 and isViewingSelf stays false; with a cached id of 42 and no
        // extra, userId is also 42 and isViewingSelf becomes true.
        val selfId = UserInfoCache.loadUserInfo()?.id ?: 0
        isViewingSelf = selfId > 0 && userId == selfId
        targetUserId = userId
        // Hides the more button before the response arrives, so the user's own page never shows it
        // in the meantime.
        applyMoreButtonVisibility()
        loadUserProfile(userId)
    }

    override fun isStatusBarEnabled(): Boolean = true

    override fun isStatusBarDarkFont(): Boolean {
        // Returns false when the layout is not bound, which gives light status bar text.
        return collapsingLayout?.isDarkFont == true
    }

    /**
     * 首次 Resume 不刷新，之后每次 Resume 重新拉取主页资料。
     */
    override fun onResume() {
        super.onResume()
        // The first resume follows the load that initData already started, so skipping it avoids a
        // second identical request; later resumes pick up changes made on screens opened from
        // here.
        if (!hasResumedOnce) {
            hasResumedOnce = true
            return
        }
        refreshUserProfile()
    }

    override fun initView() {
        applyIconTint(Color.WHITE)

        // The listener checks the self flag again, so the menu never opens for the user's own page
        // even while the view is still visible.
        acquireTitleBar()?.rightView?.setOnClickListener {
            if (isViewingSelf) return@setOnClickListener
            showMoreMenu()
        }


        tvRoom?.setOnClickListener { enterTargetLiveRoom() }

        // Ignores taps before the id is known and while a follow or unfollow request is running;
        // the current isFollowed value picks the direction.
        btnFollow?.setOnClickListener {
            if (targetUserId > 0 && !followRequestInFlight) {
                if (isFollowed) {
                    requestUnfollow()
                } else {
                    requestFollow()
                }
            }
        }

        btnChat?.setOnClickListener { onChatClick() }

        // The pager gets its adapter first, because setupIndicator binds the tab strip to this
        // pager.
        setupViewPager()
        setupIndicator()

        collapsingLayout?.scrimsStateListener = this

        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun onChatClick() {
        // Chat opens only when EnabledFlags.isEnabled() is false; otherwise the blocked-chat
        // string is shown instead.
        if (targetUserId <= 0) return
        if (!EnabledFlags.isEnabled()) {
            val selfId = UserInfoCache.loadUserInfo()?.id ?: 0
            // Even with the more-menu guard in place, a direct call on the user's own page is
            // refused here.
            if (selfId > 0 && selfId == targetUserId) {
                ToastUtils.show("不能和自己私聊")
                return
            }
            val intent = Intent(this, TUIC2CChatActivity::class.java).apply {
                // Passes chatType 1 and the target id as a string to the chat screen.
                putExtra("chatType", 1)
                putExtra("chatId", targetUserId.toString())
            }
            startActivity(intent)
            return
        }

        ToastUtils.show(getString(R.string.youth_mode_private_chat_blocked))
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it changes views. Events for other users are dropped, and
     * this activity's own posts come back here and re-apply the same state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowStateEvent(event: UserFollowStateEvent) {
        val userId = event.userId
        if (userId != targetUserId) return
        isFollowed = event.isFollowed
        applyFollowButtonUi()
        syncDynamicFollowState(userId = userId, followed = isFollowed)
    }

    /**
     * shown true gives dark status bar text and black icons; shown false gives light text and
     * white icons over the expanded header image.
     */
    override fun onScrimsStateChange(layout: XCollapsingToolbarLayout, shown: Boolean) {
        val statusBarConfig = getStatusBarConfig()
        statusBarConfig.statusBarDarkFont(shown)
        statusBarConfig.init()

        applyIconTint(if (shown) Color.BLACK else Color.WHITE)
    }

    /**
     * Forwards to the one-argument overload and ignores fromCache.
     */
    override fun onHttpSuccess(result: Any, fromCache: Boolean) {
        onHttpSuccess(result)
    }

    /**
     * Left empty; the right view's click is wired directly in initView.
     */
    override fun onRightClick(titleBar: TitleBar) {

    }

    override fun onTitleClick(titleBar: TitleBar) {

    }

    /**
     * For example, an extra of 7 gives 7; no extra with a cached id of 42 gives 42; neither gives
     * 0.
     */
    private fun resolveUserId(): Int {
        val idFromIntent = intent.getIntExtra(EXTRA_USER_ID, 0)
        if (idFromIntent > 0) return idFromIntent
        return UserInfoCache.loadUserInfo()?.id ?: 0
    }

    private fun setupViewPager() {
        // Only the dynamic tab gets the id, through arg_user_id; the info tab starts empty and is
        // filled later by bindProfile.
        val userId = resolveUserId()
        val adapter = DressUpPagerAdapter<AppFragment<*>>(this).apply {
            addFragment(PersonalInfoFragment(), "资料")
            val dynamicFragment = PersonalDynamicFragment().apply {
                arguments = Bundle().apply { putInt("arg_user_id", userId) }
            }
            addFragment(dynamicFragment, "动态")
        }
        pagerAdapter = adapter
        viewPager?.adapter = adapter
    }

    private fun setupIndicator() {
        // Titles must stay in the same order as the fragments added in setupViewPager.
        val tabs = arrayOf("资料", "动态")
        tabView?.navigator = CommonNavigator(this).apply { adapter = TabTitleAdapter(tabs, this@PersonalHomeActivity) }
        ViewPagerHelper.bind(tabView, viewPager)
    }

    /**
     * 进入直播间
     */
    fun enterTargetLiveRoom() {
        if (targetRoomId <= 0L) {
            ToastUtils.showResource(R.string.live_room_id_invalid)
            return
        }
        // The loading dialog spans both requests. It is hidden on any failure, on a blocked or
        // kicked enter result, or when the detail request succeeds.
        showLoadingDialog()
        EasyHttp.post(this)
            .api(LiveRoomEnterApi().apply { setRoomId(targetRoomId) })
            .request(object : HttpCallbackProxy<HttpData<LiveRoomEnterApi.Bean>>(this) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    hideLoadingDialog()
                    ToastUtils.show(throwable.message ?: getString(R.string.live_room_enter_fail))
                }

                override fun onHttpSuccess(result: HttpData<LiveRoomEnterApi.Bean>) {
                    if (isFinishing) return
                    val enterBean = result.data
                    // The enter response alone can refuse entry before any detail is fetched.
                    if (enterBean?.isBlockedInRoom() == true) {
                        hideLoadingDialog()
                        ToastUtils.showResource(R.string.live_room_blocked_enter_forbidden)
                        return
                    }
                    if (enterBean?.isKickedFromRoom() == true) {
                        hideLoadingDialog()
                        ToastUtils.showResource(R.string.live_room_kicked_enter_forbidden)
                        return
                    }
                    // Passes the enter bean on so its flags and fallback URLs can be combined with
                    // the detail.
                    requestRoomDetailThenOpen(targetRoomId, enterBean)
                }
            })
    }

    /**
     * 拉取直播间详情后打开房间页。
     */
    private fun requestRoomDetailThenOpen(roomId: Long, enterBean: LiveRoomEnterApi.Bean?) {
        EasyHttp.get(this)
            .api(LiveRoomDetailApi().apply { setRoomId(roomId) })
            .request(object : HttpCallbackProxy<HttpData<LiveRoomDetailApi.Bean>>(this) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    hideLoadingDialog()
                    ToastUtils.show(throwable.message ?: getString(R.string.live_room_detail_fail))
                }

                override fun onHttpSuccess(result: HttpData<LiveRoomDetailApi.Bean>) {
                    hideLoadingDialog()
                    if (isFinishing) return
                    val detail = result.data
                    // A block or kick reported by either the enter response or the detail response
                    // stops navigation.
                    if (enterBean?.isBlockedInRoom() == true || detail?.isBlocked() == true) {
                        ToastUtils.showResource(R.string.live_room_blocked_enter_forbidden)
                        return
                    }
                    if (enterBean?.isKickedFromRoom() == true || detail?.isKicked() == true) {
                        ToastUtils.showResource(R.string.live_room_kicked_enter_forbidden)
                        return
                    }
                    // The title falls back from the room's display name, to the shown nickname, to
                    // an empty string.
                    val title = detail?.getDisplayName()?.takeIf { it.isNotEmpty() }
                        ?: tvName?.text?.toString()
                        ?: ""
                    // Uses the room's anchor id when it is positive, otherwise this page's user
                    // id.
                    val anchorId = detail?.getAnchorId()?.takeIf { it > 0L }?.toString() ?: targetUserId.toString()
                    val coverUrl = detail?.getCoverUrl() ?: userAvatarUrl()
                    // URL priority: detail pull, enter pull, detail play, enter play, with empty
                    // strings skipped; if the detail pull is "" and the enter pull is set, the
                    // enter pull wins.
                    val playUrl = detail?.getPullUrl()?.takeIf { it.isNotEmpty() }
                        ?: enterBean?.getRoomInfo()?.getPullUrl()?.takeIf { it.isNotEmpty() }
                        ?: detail?.getPlayUrl()?.takeIf { it.isNotEmpty() }
                        ?: enterBean?.getRoomInfo()?.getPlayUrl()?.takeIf { it.isNotEmpty() }
                        ?: ""
                    // With no usable URL at all the room is not opened and the detail-failure
                    // string is shown.
                    if (playUrl.isEmpty()) {
                        ToastUtils.showResource(R.string.live_room_detail_fail)
                        return
                    }
                    // Admin and muted are each true if either response says so; admin maps to
                    // RoomRole.ADMIN, anything else to NORMAL.
                    val isAdmin = (enterBean?.isManager() == true) || (detail?.isAdmin() == true)
                    val isMuted = (enterBean?.isMutedInRoom() == true) || (detail?.isMuted() == true)
                    val role = if (isAdmin) RoomRole.ADMIN else RoomRole.NORMAL
                    UserLiveRoomActivity.start(
                        this@PersonalHomeActivity,
                        roomId,
                        title,
                        anchorId,
                        coverUrl,
                        role,
                        pullUrl = playUrl,
                        isMuted = isMuted
                    )
                }
            })
    }

    private fun userAvatarUrl(): String? {
        // applyProfileToUi stores the avatar URL in the view tag; the result is null when the user
        // has no avatar or no profile has loaded yet.
        val tag = ivAvatar?.tag
        return tag as? String
    }

    /**
     * 刷新数据
     */
    fun refreshUserProfile() {
        // Prefers the id from the last profile and only re-resolves it when that is still 0.
        val id = if (targetUserId > 0) targetUserId else resolveUserId()
        if (id > 0) {
            loadUserProfile(id)
        }
    }

    private fun loadUserProfile(userId: Int) {
        EasyHttp.get(this)
            .api(UserProfileApi(userId))
            .request(object : HttpCallbackProxy<HttpData<UserProfileApi.ProfileData>>(this) {
                override fun onHttpFail(throwable: Throwable) {
                    // On failure only a toast is shown and the current UI is kept.
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "获取主页信息失败")
                }

                override fun onHttpSuccess(result: HttpData<UserProfileApi.ProfileData>) {
                    val profile = result.data
                    // Missing data and missing userInfo are both treated like a failed request.
                    if (profile == null) {
                        ToastUtils.show("获取主页信息失败")
                        return
                    }
                    val user = profile.userInfo
                    if (user == null) {
                        ToastUtils.show("获取主页信息失败")
                        return
                    }
                    applyProfileToUi(profile, user)
                }
            })
    }

    /**
     * Stays false until the first onResume, which it lets pass without reloading.
     */
    private var hasResumedOnce: Boolean = false

    private fun applyProfileToUi(profile: UserProfileApi.ProfileData, user: UserInfoApi.Bean) {

        // A blank nickname shows a placeholder label, but the window title gets the trimmed,
        // possibly empty, string.
        val nickname = user.nickname?.trim().orEmpty()
        tvName?.text = if (nickname.isEmpty()) "未命名" else nickname
        setTitle(nickname)

        val displayId = user.id
        tvId?.text = "ID: $displayId"

        tvFollowCount?.text = getString(R.string.personal_home_follows_fmt, profile.followCount)
        tvFansCount?.text = getString(R.string.personal_home_fans_fmt, profile.fansCount)
        tvLikesCount?.text = getString(R.string.personal_home_likes_fmt, profile.likesCount)
        tvCommentCount?.text = getString(R.string.personal_home_comments_fmt, profile.commentsCount)


        // The server's id replaces the requested one for every later action.
        targetUserId = user.id
        // With no cached login the comparison is null against an id, so the result is false.
        val isViewingSelf = UserInfoCache.loadUserInfo()?.id == user.id
        targetIsLive = profile.isLive
        targetRoomId = profile.roomId


        // For example, another user who is live with room 1001 shows the entry; room 0 or not live
        // hides it.
        tvRoom?.visibility = if (!isViewingSelf && targetIsLive && targetRoomId > 0) View.VISIBLE else View.GONE


        this.isViewingSelf = isViewingSelf
        applyMoreButtonVisibility()
        // Re-tinted because the self flag may have just changed, and applyIconTint decides whether
        // the right icon exists at all; the colour follows the current scrim state.
        val iconTint = if (collapsingLayout?.isDarkFont == true) Color.BLACK else Color.WHITE
        applyIconTint(iconTint)

        // The follow and block flags are only updated when viewing another user.
        if (isViewingSelf) {
            llBottomActions?.visibility = View.GONE
        } else {
            llBottomActions?.visibility = View.VISIBLE
            isFollowed = profile.isFollowed
            isBlocked = profile.isBlocked
            applyFollowButtonUi()
        }

        // A blank URL becomes null, so Glide loads the placeholder drawable instead of an empty
        // path.
        val avatarUrl = user.avatar?.trim()?.takeIf { it.isNotEmpty() }

        // The background and the avatar load the same source: the background is centre-cropped,
        // and the avatar is centre-cropped and then circle-cropped.
        ivBg?.let {
            Glide.with(this)
                .load(avatarUrl ?: R.drawable.avatar_placeholder_ic)
                .placeholder(R.mipmap.launcher_ic)
                .error(R.mipmap.launcher_ic)
                .centerCrop()
                .into(it)
        }

        ivAvatar?.let {
            // The tag is read back by userAvatarUrl as the room cover fallback.
            it.tag = avatarUrl

            Glide.with(this)
                .load(avatarUrl ?: R.drawable.avatar_placeholder_ic)
                .placeholder(R.drawable.avatar_placeholder_ic)
                .error(R.drawable.avatar_placeholder_ic).transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .into(it)
        }

        // Info 为 pager 第一个页签（索引 0）
        (pagerAdapter?.getItem(0) as? PersonalInfoFragment)?.bindProfile(profile, user)
    }

    private fun showMoreMenu() {
        // Returns quietly without a title bar or right view, since the popup is anchored to that
        // view.
        val titleBar = acquireTitleBar() ?: return
        val anchorView = titleBar.rightView ?: return

        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_personal_more, null)
        // The last argument makes the popup focusable; together with isOutsideTouchable, a touch
        // outside dismisses it.
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            elevation = 5f
            isOutsideTouchable = true
        }

        val tvBlock = popupView.findViewById<TextView>(R.id.tv_action_block)
        // The label follows isBlocked, so after a block succeeds the next opening shows the
        // unblock text.
        tvBlock?.setText(
            if (isBlocked) R.string.personal_home_unblock_menu else R.string.personal_home_block_menu
        )
        popupView.findViewById<View>(R.id.ll_action_block).setOnClickListener {
            popupWindow.dismiss()
            showBlockConfirm()
        }

        popupView.findViewById<View>(R.id.ll_action_report).setOnClickListener { onReportMenuClick(popupWindow) }

        // The view is not laid out yet, so it is measured with no limits to learn its width before
        // showing.
        popupView.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        val width = popupView.measuredWidth
        // offsetX is minus the amount by which the popup is wider than the anchor, so a 300px
        // popup on a 100px anchor gives -200.
        val offsetX = -(width - anchorView.width)
        popupWindow.showAsDropDown(anchorView, offsetX, 0, Gravity.TOP or Gravity.END)
    }

    fun onReportMenuClick(popupWindow: PopupWindow) {
        popupWindow.dismiss()
        val intent = Intent(this, LiveReportActivity::class.java)
        // The report screen gets the id as a Long under the user_id key.
        intent.putExtra("user_id", targetUserId.toLong())
        startActivity(intent)
    }

    private fun applyMoreButtonVisibility() {
        // Does nothing when there is no title bar or right view.
        val rightView = acquireTitleBar()?.rightView ?: return
        rightView.visibility = if (isViewingSelf) View.GONE else View.VISIBLE
    }

    private fun applyIconTint(backIconColor: Int) {
        // The back icon is always tinted; the more icon is removed on the user's own page.
        setLeftIcon(tintedDrawable(this, backIconColor, R.mipmap.icon_left_white_arrow))

        if (isViewingSelf) {
            setRightIcon(null)
            return
        }
        setRightIcon(tintedDrawable(this, backIconColor, R.mipmap.icon_user_home_more))
    }

    private fun tintedDrawable(activity: PersonalHomeActivity, color: Int, iconRes: Int): Drawable? {
        val d = ContextCompat.getDrawable(activity, iconRes) ?: return null
        // mutate() gives this drawable its own state, so tinting it does not recolour other uses
        // of the same resource.
        val wrapped = DrawableCompat.wrap(d.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    private fun applyFollowButtonUi() {
        // The two states are shown as different background images, not as different text.
        val bgRes = if (isFollowed) R.mipmap.icon_user_home_follow else R.mipmap.icon_user_home_unfollow
        btnFollow?.background = ContextCompat.getDrawable(this, bgRes)
    }

    private fun requestFollow() {
        // The flag is set before sending and cleared in onHttpEnd, which EasyHttp calls after both
        // success and failure, so the button unlocks either way.
        followRequestInFlight = true
        EasyHttp.post(this)
            .api(UserFollowApi().apply { target_id = targetUserId })
            .request(object : HttpCallbackProxy<HttpData<Any?>>(this) {
                override fun onHttpEnd(api: HttpApi) {
                    super.onHttpEnd(api)
                    followRequestInFlight = false
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "关注失败")
                }

                override fun onHttpSuccess(result: HttpData<Any?>) {
                    // Local state changes only on success, so a failure leaves the button as it
                    // was.
                    isFollowed = true
                    applyFollowButtonUi()
                    notifyFollowStateChanged(targetUserId, true)
                }
            })
    }

    private fun requestUnfollow() {
        followRequestInFlight = true
        // Unfollow is sent as DELETE, while follow is sent as POST.
        EasyHttp.delete(this)
            .api(UserUnfollowApi().apply { setTargetId(targetUserId) })
            .request(object : HttpCallbackProxy<HttpData<Any?>>(this) {
                override fun onHttpEnd(api: HttpApi) {
                    super.onHttpEnd(api)
                    followRequestInFlight = false
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "取消关注失败")
                }

                override fun onHttpSuccess(result: HttpData<Any?>) {
                    isFollowed = false
                    applyFollowButtonUi()
                    notifyFollowStateChanged(targetUserId, false)
                }
            })
    }

    /**
     * Updates the dynamic tab directly, then broadcasts so other screens can update; this
     * activity's own subscriber also receives the event.
     */
    private fun notifyFollowStateChanged(userId: Int, followed: Boolean) {
        syncDynamicFollowState(userId = userId, followed = followed)
        EventBus.getDefault().post(UserFollowStateEvent(userId, followed))
    }

    /**
     * Read by the follow button listener so a second tap is ignored while a request is running.
     */
    private var followRequestInFlight: Boolean = false

    private fun showBlockConfirm() {
        // Refuses an unresolved id and blocking oneself, then opens the remove dialog or the add
        // dialog depending on isBlocked.
        val selfId = UserInfoCache.loadUserInfo()?.id ?: 0
        val target = targetUserId
        if (target <= 0) {
            ToastUtils.show("无效用户")
            return
        }
        if (selfId > 0 && selfId == target) {
            ToastUtils.show("不能拉黑自己")
            return
        }
        if (isBlocked) {
            MessageDialog.Builder(this)
                .setTitle(R.string.personal_home_block_remove_title)
                .setMessage(R.string.personal_home_block_remove_message)
                .setListener(object : ConfirmListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        requestBlacklistRemove()
                    }
                    override fun onCancel(dialog: BaseDialog) {}
                })
                .show()
            return
        }
        MessageDialog.Builder(this)
            .setTitle(R.string.personal_home_block_confirm_title)
            .setMessage(R.string.personal_home_block_confirm_message)
            .setListener(object : ConfirmListener {
                override fun onConfirm(dialog: BaseDialog) {
                    requestBlacklistAdd()
                }
                override fun onCancel(dialog: BaseDialog) {}
            })
            .show()
    }

    private fun requestBlacklistAdd() {
        // Drops repeat confirmations while a block or unblock request is running; the flag is
        // shared with requestBlacklistRemove.
        if (blockRequestInFlight) return
        blockRequestInFlight = true
        EasyHttp.post(this)
            .api(UserBlacklistAddApi().apply { target_id = targetUserId })
            .request(object : HttpCallbackProxy<HttpData<Any?>>(this) {
                override fun onHttpEnd(api: HttpApi) {
                    super.onHttpEnd(api)
                    blockRequestInFlight = false
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "拉黑失败")
                }

                override fun onHttpSuccess(result: HttpData<Any?>) {
                    // Only isBlocked changes on success; the follow state and the bottom bar are
                    // left as they are.
                    if (isFinishing) return
                    isBlocked = true
                    ToastUtils.showResource(R.string.live_public_toast_blacklist)
                }
            })
    }

    private fun requestBlacklistRemove() {
        if (blockRequestInFlight) return
        blockRequestInFlight = true
        // This API takes the target id as a Long.
        EasyHttp.delete(this)
            .api(UserBlacklistDeleteApi().apply { target_id = targetUserId.toLong() })
            .request(object : HttpCallbackProxy<HttpData<Any?>>(this) {
                override fun onHttpEnd(api: HttpApi) {
                    super.onHttpEnd(api)
                    blockRequestInFlight = false
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "移出失败")
                }

                override fun onHttpSuccess(result: HttpData<Any?>) {
                    if (isFinishing) return
                    isBlocked = false
                    ToastUtils.showResource(R.string.personal_home_toast_unblock)
                }
            })
    }

    /**
     * Shared by the add and remove requests, so only one blacklist call runs at a time.
     */
    private var blockRequestInFlight: Boolean = false

    private fun syncDynamicFollowState(userId: Int, followed: Boolean) {
        (pagerAdapter?.getItem(1) as? PersonalDynamicFragment)
            ?.updateFollowStateForUser(userId, followed)
    }

}
