/*
 * Runs the viewer side of a live room. It reads room and viewer details from the arguments, plays
 * the pull stream and keeps a room WebSocket whose MessageHandler feeds the public screen, gift
 * banners, the online count, mute and kick state, the PK bar and mic-request results. The
 * lifecycle drives the timers: onResume binds the socket listener and posts start-up and periodic
 * tasks on a main-thread Handler, onPause drops every pending callback and runs its pause tasks,
 * and onDestroy closes any pending mic dialog. Most of the work sits in companion functions that
 * take the fragment as f and are reached through small listener and runnable objects. Network
 * replies check isFinishing before they touch the UI.
 */
package com.syvonor.liveApp.ui.fragment.live

import com.syvonor.liveApp.ui.dialog.live.LiveEffectClickListener
import com.syvonor.liveApp.ui.dialog.live.LiveSettingsClickListener
import android.content.Intent
import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.message.LivePublicMessage
import app.live.message.MessageKind
import app.live.message.OnlineTopEntry
import app.live.message.RoomRole
import app.live.request.BaseRequest
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.sytato.LiveRoomSocket
import app.sytato.LiveRoomWsMessage
import app.sytato.MessageHandler
import app.sytato.OnlineRankSocketListener
import app.sytato.PkEventParser
import app.sytato.buildChatMessage
import app.sytato.buildGiftComboInfo
import app.sytato.buildGiftDisplayInfo
import app.sytato.buildGiftMessage
import app.sytato.buildNoblePromoteMessage
import app.sytato.buildSystemMessage
import app.sytato.buildUserEnterMessage
import app.ui.action.ToastUtils
import binding.lazyItemView
import com.bumptech.glide.Glide
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.UserFollowApi
import com.syvonor.liveApp.http.api.UserUnfollowApi
import com.syvonor.liveApp.http.api.fanclub.FanClubWatchApi
import com.syvonor.liveApp.http.api.live.LiveChatMessageApi
import com.syvonor.liveApp.http.api.live.LiveRoomAdminDeleteApi
import com.syvonor.liveApp.http.api.live.LiveRoomAdminsApi
import com.syvonor.liveApp.http.api.live.LiveRoomDetailApi
import com.syvonor.liveApp.http.api.live.LiveRoomEnterApi
import com.syvonor.liveApp.http.api.live.LiveRoomKickPostApi
import com.syvonor.liveApp.http.api.live.LiveRoomMuteDeleteApi
import com.syvonor.liveApp.http.api.live.LiveRoomMutePostApi
import com.syvonor.liveApp.http.api.live.LiveRoomMutesApi
import com.syvonor.liveApp.http.api.live.LiveRoomOnlineApi
import com.syvonor.liveApp.http.api.live.LiveRoomsApi
import com.syvonor.liveApp.http.api.live.LiveSytatoUserCancelApi
import com.syvonor.liveApp.http.api.live.LiveSytatoUserRequestApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.LazyProvider
import com.syvonor.liveApp.manager.MmkvHolder
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.account.DispatchClickListener
import com.syvonor.liveApp.ui.activity.account.MultiArgClickListener
import com.syvonor.liveApp.ui.activity.live.CallbackDispatcher
import com.syvonor.liveApp.ui.activity.live.LiveReportActivity
import com.syvonor.liveApp.ui.activity.live.UserLiveRoomActivity
import com.syvonor.liveApp.ui.adapter.MoreLiveAdapter
import com.syvonor.liveApp.ui.adapter.MoreLiveItem
import com.syvonor.liveApp.ui.adapter.PublicScreenAdapter
import base.BaseDialog
import com.syvonor.liveApp.ui.dialog.live.FanClubHomeDialog
import com.syvonor.liveApp.ui.dialog.live.FanClubRulesDialog
import com.syvonor.liveApp.ui.dialog.live.FanClubJoinDialog
import com.syvonor.liveApp.ui.dialog.live.LiveAudienceDialog
import com.syvonor.liveApp.ui.dialog.live.LiveChatInputDialog
import com.syvonor.liveApp.ui.dialog.live.LiveExclusiveMemberDialog
import com.syvonor.liveApp.ui.dialog.live.LiveMessageDialog
import com.syvonor.liveApp.ui.dialog.live.LiveSendGiftDialog
import com.syvonor.liveApp.ui.dialog.live.MicConnectDialog
import com.syvonor.liveApp.ui.dialog.live.MicPendingDialog
import com.syvonor.liveApp.ui.dialog.live.SelectGameDialog
import com.syvonor.liveApp.ui.dialog.live.StringResultListener
import com.syvonor.liveApp.ui.dialog.live.UserInfoDialog
import com.syvonor.liveApp.ui.dialog.live.UserMoreSettingsDialog
import com.syvonor.liveApp.ui.live.KickUserCallback
import com.syvonor.liveApp.ui.live.LiveRoomGameLauncher
import com.syvonor.liveApp.ui.live.MuteUserCallback
import com.syvonor.liveApp.ui.live.RemoveRoomAdminCallback
import com.syvonor.liveApp.ui.live.UnmuteUserCallback
import com.syvonor.liveApp.ui.live.showUserActionPopup
import com.syvonor.liveApp.widget.GiftMessageDisplayView
import com.syvonor.liveApp.widget.LuckyGiftFloatBannerView
import com.syvonor.liveApp.widget.PKProgressView
import com.syvonor.liveApp.widget.PlayerView
import kotlin.jvm.internal.Ref
import model.RoomData
import androidx.camera.core.impl.p0_2

/**
 * 观众端直播间页：拉流播放、房间 WebSocket、公屏、礼物横幅、PK 状态与各直播间弹窗。
 * 参数由 LiveRoomPagerAdapter 写入 arguments。
 */
class LiveRoomFragment : AppFragment<UserLiveRoomActivity>() {

    /** 加入粉丝团弹窗回来时要找回本页。 */
    class o(@JvmField val owner: LiveRoomFragment)

    /** 粉丝团主页弹窗持有的本页引用。 */
    class FanClubListener(@JvmField val owner: LiveRoomFragment) {
        /** The tips icon of the fan-club home sheet opens the rules sheet. */
        fun onRulesClick(dialog: BaseDialog) {
            FanClubRulesDialog(owner.requireActivity()).show()
        }
    }

    /** 等待连麦弹窗持有的本页引用。 */
    class MicPendingCallback(@JvmField val owner: LiveRoomFragment)

    /** 连麦选择弹窗的回调。 */
    interface MicConnectListener {
        fun onVoiceMic(dialog: MicConnectDialog)
    }

    /** 观众“更多”弹窗的回调。 */
    interface LiveRoomListener {
        val outer: LiveRoomFragment
        fun onToggleEffect()
        fun onToggleWinSound()
        fun onShare()
        fun onReport()
    }

    /**
     * Opens the report screen with the room id as text and the anchor name.
     */
    fun openLiveReport() = LiveReportActivity.start(requireContext(), roomId.toString(), anchorName)

    /**
     * Shares only the anchor name as plain text through the system chooser.
     */
    fun openLiveRoomShareChooser() = startActivity(Intent.createChooser(
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, anchorName), null))

    /** Stops the gift animations on screen. */
    fun clearGiftEffects() {
        giftBanner?.clearAnimation()
        luckyBanner?.clearAnimation()
    }

    /**
     * Starts at 0 and is set from the arguments in initView, like the other room and viewer fields
     * that follow.
     */
    var roomId = 0L
    var anchorName = ""
    var anchorId = ""
    var coverUrl: String? = null
    /**
     * Raised from NORMAL to ADMIN when the enter request reports a manager. Any role other than
     * NORMAL gets the moderation popup when clicking another user on the public screen.
     */
    var viewerRole = RoomRole.NORMAL
    var selfUserId = ""
    var selfNickname = ""
    var pullUrl = ""
    /**
     * Set from the arguments, then overwritten by the enter response and by socket mute events for
     * this viewer; sendChat refuses to send while it is true.
     */
    var isMuted = false

    /**
     * Flipped only after a follow or unfollow request succeeds.
     */
    var isFollowing = false
    var viewerInFanClub = false
    var viewerFanClubLevel = 0
    /**
     * Last non-negative count written to the online counter.
     */
    var onlineCount = 0L
    /**
     * Non-null while a mic request is waiting; openMicConnect shows it again instead of starting a
     * new request, and dismissMicPendingDialog clears it.
     */
    var micRequestPendingDialog: MicPendingDialog? = null
    /**
     * True while the content layer is hidden by long-press or the popup's clear option.
     */
    var clearedScreen = false
    /**
     * Read by the sidebar layout listener and the touch handlers to decide whether a tap hides or
     * shows the sidebar.
     */
    var sidebarShown = false
    /**
     * Epoch milliseconds at which the current PK ends; 0 means no countdown, and tickPkCountdown
     * stops on it.
     */
    var pkEndAtMs = 0L
    /**
     * Once set by the room-close event, connectRoomSocket and startPlayback return early.
     */
    var roomClosed = false

    /**
     * Views are looked up lazily in the fragment's layout and may be null if the layout lacks
     * them.
     */
    private val playerView: PlayerView? by lazyItemView(R.id.video_play_view)
    private val coverView: ImageView? by lazyItemView(R.id.player_iv_cover)
    private val publicScreen: RecyclerView? by lazyItemView(R.id.recycler_view)
    private val giftBanner: GiftMessageDisplayView? by lazyItemView(R.id.gift_message_display)
    private val luckyBanner: LuckyGiftFloatBannerView? by lazyItemView(R.id.lucky_gift_float)
    private val pkContainer: View? by lazyItemView(R.id.pk_progress_bar_container)
    private val pkProgress: PKProgressView? by lazyItemView(R.id.pk_progress_bar)
    private val pkCountdown: TextView? by lazyItemView(R.id.pk_countdown)
    private val anchorNameView: TextView? by lazyItemView(R.id.tv_anchor_name)
    private val anchorAvatarView: ImageView? by lazyItemView(R.id.iv_anchor_avatar)
    private val onlineCountView: TextView? by lazyItemView(R.id.tv_room_online_count)
    private val followView: TextView? by lazyItemView(R.id.tv_follow)
    private val fanClubView: View? by lazyItemView(R.id.iv_fans_tips)
    private val closeView: View? by lazyItemView(R.id.iv_close)
    private val moreView: View? by lazyItemView(R.id.iv_more)
    private val contentLayer: View? by lazyItemView(R.id.live_root)
    private val sidebar: View? by lazyItemView(R.id.more_live_sidebar_container)
    private val moreLiveList: RecyclerView? by lazyItemView(R.id.rv_more_live)
    private val bottomChat: View? by lazyItemView(R.id.btn_chat_input)
    private val bottomGift: View? by lazyItemView(R.id.iv_bottom_gift)
    private val bottomGame: View? by lazyItemView(R.id.iv_bottom_game)
    private val bottomMessage: View? by lazyItemView(R.id.iv_bottom_message)
    private val bottomMore: View? by lazyItemView(R.id.iv_bottom_more)
    private val micView: View? by lazyItemView(R.id.btn_link)
    private val memberView: View? by lazyItemView(R.id.btn_join)

    private val sharedHandler by lazy(LazyProvider(5))
    /**
     * The lazily created value is cast to Handler on each access.
     */
    private val handler: Handler get() = sharedHandler as Handler
    private val screenAdapter by lazy(LiveRoomSupplier(this, 0))
    private val gameLauncher by lazy(LiveRoomSupplier(this, 1))
    private val moreLiveAdapter by lazy(LiveRoomSupplier(this, 2))

    /** 本页是否已不可再更新界面。 */
    val isFinishing: Boolean
        get() = !isAdded || activity == null || requireActivity().isFinishing

    /**
     * Handlers aimed at one viewer read user_id as a Long, turn it into text and compare it with
     * selfUserId; a missing user_id becomes "0".
     */
    private val socketHandler = object : MessageHandler {
        override fun onChat(message: LiveRoomWsMessage) = addPublic(message.buildChatMessage())
        override fun onBarrage(message: LiveRoomWsMessage) = addPublic(message.buildChatMessage())
        override fun onEnter(message: LiveRoomWsMessage) = addPublic(message.buildUserEnterMessage())
        override fun onGift(message: LiveRoomWsMessage) {
            addPublic(message.buildGiftMessage())
            showGiftBanner(message)
        }
        override fun onGiftBroadcast(message: LiveRoomWsMessage) {
            val payload = message.buildGiftComboInfo() ?: return
            luckyBanner?.enqueue(payload)
        }
        override fun onNoblePromote(message: LiveRoomWsMessage) {
            addPublic(message.buildNoblePromoteMessage(requireContext()))
        }
        override fun onOnlineTopUpdate(message: LiveRoomWsMessage) {
            // A missing payload gives -1, which leaves the shown count unchanged.
            val count = message.data?.let { OnlineRankSocketListener.parseOnlineCount(it) } ?: -1L
            if (count >= 0) updateOnlineCount(this@LiveRoomFragment, count.toInt())
        }
        override fun onMute(message: LiveRoomWsMessage) {
            if (message.data?.optLong("user_id", 0L)?.toString() == selfUserId) {
                // A mute event for this viewer without a muted flag counts as muted.
                isMuted = message.data?.optBoolean("muted", true) ?: true
            }
        }
        override fun onKick(message: LiveRoomWsMessage) {
            if (message.data?.optLong("user_id", 0L)?.toString() != selfUserId) return
            ToastUtils.show(R.string.live_room_kicked_enter_forbidden)
            // The follow-up task is posted to the handler rather than run inside the socket
            // callback.
            handler.post(LiveRoomRunnable(this@LiveRoomFragment, 10))
        }
        override fun onRoomClose(message: LiveRoomWsMessage) {
            // Set before the system message and the close task run, so later connect and playback
            // calls already see the room as closed.
            roomClosed = true
            addPublic(message.buildSystemMessage("room_close", "", "", getString(R.string.live_room_no_active_room)))
            LiveRoomTaskRunnable(this@LiveRoomFragment, 6).run()
        }
        override fun onPkStart(message: LiveRoomWsMessage) {
            val data = message.data ?: return
            val endAt = data.optLong("end_at_ms", 0L)
            // Prefers the server's absolute end time; otherwise it counts duration seconds from
            // now, so a duration of 300 gives now + 300000 ms. If both are missing the end is now,
            // and the countdown starts at its end.
            pkEndAtMs = if (endAt > 0L) endAt else System.currentTimeMillis() + data.optInt("duration", 0) * 1000L
            // Scores restart at 0 to 0 for each new PK.
            pkProgress?.setScores(0L, 0L)
            pkContainer?.let { LiveRoomViewRunnable(it, this@LiveRoomFragment).run() }
            // Removing the tick first keeps a single chain running; posting again without it would
            // tick twice per second.
            handler.removeCallbacks(pkTick)
            handler.post(pkTick)
        }
        override fun onPkScore(message: LiveRoomWsMessage) {
            val score = PkEventParser.parseScore(message) ?: return
            pkProgress?.setScores(score.leftGiftScore, score.rightGiftScore)
        }
        override fun onPkResult(message: LiveRoomWsMessage) {
            val result = PkEventParser.parseResult(message) ?: return
            // Final scores replace the live ones, and stopping the tick and clearing the text
            // freezes the bar without hiding it; pkEndAtMs keeps its value.
            pkProgress?.setScores(result.anchorScore, result.targetAnchorScore)
            handler.removeCallbacks(pkTick)
            pkCountdown?.text = ""
        }
        override fun onPkStop(message: LiveRoomWsMessage) {
            handler.post(LiveRoomRunnable(this@LiveRoomFragment, 2))
        }
        override fun onSytaToAccepted(message: LiveRoomWsMessage) {
            // Acceptance and rejection run the same task, and only for this viewer; acceptance
            // also shows a toast.
            if (message.data?.optLong("user_id", 0L)?.toString() != selfUserId) return
            LiveRoomRunnable(this@LiveRoomFragment, 12).run()
            ToastUtils.show(R.string.live_mic_toast_accepted)
        }
        override fun onSytaToRejected(message: LiveRoomWsMessage) {
            if (message.data?.optLong("user_id", 0L)?.toString() != selfUserId) return
            LiveRoomRunnable(this@LiveRoomFragment, 12).run()
        }
    }

    /**
     * One shared instance, so onPkStart, onPkResult and hidePkBar can remove exactly this object
     * and tickPkCountdown can post it again.
     */
    private val pkTick = LiveRoomRunnable(this, 7)

    override fun getLayoutId(): Int = R.layout.fragment_live_room

    override fun initView() {
        val args = requireArguments()
        roomId = args.getLong("room_id")
        anchorName = args.getString("anchor_name").orEmpty()
        anchorId = args.getString("anchor_id").orEmpty()
        coverUrl = args.getString("cover_url")
        // A missing or unknown role name makes valueOf throw, which falls back to NORMAL.
        viewerRole = runCatching { RoomRole.valueOf(args.getString("viewer_role").orEmpty()) }.getOrDefault(RoomRole.NORMAL)
        selfUserId = args.getString("self_user_id").orEmpty()
        selfNickname = args.getString("self_nickname").orEmpty()
        // Callers that do not pass the viewer's own id and name leave them to the signed-in user.
        val self = UserInfoCache.loadUserInfo()
        // The cached user fills the id only when it exists with a positive id; the nickname falls
        // back to the cached one or stays empty.
        if (selfUserId.isEmpty() && self != null && self.id > 0) selfUserId = self.id.toString()
        if (selfNickname.isEmpty()) selfNickname = self?.nickname.orEmpty()
        pullUrl = args.getString("pull_url").orEmpty()
        isMuted = args.getBoolean("is_muted")

        anchorNameView?.text = anchorName
        // Without a cover URL the launcher icon is shown.
        coverView?.let { Glide.with(it).load(coverUrl ?: R.mipmap.launcher_ic).into(it) }

        publicScreen?.layoutManager = LinearLayoutManager(requireContext())
        publicScreen?.adapter = screenAdapter as PublicScreenAdapter
        publicScreen?.addOnItemTouchListener(PublicScreenAdapter.ParentTouchListener())
        publicScreen?.addOnLayoutChangeListener(LiveRoomLayoutListener(this, 0))
        publicScreen?.setOnLongClickListener(LiveRoomLongClickListener(this))
        playerView?.addOnLayoutChangeListener(LiveRoomLayoutListener(this, 1))
        playerView?.setOnTouchListener(LiveRoomTouchScaleListener(0))
        contentLayer?.setOnTouchListener(LiveRoomTouchListener())
        (screenAdapter as PublicScreenAdapter).itemClickListener = { msg, view -> LiveRoomPairAction(this, 0).invoke(msg, view) }
        (screenAdapter as PublicScreenAdapter).setOnItemClickListener(screenAdapter as PublicScreenAdapter)

        moreLiveList?.layoutManager = LinearLayoutManager(requireContext())
        (moreLiveAdapter as MoreLiveAdapter).hostFragment = LiveRoomFunction(this, 2)
        moreLiveList?.adapter = moreLiveAdapter as MoreLiveAdapter
        sidebar?.addOnLayoutChangeListener(LiveRoomLayoutListener(this, 2))

        followView?.setOnClickListener(LiveRoomClickListener(this, 0))
        closeView?.setOnClickListener(LiveRoomClickListener(this, 1))
        fanClubView?.setOnClickListener(this)
        memberView?.setOnClickListener(this)
        micView?.setOnClickListener(this)
        onlineCountView?.setOnClickListener(this)
        moreView?.setOnClickListener(this)
        // Each bottom button gets its position in this list, 0 to 4, as its index.
        listOf(bottomChat, bottomGift, bottomGame, bottomMessage, bottomMore).forEachIndexed { index, view ->
            view?.setOnClickListener(DispatchClickListener(index, 10, this))
        }
        bottomGift?.setOnTouchListener(LiveRoomTouchScaleListener(1))
    }

    override fun initData() {
        LiveRoomTaskRunnable(this, 0).run()
        LiveRoomTaskRunnable(this, 1).run()
    }

    override fun onResume() {
        super.onResume()
        // Binds this page's socket handler as the listener each time the page returns to the
        // foreground.
        LiveRoomSocket.setListenerOwner(socketHandler, this)
        handler.post(LiveRoomRunnable(this, 1))
        handler.post(LiveRoomRunnable(this, 4))
        // The periodic tasks first run after a full interval, 60 s for the watch report and 30 s
        // for the online refresh, the same delays that refreshOnlineCount and
        // reportFanClubWatchTime use when they reschedule.
        handler.postDelayed(LiveRoomRunnable(this, 5), WATCH_REPORT_MS)
        handler.postDelayed(LiveRoomRunnable(this, 0), ONLINE_REFRESH_MS)
    }

    override fun onPause() {
        // Drops every pending callback and message on this handler before the pause tasks run, so
        // no timer fires while paused; onResume posts them again.
        handler.removeCallbacksAndMessages(null)
        LiveRoomTaskRunnable(this, 6).run()
        LiveRoomTaskRunnable(this, 5).run()
        super.onPause()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        // Dismisses and releases a mic pending dialog that is still open.
        micRequestPendingDialog?.dismiss()
        micRequestPendingDialog = null
        super.onDestroy()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_fans_tips -> openFanClub()
            R.id.btn_join -> LiveExclusiveMemberDialog.Builder(requireActivity()).apply {
                // An anchor id that is not a number sends 0.
                anchorId = this@LiveRoomFragment.anchorId.toLongOrNull() ?: 0L
            }.show()
            R.id.btn_link -> requestMicPermission()
            R.id.tv_room_online_count -> LiveAudienceDialog.Builder(requireActivity()).apply { roomId = this@LiveRoomFragment.roomId }.show()
            R.id.iv_more -> showMorePopup(view)
        }
    }

    /** 关注与粉丝团状态变化后刷新顶部按钮。 */
    fun applyViewerFollowAndFanClubUi() {
        // Hidden while following or in the viewer's own room; isSelfAnchor never matches when
        // anchorId is empty.
        followView?.visibility = if (isFollowing || isSelfAnchor()) View.GONE else View.VISIBLE
        fanClubView?.isSelected = viewerInFanClub
        (screenAdapter as PublicScreenAdapter).updateChatMessages(selfUserId, isFollowing, viewerRole != RoomRole.NORMAL, viewerInFanClub)
    }

    private fun isSelfAnchor(): Boolean = anchorId.isNotEmpty() && anchorId == selfUserId

    private fun act(): AppActivity = requireActivity() as AppActivity

    private fun addPublic(message: LivePublicMessage?) {
        // Null messages, and events that arrive once the page is finishing, are dropped.
        if (message == null || isFinishing) return
        handleListUpdate(this, listOf(message))
    }

    private fun showGiftBanner(message: LiveRoomWsMessage) {
        val banner = giftBanner ?: return
        // Gifts queue at the end of pendingGifts, and the posted task hands them to the banner on
        // the main thread.
        banner.pendingGifts.addLast(message.buildGiftDisplayInfo())
        handler.post(LiveRoomRunnable(this, 6))
    }

    private fun openFanClub() {
        val anchor = anchorId.toLongOrNull() ?: 0L
        // Members get the fan-club home sheet with a listener that opens the rules; everyone else
        // gets the join sheet.
        if (viewerInFanClub) {
            FanClubHomeDialog(requireActivity()).apply {
                fanClubId = anchor
                anchorName = this@LiveRoomFragment.anchorName
                avatarUrl = coverUrl
                listener = FanClubListener(this@LiveRoomFragment)
                refreshTitleAndAvatar()
            }.show()
        } else {
            FanClubJoinDialog(requireActivity()).apply {
                anchorId = anchor
                callback = o(this@LiveRoomFragment)
            }.show()
        }
    }

    private fun requestMicPermission() {
        val permission = Manifest.permission.RECORD_AUDIO
        // When audio permission is already granted, the result handler gets an empty denied list
        // and goes straight to mic connect.
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            handlePermissionsResult(this, arrayListOf(permission), ArrayList())
        } else {
            requestPermissions(arrayOf(permission), REQUEST_MIC)
        }
    }

    @Deprecated("Fragment permission callback")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_MIC) return
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        // A permission with no matching result entry counts as denied, and a single denial blocks
        // the mic.
        permissions.forEachIndexed { i, p -> if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(p) else denied.add(p) }
        handlePermissionsResult(this, granted, denied)
    }

    private fun openMicConnect() {
        // While a request is waiting, another tap shows the waiting dialog again instead of
        // sending a second request.
        if (micRequestPendingDialog != null) {
            micRequestPendingDialog?.show()
            return
        }
        MicConnectDialog(requireActivity()).apply {
            micConnectId = roomId
            listener = object : MicConnectListener {
                override fun onVoiceMic(dialog: MicConnectDialog) {
                    dialog.dismiss()
                    requestMic()
                }
            }
        }.show()
    }

    /** 申请语音连麦，成功后显示等待弹窗。 */
    fun requestMic() {
        val api = LiveSytatoUserRequestApi()
        api.setRoomId(roomId)
        api.resetLinkType()
        val request: BaseRequest = HttpRequestBuilder(act(), 1)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpSuccess(data: HttpData<Any>) {
                // The page may have closed while the request ran; then no dialog is created.
                if (isFinishing) return
                val pending = MicPendingDialog(requireActivity())
                pending.selfName = selfNickname
                pending.anchorName = anchorName
                pending.anchorAvatarUrl = coverUrl.orEmpty()
                pending.requestTime = System.currentTimeMillis()
                pending.callback = MicPendingCallback(this@LiveRoomFragment)
                // Stored before show so a later mic tap or dismissMicPendingDialog can find it.
                micRequestPendingDialog = pending
                pending.show()
                pending.refresh()
            }
        })
    }

    private fun showMorePopup(anchor: View) {
        val content = LayoutInflater.from(requireContext()).inflate(R.layout.popup_live_room_more, null)
        // -2 wraps content on both sides, and a focusable popup is dismissed by a tap outside it.
        val popup = PopupWindow(content, -2, -2, true)
        content.findViewById<View>(R.id.tv_more_report).setOnClickListener(LiveRoomPopupClickListener(popup, this, 0))
        content.findViewById<View>(R.id.tv_more_settings).setOnClickListener(LiveRoomPopupClickListener(popup, this, 1))
        content.findViewById<View>(R.id.tv_more_clear).setOnClickListener(MultiArgClickListener(13, popup, this))
        popup.showAsDropDown(anchor)
    }

    private fun sendChat(text: String) {
        // Checked locally before any request, using the latest value from arguments, the enter
        // response or a mute event.
        if (isMuted) {
            ToastUtils.show(R.string.live_public_toast_mute)
            return
        }
        val api = LiveChatMessageApi()
        api.setTypeToChat()
        api.setRoomId(roomId)
        api.resetToId()
        api.setContent(text)
        val request: BaseRequest = HttpRequestBuilder(act(), 1)
        request.setConfig(api)
        request.request(ChatSendCallback(this))
    }

    private fun showUserPopup(userId: Long, anchor: View) {
        // The admin and mute lists load in parallel. remaining starts at 2 and each completion
        // lowers it, so the popup opens only after both replies, whatever their order.
        val remaining = Ref.IntRef().apply { element = 2 }
        val adminIds = Ref.ObjectRef<Set<Long>>().apply { element = emptySet() }
        val muteIds = Ref.ObjectRef<Set<Long>>().apply { element = emptySet() }
        val adminRequest: BaseRequest = HttpRequestImpl(act(), 1)
        adminRequest.setConfig(LiveRoomAdminsApi(roomId))
        adminRequest.request(object : HttpCallbackProxy<HttpData<LiveRoomAdminsApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<LiveRoomAdminsApi.Bean>) {
                if (!isFinishing) {
                    // Admin ids of 0 or less are dropped. If the page is finishing, the set stays
                    // empty, but the counter is still lowered.
                    adminIds.element = data.data?.getList()?.map { it.getUserId().toLong() }?.filter { it > 0L }?.toSet().orEmpty()
                }
                `fetchModerationListsAndShowPopup$finishFetch`(remaining, this@LiveRoomFragment, userId, adminIds, muteIds, anchor, roomId)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // A failed admin list still counts as done, so the popup can open with nobody
                // marked as admin.
                `fetchModerationListsAndShowPopup$finishFetch`(remaining, this@LiveRoomFragment, userId, adminIds, muteIds, anchor, roomId)
            }
        })
        val muteRequest: BaseRequest = HttpRequestImpl(act(), 1)
        muteRequest.setConfig(LiveRoomMutesApi(roomId))
        // The mute-list callback gets the same counter and sets as the admin request.
        muteRequest.request(ModerationListCallback(this, muteIds, remaining, userId, adminIds, anchor, roomId))
    }

    private fun openUserInfo(userId: String) {
        UserInfoDialog(requireActivity()).apply { setUserId(userId) }.show()
    }

    private fun enterRoom(item: MoreLiveItem) {
        val api = LiveRoomDetailApi()
        api.setRoomId(item.roomId)
        val request: BaseRequest = HttpRequestImpl(act(), 1)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<LiveRoomDetailApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<LiveRoomDetailApi.Bean>) {
                if (isFinishing) return
                val d = data.data
                // Uses the play URL when the detail has no pull URL.
                val url = d?.getPullUrl() ?: d?.getPlayUrl()
                // A missing detail, an empty URL, or a block or kick in the target room stops the
                // switch with a toast.
                if (d == null || url.isNullOrEmpty() || d.isBlocked() || d.isKicked()) {
                    ToastUtils.show(R.string.live_room_detail_fail)
                    return
                }
                // The new room opens as a new activity with role and mute state taken from the
                // detail response, then this activity finishes.
                UserLiveRoomActivity.start(
                    requireContext(), item.roomId, item.anchorName, item.anchorId.toString(), item.coverUrl,
                    if (d.isAdmin()) RoomRole.ADMIN else RoomRole.NORMAL, selfUserId, selfNickname, url, d.isMuted(),
                )
                requireActivity().finish()
            }
        })
    }

    companion object {
        private const val REQUEST_MIC = 2001
        private const val WATCH_REPORT_MS = 60_000L
        private const val ONLINE_REFRESH_MS = 30_000L
        /**
         * Upper limit on public-screen messages; handleListUpdate keeps only the newest ones.
         */
        private const val MAX_PUBLIC_MESSAGES = 200

        /** 刷新在线人数（每 30 秒一次）。 */
        @JvmStatic
        fun refreshOnlineCount(f: LiveRoomFragment) {
            if (f.isFinishing) return
            val api = LiveRoomOnlineApi()
            api.setRoomId(f.roomId)
            api.setPage(1)
            // Page size 1 is enough because only the total count is read.
            api.setPageSize(1)
            val request: BaseRequest = HttpRequestImpl(f.act(), 1)
            request.setConfig(api)
            request.request(object : HttpCallbackProxy<HttpData<LiveRoomOnlineApi.Bean>>(f) {
                override fun onHttpSuccess(data: HttpData<LiveRoomOnlineApi.Bean>) {
                    if (!f.isFinishing) updateOnlineCount(f, data.data?.getTotalCount() ?: 0)
                }
            })
            // Reschedules whatever the result; the chain ends when the page is finishing or
            // onPause clears the handler.
            f.handler.postDelayed(LiveRoomRunnable(f, 0), ONLINE_REFRESH_MS)
        }

        /** 连接房间 WebSocket。 */
        @JvmStatic
        fun connectRoomSocket(f: LiveRoomFragment) {
            // No reconnect once the page is finishing or the room has closed.
            if (f.isFinishing || f.roomClosed) return
            LiveRoomSocket.setListenerOwner(f.socketHandler, f)
            LiveRoomSocket.connect(f.roomId, null, f)
        }

        /** PK 结束：收起 PK 条。 */
        @JvmStatic
        fun hidePkBar(f: LiveRoomFragment) {
            // Zeroing the end time also stops a tick that is already queued, since tickPkCountdown
            // returns at once on 0.
            f.pkEndAtMs = 0L
            f.handler.removeCallbacks(f.pkTick)
            f.pkContainer?.let { hideView(it, f) }
        }

        /** 公屏滚到最底部。 */
        @JvmStatic
        fun scrollPublicScreenToBottom(f: LiveRoomFragment) = PublicScreenAdapter.ScrollHelper.scrollToBottom(f.publicScreen)

        /** 开始播放拉流地址。 */
        @JvmStatic
        fun startPlayback(f: LiveRoomFragment) {
            val player = f.playerView ?: return
            // Without a URL, or after the room has closed, nothing plays and the cover stays
            // visible.
            if (f.pullUrl.isEmpty() || f.roomClosed) return
            player.setVideoSource(f.pullUrl)
            player.start()
            f.coverView?.visibility = View.GONE
        }

        /** 粉丝团观看时长上报（每分钟一次）。 */
        @JvmStatic
        fun reportFanClubWatchTime(f: LiveRoomFragment) {
            if (f.isFinishing) return
            val anchor = f.anchorId.toLongOrNull() ?: 0L
            // Reports only for fan-club members in a room whose anchor id is a positive number,
            // but the next run is scheduled in every case.
            if (anchor > 0L && f.viewerInFanClub) {
                val api = FanClubWatchApi()
                api.setAnchorId(anchor)
                api.resetSeconds()
                val request: BaseRequest = HttpRequestBuilder(f.act(), 1)
                request.setConfig(api)
                request.request(FanClubWatchReportCallback(f))
            }
            f.handler.postDelayed(LiveRoomRunnable(f, 5), WATCH_REPORT_MS)
        }

        /** 显示下一条礼物横幅。 */
        @JvmStatic
        fun showNextGiftBanner(f: LiveRoomFragment) {
            f.giftBanner?.showNextGift()
        }

        /** PK 倒计时每秒一跳。 */
        @JvmStatic
        fun tickPkCountdown(f: LiveRoomFragment) {
            if (f.pkEndAtMs <= 0L) return
            val seconds = PkEventParser.remainingSeconds(f.pkEndAtMs)
            f.pkCountdown?.text = PkEventParser.formatClock(seconds)
            // Posts again only while time remains; at 0 seconds the last clock text stays and the
            // chain stops.
            if (seconds > 0) f.handler.postDelayed(f.pkTick, 1000L)
        }

        /** 收起幸运礼物飘屏。 */
        @JvmStatic
        fun hideLuckyBanner(f: LiveRoomFragment) {
            f.luckyBanner?.visibility = View.INVISIBLE
        }

        /** 进房欢迎语。 */
        @JvmStatic
        fun postWelcomeMessage(f: LiveRoomFragment) {
            if (f.isFinishing) return
            val text = f.getString(R.string.live_public_welcome_prefix) + f.anchorName + f.getString(R.string.live_public_welcome_suffix)
            f.addPublic(
                LivePublicMessage(
                    id = "welcome_" + f.roomId, kind = MessageKind.SYSTEM, userId = "", nickname = "",
                    content = text, timestamp = System.currentTimeMillis(), roomId = f.roomId,
                ),
            )
        }

        /** 被踢出或直播结束：离开直播间。 */
        @JvmStatic
        fun leaveRoom(f: LiveRoomFragment) {
            // Does nothing once the page is already finishing.
            if (!f.isFinishing) f.requireActivity().finish()
        }

        /** 恢复房间间的竖向滑动。 */
        @JvmStatic
        fun enableVerticalRoomSwipe(f: LiveRoomFragment) {
            (f.activity as? UserLiveRoomActivity)?.setVerticalRoomSwipeEnabled(true)
        }

        /** 连麦申请结束（接受、拒绝或超时）：关闭等待弹窗。 */
        @JvmStatic
        fun dismissMicPendingDialog(f: LiveRoomFragment) {
            // The dialog's countdown task is removed from its handler before dismiss so it cannot
            // fire afterwards.
            f.micRequestPendingDialog?.let { pending ->
                pending.countdownTask?.let { pending.handler.removeCallbacks(it) }
                pending.dismiss()
            }
            f.micRequestPendingDialog = null
        }

        /** 进房：读取房间状态（关注、粉丝团、禁言、在线人数）。 */
        @JvmStatic
        fun loadRoomEnterState(f: LiveRoomFragment) {
            val api = LiveRoomEnterApi()
            api.setRoomId(f.roomId)
            val request: BaseRequest = HttpRequestBuilder(f.act(), 1)
            request.setConfig(api)
            request.request(object : HttpCallbackProxy<HttpData<LiveRoomEnterApi.Bean>>(f) {
                override fun onHttpSuccess(data: HttpData<LiveRoomEnterApi.Bean>) {
                    if (f.isFinishing) return
                    val bean = data.data ?: return
                    // A kicked or blocked viewer gets a toast and the activity closes before any
                    // room state is applied.
                    if (bean.isKickedFromRoom() || bean.isBlockedInRoom()) {
                        ToastUtils.show(R.string.live_room_kicked_enter_forbidden)
                        leaveRoom(f)
                        return
                    }
                    f.isFollowing = bean.isFollowingRoom()
                    f.isMuted = bean.isMutedInRoom()
                    f.viewerInFanClub = bean.getRoomInfo()?.isFanClub() ?: false
                    f.viewerFanClubLevel = bean.getRoomInfo()?.getFanClubLevel() ?: 0
                    // Only raises NORMAL to ADMIN; a role passed in the arguments is never
                    // lowered.
                    if (bean.isManager() && f.viewerRole == RoomRole.NORMAL) f.viewerRole = RoomRole.ADMIN
                    updateOnlineCount(f, bean.firstPositiveCount.toInt())
                    // The entry carries this room's id so onListLoaded can ignore results meant
                    // for another room.
                    onListLoaded(f, bean.getOnlineTopUsers(), RoomData.Entry(f.roomId))
                    // The top buttons refresh only after all flags are set, and the welcome
                    // message comes last.
                    f.applyViewerFollowAndFanClubUi()
                    postWelcomeMessage(f)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // Shows the server's message when there is one, otherwise a generic
                    // enter-failure text.
                    if (!f.isFinishing) ToastUtils.show(throwable.message ?: f.getString(R.string.live_room_enter_fail))
                }
            })
        }

        /** 读取“更多直播”侧栏的推荐房间。 */
        @JvmStatic
        fun loadRecommendedRooms(f: LiveRoomFragment) {
            val api = LiveRoomsApi()
            api.enableRecommend()
            // The server is asked to leave out this room, and onRoomListLoaded filters it out
            // again.
            api.setExcludeRoomId(f.roomId)
            api.resetStatus()
            api.resetPageSize()
            val request: BaseRequest = HttpRequestImpl(f.act(), 1)
            request.setConfig(api)
            request.request(object : HttpCallbackProxy<HttpData<LiveRoomsApi.Bean>>(f) {
                override fun onHttpSuccess(data: HttpData<LiveRoomsApi.Bean>) {
                    onRoomListLoaded(f, data.data?.list)
                }
            })
        }

        /** 收起侧栏。 */
        @JvmStatic
        fun hideSidebar(f: LiveRoomFragment) {
            val bar = f.sidebar ?: return
            f.sidebarShown = false
            f.handler.post(LiveRoomRunnable(f, 11))
            // Slides by the bar's own width, which moves it fully past the right edge; a 300 px
            // bar goes to translationX 300.
            bar.post(LiveRoomViewOffsetRunnable(f, bar, bar.width.toFloat(), 1))
        }

        /** 展开侧栏。 */
        @JvmStatic
        fun showSidebar(f: LiveRoomFragment) {
            val bar = f.sidebar ?: return
            // Vertical swiping between rooms stays off while the sidebar is open.
            f.sidebarShown = true
            (f.activity as? UserLiveRoomActivity)?.setVerticalRoomSwipeEnabled(false)
            bar.visibility = View.VISIBLE
            // Posted so the slide starts after the bar, now visible, has been laid out.
            bar.post(LiveRoomViewOffsetRunnable(f, bar, 0f, 0))
        }

        /** 打开送礼面板。 */
        @JvmStatic
        fun openGiftPanel(f: LiveRoomFragment) {
            if (f.isFinishing) return
            LiveSendGiftDialog(f.requireActivity()).apply {
                roomId = f.roomId
                anchorId = f.anchorId.toLongOrNull() ?: 0L
                findViewById<TextView>(R.id.tv_anchor_name)?.text = f.anchorName
                findViewById<ImageView>(R.id.iv_anchor_avatar)?.let { Glide.with(it).load(f.coverUrl ?: R.mipmap.launcher_ic).into(it) }
            }.show()
        }

        /** 断开房间 WebSocket。 */
        @JvmStatic
        fun disconnectRoomSocket(f: LiveRoomFragment) {
            LiveRoomSocket.setListenerOwner(null, f)
            LiveRoomSocket.disconnect(f)
        }

        /** 暂停播放。 */
        @JvmStatic
        fun pausePlayer(f: LiveRoomFragment) {
            f.playerView?.pause()
        }

        /** 关注主播。 */
        @JvmStatic
        fun toggleFollow(f: LiveRoomFragment) {
            // The anchor id must parse as a positive Int, otherwise nothing is sent.
            val target = f.anchorId.toIntOrNull() ?: 0
            if (target <= 0) return
            // Unfollowing deletes the follow; following posts it.
            val request: BaseRequest = HttpRequestBuilder(f.act(), if (f.isFollowing) 0 else 1)
            if (f.isFollowing) {
                request.setConfig(UserUnfollowApi().apply { setTargetId(target) })
            } else {
                request.setConfig(UserFollowApi().apply { target_id = target })
            }
            request.request(object : HttpCallbackProxy<HttpData<Any>>(f) {
                override fun onHttpSuccess(data: HttpData<Any>) {
                    if (f.isFinishing) return
                    // Flipped only on success, so a failed request leaves the button as it was.
                    f.isFollowing = !f.isFollowing
                    f.applyViewerFollowAndFanClubUi()
                }
            })
        }

        /** 刷新关注与粉丝团按钮。 */
        @JvmStatic
        fun refreshFollowAndFanClubUi(f: LiveRoomFragment) = f.applyViewerFollowAndFanClubUi()

        /** 清屏开关：隐藏或恢复互动层。 */
        @JvmStatic
        fun toggleClearScreen(f: LiveRoomFragment) {
            // The flag flips even when the layer view is missing.
            f.clearedScreen = !f.clearedScreen
            val layer = f.contentLayer ?: return
            // Hiding is immediate, while showing fades in over 200 ms.
            if (f.clearedScreen) hideView(layer, f) else fadeInView(layer, f)
        }

        /** 公屏适配器。 */
        @JvmStatic
        fun createPublicScreenAdapter(f: LiveRoomFragment): Any = PublicScreenAdapter(f.requireContext())

        /** 游戏弹窗协调器（砸蛋、星移请求带上本房主播 id）。 */
        @JvmStatic
        fun createGameLauncher(f: LiveRoomFragment): Any =
            LiveRoomGameLauncher(f.act(), f.roomId, f.anchorId.toLongOrNull() ?: 0L)

        /** “更多直播”适配器。 */
        @JvmStatic
        fun createMoreLiveAdapter(f: LiveRoomFragment): Any = MoreLiveAdapter(f.requireContext())

        /** 打开私信与系统消息。 */
        @JvmStatic
        fun openMessageDialog(f: LiveRoomFragment): Any {
            LiveMessageDialog(f.requireActivity()).show()
            return Unit
        }

        /** 打开聊天输入框。 */
        @JvmStatic
        fun openChatInput(f: LiveRoomFragment): Any {
            LiveChatInputDialog(f.requireActivity()).apply {
                listener = StringResultListener { text ->
                    val content = text?.trim().orEmpty()
                    // Input is trimmed, and blank or null text sends nothing.
                    if (content.isNotEmpty()) f.sendChat(content)
                }
            }.show()
            return Unit
        }

        /** 打开游戏选择。 */
        @JvmStatic
        fun openGameSelection(f: LiveRoomFragment): Any {
            val launcher = f.gameLauncher as LiveRoomGameLauncher
            launcher.showDialog(SelectGameDialog(f.requireActivity()).apply {
                presenter = p0_2(launcher, 0)
                refreshData()
            })
            return Unit
        }

        /** 打开观众“更多”设置。 */
        @JvmStatic
        fun openMoreSettings(f: LiveRoomFragment): Any {
            UserMoreSettingsDialog(f.requireActivity()).apply {
                liveRoomListener = object : LiveRoomListener {
                    override val outer = f
                    override fun onToggleEffect() = LiveEffectClickListener(this@apply, 0).onClick(f.requireView())
                    override fun onToggleWinSound() = LiveSettingsClickListener(this@apply, 1).onClick(f.requireView())
                    override fun onShare() = LiveEffectClickListener(this@apply, 1).onClick(f.requireView())
                    override fun onReport() = LiveSettingsClickListener(this@apply, 2).onClick(f.requireView())
                }
            }.show()
            return Unit
        }

        /** 点击动画结束后执行保存的任务。 */
        @JvmStatic
        fun runTaskDelayed(task: () -> Any?, view: View) {
            // Runs the task 100 ms after the click.
            view.postDelayed({ task.invoke() }, 100L)
        }

        /** 立即执行保存的任务。 */
        @JvmStatic
        fun runTaskIfEnabled(task: () -> Any?, view: View) {
            // Clicks on a disabled view run nothing.
            if (view.isEnabled) task.invoke()
        }

        /** 公屏尺寸变化后保持在底部。 */
        @JvmStatic
        fun onPublicScreenLayoutChanged(f: LiveRoomFragment, v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            // Only a height change counts: a list going from 800 to 500 px tall scrolls to the
            // newest message, while a change in width alone does nothing.
            if (b - t != ob - ot) scrollPublicScreenToBottom(f)
        }

        /** 播放区域尺寸变化后让 PK 条贴在播放区域下沿。 */
        @JvmStatic
        fun onPlayerLayoutChanged(f: LiveRoomFragment, v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            // Only a change of the player's bottom edge resets the PK bar's vertical offset.
            if (b == ob) return
            f.pkContainer?.translationY = 0f
        }

        /** 侧栏首次布局时藏到屏幕右侧。 */
        @JvmStatic
        fun onSidebarLayoutChanged(f: LiveRoomFragment, v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            // Parks the hidden sidebar one width to the right after each layout; while it is
            // shown, layouts leave its position alone.
            if (!f.sidebarShown) v.translationX = (r - l).toFloat()
        }

        /** 长按公屏清屏。 */
        @JvmStatic
        fun onPublicScreenLongClick(view: View, f: LiveRoomFragment): Boolean {
            toggleClearScreen(f)
            return true
        }

        /** 点击播放区域：展开或收起“更多直播”侧栏。 */
        @JvmStatic
        fun onPlayerTouch(view: View, event: MotionEvent): Boolean {
            // Returning true for DOWN and MOVE keeps the gesture coming so ACTION_UP arrives, and
            // the toggle runs on UP only.
            if (event.actionMasked != MotionEvent.ACTION_UP) return true
            val f = findFragment(view) ?: return false
            if (f.sidebarShown) hideSidebar(f) else showSidebar(f)
            return true
        }

        /** 触摸互动层时收起侧栏，不消费事件。 */
        @JvmStatic
        fun onContentLayerTouch(view: View, event: MotionEvent): Boolean {
            val f = findFragment(view) ?: return false
            if (event.actionMasked == MotionEvent.ACTION_DOWN && f.sidebarShown) hideSidebar(f)
            // Returns false so the touch still reaches the views below.
            return false
        }

        /**
         * FragmentManager.findFragment throws when the view is not inside a fragment, which turns
         * into null here.
         */
        private fun findFragment(view: View): LiveRoomFragment? =
            runCatching { androidx.fragment.app.FragmentManager.findFragment<LiveRoomFragment>(view) }.getOrNull()

        /** 侧栏滑入。 */
        @JvmStatic
        fun slideSidebarIn(f: LiveRoomFragment, view: View, offset: Float) {
            view.animate().translationX(offset).setDuration(250L).start()
        }

        /** 侧栏滑出后隐藏。 */
        @JvmStatic
        fun slideSidebarOut(f: LiveRoomFragment, view: View, offset: Float) {
            // The end action runs only after the 250 ms slide has finished.
            view.animate().translationX(offset).setDuration(250L).withEndAction(LiveRoomViewRunnable(view, f)).start()
        }

        /** 淡入显示。 */
        @JvmStatic
        fun fadeInView(view: View, f: LiveRoomFragment) {
            // Setting alpha to 0 before making the view visible keeps it from flashing at full
            // opacity before the fade.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(200L).start()
        }

        /** 隐藏。 */
        @JvmStatic
        fun hideView(view: View, f: LiveRoomFragment) {
            view.visibility = View.GONE
        }

        /** 关注按钮。 */
        @JvmStatic
        fun onFollowButtonClick(view: View, f: LiveRoomFragment) = toggleFollow(f)

        /** 关闭按钮：离开直播间。 */
        @JvmStatic
        fun onCloseButtonClick(view: View, f: LiveRoomFragment) = leaveRoom(f)

        /** 更多菜单：举报。 */
        @JvmStatic
        fun onPopupReportClick(popup: PopupWindow, f: LiveRoomFragment, view: View) {
            popup.dismiss()
            LiveReportActivity.start(f.requireContext(), f.roomId.toString(), f.anchorName)
        }

        /** 更多菜单：设置。 */
        @JvmStatic
        fun onPopupSettingsClick(popup: PopupWindow, f: LiveRoomFragment, view: View) {
            popup.dismiss()
            openMoreSettings(f)
        }

        /** 更多菜单：清屏。 */
        @JvmStatic
        fun onPopupOptionClick(popup: PopupWindow, f: LiveRoomFragment, view: View) {
            popup.dismiss()
            toggleClearScreen(f)
        }

        /** 把用户踢出房间。 */
        @JvmStatic
        fun kickUser(f: LiveRoomFragment, userId: Long): Any {
            val api = LiveRoomKickPostApi()
            api.setRoomId(f.roomId)
            api.setTargetUserId(userId)
            val request: BaseRequest = HttpRequestBuilder(f.act(), 1)
            request.setConfig(api)
            request.request(KickUserCallback(f.act()))
            return Unit
        }

        /** 更新在线人数。 */
        @JvmStatic
        fun updateOnlineCount(f: LiveRoomFragment, count: Int): Any {
            // Negative counts are ignored, so the last valid value stays on screen.
            if (count < 0) return Unit
            f.onlineCount = count.toLong()
            f.onlineCountView?.text = count.toString()
            return Unit
        }

        /** 侧栏点击某个房间：收起侧栏再进入。 */
        @JvmStatic
        fun onSidebarRoomClick(f: LiveRoomFragment, item: MoreLiveItem): Any {
            hideSidebar(f)
            return switchToRoom(f, item)
        }

        /** 进入另一个直播间。 */
        @JvmStatic
        fun switchToRoom(f: LiveRoomFragment, item: MoreLiveItem): Any {
            // Choosing the room already open does nothing.
            if (item.roomId == f.roomId) return Unit
            f.enterRoom(item)
            return Unit
        }

        /** 侧栏数据。 */
        @JvmStatic
        fun setMoreLiveItems(f: LiveRoomFragment, items: List<*>): Any {
            (f.moreLiveAdapter as MoreLiveAdapter).setData(items.filterIsInstance<MoreLiveItem>())
            return Unit
        }

        /** 公屏条目点击：房管和主播弹出管理菜单，其余打开资料卡。 */
        @JvmStatic
        fun onPublicMessageClick(f: LiveRoomFragment, message: LivePublicMessage, view: View): Any {
            // Spaces around the id are trimmed; ids that are not numbers, or not positive, do
            // nothing.
            val userId = message.userId.trim().toLongOrNull() ?: 0L
            if (userId <= 0L) return Unit
            // Staff who click another user get the moderation popup; the self check compares the
            // untrimmed userId.
            if (f.viewerRole != RoomRole.NORMAL && message.userId != f.selfUserId) {
                f.showUserPopup(userId, view)
            } else {
                f.openUserInfo(message.userId)
            }
            return Unit
        }

        /** 撤销房管（设为房管的接口不在本应用内）。 */
        @JvmStatic
        fun removeRoomAdmin(f: LiveRoomFragment, userId: Long, isAdmin: Boolean): Any {
            // Sends nothing when the target is not an admin.
            if (!isAdmin) return Unit
            val api = LiveRoomAdminDeleteApi()
            api.setRoomId(f.roomId)
            api.setTargetUserId(userId)
            val request: BaseRequest = HttpRequestImpl(f.act(), 0)
            request.setConfig(api)
            request.request(RemoveRoomAdminCallback(f.act(), null))
            return Unit
        }

        /** 公屏追加一批消息（超出上限时丢掉最早的）。 */
        @JvmStatic
        fun handleListUpdate(f: LiveRoomFragment, messages: List<*>) {
            if (f.isFinishing) return
            val adapter = f.screenAdapter as PublicScreenAdapter
            // Copies the current items and appends the new messages. With 195 shown and 10
            // arriving, the 205 are cut to subList(5, 205), keeping the newest 200.
            val all = ArrayList(adapter.items)
            all.addAll(messages.filterIsInstance<LivePublicMessage>())
            adapter.setData(if (all.size > MAX_PUBLIC_MESSAGES) all.subList(all.size - MAX_PUBLIC_MESSAGES, all.size) else all)
            f.handler.post(LiveRoomRunnable(f, 3))
        }

        /** 进房时的在线榜前几名：显示第一名头像。 */
        @JvmStatic
        fun onListLoaded(f: LiveRoomFragment, list: List<*>?, entry: RoomData.Entry) {
            // Results for a room other than the current one are ignored.
            if (f.isFinishing || entry.roomId != f.roomId) return
            val top = list?.filterIsInstance<OnlineTopEntry>()?.firstOrNull() ?: return
            // Shows the first entry's avatar, or the launcher icon when the avatar is empty.
            f.anchorAvatarView?.let { Glide.with(it).load(top.avatar.ifEmpty { null } ?: R.mipmap.launcher_ic).into(it) }
        }

        /** 推荐房间列表转成侧栏条目。 */
        @JvmStatic
        fun onRoomListLoaded(f: LiveRoomFragment, list: List<*>?) {
            if (f.isFinishing) return
            // The cover falls back to the anchor avatar and the name to the room title when the
            // nickname is empty; ids of 0 or less and the current room are dropped.
            val items = list.orEmpty().filterIsInstance<LiveRoomsApi.RoomItem>().map {
                MoreLiveItem(it.getEffectiveId(), it.anchorId, it.cover ?: it.anchorAvatar, it.anchorNickname.ifEmpty { it.title })
            }.filter { it.roomId > 0L && it.roomId != f.roomId }
            LiveRoomFunction(f, 4).invoke(items)
        }

        /** 连麦需要麦克风权限；拒绝时不申请。 */
        @JvmStatic
        fun handlePermissionsResult(f: LiveRoomFragment, granted: ArrayList<String>, denied: ArrayList<String>) {
            // Mic connect opens only when nothing was denied; otherwise a permission hint is
            // shown.
            if (denied.isEmpty()) f.openMicConnect() else ToastUtils.show(R.string.common_permission_fail_hint_1)
        }

        /** 底部栏：0 聊天，1 礼物，2 游戏，3 私信，4 更多。 */
        @JvmStatic
        fun onTabItemClick(f: LiveRoomFragment, position: Int, view: View) {
            // Any position other than 0 to 3 runs the more action.
            when (position) {
                0 -> LiveRoomClickAction(0, LiveRoomAltSupplier(f, 0)).onClick(view)
                // The gift panel task runs 100 ms after the tap.
                1 -> view.postDelayed(LiveRoomTaskRunnable(f, 4), 100L)
                2 -> LiveRoomClickAction(1, LiveRoomAltSupplier(f, 1)).onClick(view)
                3 -> LiveRoomClickAction(1, LiveRoomSupplier(f, 3)).onClick(view)
                else -> LiveRoomClickAction(1, LiveRoomAltSupplier(f, 2)).onClick(view)
            }
        }

        /** 禁言或解除禁言某个用户。 */
        @JvmStatic
        fun onUserStateChanged(f: LiveRoomFragment, userId: Long, mute: Boolean): Any {
            // Muting posts the mute; unmuting deletes it.
            val request: BaseRequest = if (mute) HttpRequestBuilder(f.act(), 1) else HttpRequestImpl(f.act(), 0)
            if (mute) {
                request.setConfig(LiveRoomMutePostApi().apply { setRoomId(f.roomId); setTargetUserId(userId) })
                request.request(MuteUserCallback(f.act(), null))
            } else {
                request.setConfig(LiveRoomMuteDeleteApi().apply { setRoomId(f.roomId); setTargetUserId(userId) })
                request.request(UnmuteUserCallback(f.act(), null))
            }
            return Unit
        }

        /** 房管与禁言列表都返回后弹出管理菜单。 */
        @JvmStatic
        fun `fetchModerationListsAndShowPopup$finishFetch`(
            remaining: Ref.IntRef,
            f: LiveRoomFragment,
            targetUserId: Long,
            adminIds: Ref.ObjectRef<Set<Long>>,
            muteIds: Ref.ObjectRef<Set<Long>>,
            anchorView: View,
            room: Long,
        ) {
            // Lowered once per finished list. The first reply leaves 1 and returns; the second
            // reaches 0 and opens the popup unless the page is finishing.
            remaining.element--
            if (remaining.element > 0 || f.isFinishing) return
            // The target's admin and mute flags come from the two fetched sets.
            showUserActionPopup(
                f.act(), anchorView, f.viewerRole, room, targetUserId,
                adminIds.element.contains(targetUserId), muteIds.element.contains(targetUserId),
                CallbackDispatcher(f, 6), LiveRoomPairAction(f, 1), LiveRoomFunction(f, 0),
            )
        }

        /** 各页共用的主线程 Handler。 */
        @JvmStatic
        fun createLazyValue(): Any = Handler(Looper.getMainLooper())
    }
}
