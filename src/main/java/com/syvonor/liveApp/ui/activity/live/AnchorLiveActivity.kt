/*
 * Drives the anchor's broadcast screen through three layers: setup (camera preview, title,
 * category), live, and ended. Going live runs the create room request, then the start request,
 * then StreamPusher.start with the returned push URL. After that the room socket is connected with
 * socketHandler, and the duration and online-count loops start on one main-thread handler.
 * stopLive undoes all of this and loads the session stats for the ended layer. Socket events feed
 * the public screen, gift animations, mic and co-host requests, and the PK state, whose fields are
 * shared with companion functions that take the activity as a.
 */
package com.syvonor.liveApp.ui.activity.live

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.camera.camera2.internal.compat.x_2
import androidx.camera.core.impl.a_2
import androidx.camera.core.impl.p0_2
import app.beauty.BeautyDialog
import app.beauty2.BeautyEffects
import app.beauty2.BeautySdkManager
import app.live.message.LivePublicMessage
import app.live.message.OnlineTopEntry
import app.live.request.BaseRequest
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.media.SvgaPlayQueue
import app.media.VapPlayQueue
import app.sytato.LiveRoomSocket
import app.sytato.LiveRoomWsMessage
import app.sytato.MessageHandler
import app.sytato.OnlineRankSocketListener
import app.sytato.PkEventParser
import app.sytato.SytaToParser
import app.sytato.SytatoInvite
import app.sytato.buildChatMessage
import app.sytato.buildGiftComboInfo
import app.sytato.buildGiftDisplayInfo
import app.sytato.buildGiftMessage
import app.sytato.buildUserEnterMessage
import app.ui.action.ToastUtils
import base.BaseDialog
import binding.lazyActivityView
import com.bumptech.glide.Glide
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.opensource.svgaplayer.SVGAImageView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LiveCategoriesApi
import com.syvonor.liveApp.http.api.live.LiveChatMessageApi
import com.syvonor.liveApp.http.api.live.LivePkAcceptApi
import com.syvonor.liveApp.http.api.live.LivePkCancelApi
import com.syvonor.liveApp.http.api.live.LivePkMultiCreateApi
import com.syvonor.liveApp.http.api.live.LivePkMultiReadyApi
import com.syvonor.liveApp.http.api.live.LivePkMultiTeamApi
import com.syvonor.liveApp.http.api.live.LivePkRandomApi
import com.syvonor.liveApp.http.api.live.LivePkRejectApi
import com.syvonor.liveApp.http.api.live.LiveRoomCreateApi
import com.syvonor.liveApp.http.api.live.LiveRoomOnlineApi
import com.syvonor.liveApp.http.api.live.LiveRoomStateApi
import com.syvonor.liveApp.http.api.live.LiveStartApi
import com.syvonor.liveApp.http.api.live.LiveStopApi
import com.syvonor.liveApp.http.api.live.LiveStopInfoApi
import com.syvonor.liveApp.http.api.live.LiveSytatoAnchorAcceptApi
import com.syvonor.liveApp.http.api.live.LiveSytatoAnchorCancelApi
import com.syvonor.liveApp.http.api.live.LiveSytatoAnchorRejectApi
import com.syvonor.liveApp.http.api.live.LiveSytatoUserAcceptApi
import com.syvonor.liveApp.http.api.live.LiveSytatoUserRejectApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.MmkvHolder
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.account.DelayedActionRunnable
import com.syvonor.liveApp.ui.activity.account.ProfileClickListener2
import com.syvonor.liveApp.ui.activity.ActivityDispatchFunction
import com.syvonor.liveApp.ui.adapter.PublicScreenAdapter
import com.syvonor.liveApp.ui.dialog.live.AnchorMoreDialog
import com.syvonor.liveApp.ui.dialog.live.AnchorSytatoInviteDialog
import com.syvonor.liveApp.ui.dialog.live.FanClubMembersDialog
import com.syvonor.liveApp.ui.dialog.live.LiveAudienceDialog
import com.syvonor.liveApp.ui.dialog.live.LiveCategoryDialog
import com.syvonor.liveApp.ui.dialog.live.LiveChatInputDialog
import com.syvonor.liveApp.ui.dialog.live.LiveDialogListener
import com.syvonor.liveApp.ui.dialog.live.LiveMessageDialog
import com.syvonor.liveApp.ui.dialog.live.MembershipMembersDialog
import com.syvonor.liveApp.ui.dialog.live.MicRequestDialog
import com.syvonor.liveApp.ui.dialog.live.PkCamp
import com.syvonor.liveApp.ui.dialog.live.PkDialogStyle
import com.syvonor.liveApp.ui.dialog.live.PkEntryDialogBuilder
import com.syvonor.liveApp.ui.dialog.live.PkInviteType
import com.syvonor.liveApp.ui.dialog.live.PkStateDialog
import com.syvonor.liveApp.ui.dialog.live.SelectGameDialog
import com.syvonor.liveApp.ui.dialog.live.StartPkDialog
import com.syvonor.liveApp.ui.dialog.live.StringResultListener
import com.syvonor.liveApp.ui.dialog.live.SytatoListDialog
import com.syvonor.liveApp.ui.dialog.live.UserInfoDialog
import com.syvonor.liveApp.ui.live.LiveRoomGameLauncher
import com.syvonor.liveApp.ui.live.showConfirmDialog
import com.syvonor.liveApp.widget.GiftMessageDisplayView
import com.syvonor.liveApp.widget.LuckyGiftFloatBannerView
import com.syvonor.liveApp.widget.PKProgressView
import com.syvonor.liveApp.widget.PlayerView
import com.tencent.qgame.animplayer.AnimView
import push.StreamPusher
import java.util.concurrent.Executors

/** Runs [block] once the PK dialog is gone. */
internal fun BaseDialog.setCallback(block: () -> Unit) =
    setOnDismissListener(android.content.DialogInterface.OnDismissListener { block() })

/**
 * 主播开播页：相机预览与美颜、创建并开始直播、公屏、PK、主播连麦、更多设置，下播后显示本场数据。
 * 推流本身是宿主能力（设备编码与推流服务器），这里经 [StreamPusher] 替身完成。
 */
class AnchorLiveActivity : AppActivity() {

    /** “更多”面板的各项操作。 */
    interface AnchorMoreCallback {
        /**
         * moreActions implements each of these and writes the new state back into the More
         * dialog's icons.
         */
        fun onBeauty()
        fun onFlipCamera()
        fun onFlash()
        fun onMirror()
        fun onFilter()
        fun onAllowMic()
        fun onEffect()
        fun onSelfMic()
    }

    /** 连麦列表弹窗持有的本页引用。 */
    class SytatoListener(@JvmField val owner: AnchorLiveActivity)

    /** PK 设置弹窗确认后回到本页。 */
    class z(@JvmField val owner: AnchorLiveActivity) {
        /**
         * Routes the PK entry dialog's confirm back to onPkEntryConfirmed on the owning activity.
         */
        fun onConfirm(builder: PkEntryDialogBuilder) = owner.onPkEntryConfirmed(builder)
    }

    // Stays 0 until the create request returns a positive room id. Most requests send it, and the
    // online and PK state refreshes skip while it is 0 or less.
    var currentRoomId = 0L
    var roomTitle = ""
    var categoryId = 0
    var categoryName = ""
    // True only between a successful push start and stopLive. It keeps durationTick and the online
    // refresh running, makes close and back ask for confirmation, and makes a second stopLive do
    // nothing.
    var isLive = false
    // Wall-clock milliseconds when streaming began; durationTick and the ended-page fallback
    // subtract it from the current time.
    var liveStartAt = 0L
    var frontCamera = true
    var mirrored = false
    var torchOn = false
    // When false, viewer mic requests from the socket are dropped and no dialog opens.
    var allowViewerMic = true
    var selfMicOn = true

    // Id and mode of the PK being set up or run. An incoming invite and pk_start write them, and
    // clearPkInvitePhaseIdsIfNotStarted zeroes them unless a PK is running.
    var currentPkId = 0L
    var currentPkMode = 0
    var pendingMultiPkHostRoomId = 0L
    var pkStarted = false
    // Absolute end time in wall-clock milliseconds; 0 means no countdown, and tickPk then returns
    // at once.
    var pkEndAtMs = 0L
    var pkLeftScore = 0L
    var pkRightScore = 0L
    // Non-null while waiting for the other anchor to agree. It blocks opening a new PK entry and
    // dims the bottom PK button to half opacity.
    var pkWaitingPeerAgreeDialog: BaseDialog? = null
    var pkIncomingDialog: BaseDialog? = null

    // Room id of an outgoing co-host invite; closeOutgoingInvite resets it to 0 together with its
    // dialog.
    var pendingAnchorInviteRoomId = 0L
    var outgoingAnchorSytatoDialog: BaseDialog? = null
    var onlineTopUsers: List<OnlineTopEntry> = emptyList()
    var categories: List<LiveCategoriesApi.CategoryItem> = emptyList()

    // Every view reference is nullable, so each use goes through ?. and a view missing from the
    // layout is skipped.
    private val previewView: PreviewView? by lazyActivityView(R.id.pusher_preview_view)
    private val setupLayer: View? by lazyActivityView(R.id.live_start)
    private val liveLayer: View? by lazyActivityView(R.id.live_root)
    private val endedLayer: View? by lazyActivityView(R.id.live_ended)
    private val titleInput: EditText? by lazyActivityView(R.id.et_room_title)
    private val categoryView: TextView? by lazyActivityView(R.id.tv_live_type)
    private val startButton: View? by lazyActivityView(R.id.btn_start_live)
    private val beautyButton: View? by lazyActivityView(R.id.ll_beauty)
    private val flipButton: View? by lazyActivityView(R.id.ll_flip)
    private val mirrorButton: View? by lazyActivityView(R.id.ll_mirror)
    private val beautyStatus: ImageView? by lazyActivityView(R.id.iv_status_beauty)
    private val closeButton: View? by lazyActivityView(R.id.iv_close)
    private val anchorAvatar: ImageView? by lazyActivityView(R.id.iv_anchor_avatar)
    private val anchorName: TextView? by lazyActivityView(R.id.tv_anchor_name)
    private val onlineCountView: TextView? by lazyActivityView(R.id.tv_room_online_count)
    private val durationView: TextView? by lazyActivityView(R.id.tv_live_duration)
    private val fanClubButton: View? by lazyActivityView(R.id.iv_fans_tips)
    private val memberButton: View? by lazyActivityView(R.id.btn_join)
    private val publicScreen: RecyclerView? by lazyActivityView(R.id.recycler_view)
    private val giftBanner: GiftMessageDisplayView? by lazyActivityView(R.id.gift_message_display)
    private val luckyBanner: LuckyGiftFloatBannerView? by lazyActivityView(R.id.lucky_gift_float)
    private val playGroupBanner: View? by lazyActivityView(R.id.play_group)
    private val playGroupAvatar: ImageView? by lazyActivityView(R.id.iv_pp_avatar)
    private val playGroupMessage: TextView? by lazyActivityView(R.id.tv_pp_message)
    private val pkContainer: View? by lazyActivityView(R.id.pk_progress_bar_container)
    private val pkProgress: PKProgressView? by lazyActivityView(R.id.pk_progress_bar)
    private val pkCountdown: TextView? by lazyActivityView(R.id.pk_countdown)
    private val pkResultOverlay: View? by lazyActivityView(R.id.pk_result_overlay)
    private val pkResultLeft: ImageView? by lazyActivityView(R.id.iv_pk_result_left)
    private val pkResultRight: ImageView? by lazyActivityView(R.id.iv_pk_result_right)
    private val pkRemoteSlot: View? by lazyActivityView(R.id.link_push_view_1)
    private val pkRemotePlayer: PlayerView? by lazyActivityView(R.id.link_play_view_1)
    private val chatButton: View? by lazyActivityView(R.id.btn_chat_input)
    private val bottomPk: View? by lazyActivityView(R.id.iv_bottom_pk)
    private val bottomGame: View? by lazyActivityView(R.id.iv_bottom_game)
    private val bottomMessage: View? by lazyActivityView(R.id.iv_bottom_message)
    private val bottomMore: View? by lazyActivityView(R.id.iv_bottom_more)
    private val linkButton: View? by lazyActivityView(R.id.btn_link)
    private val endedTitle: TextView? by lazyActivityView(R.id.tv_ended_title)
    private val endedDuration: TextView? by lazyActivityView(R.id.tv_ended_duration)
    private val endedViewers: TextView? by lazyActivityView(R.id.tv_ended_viewers)
    private val endedPoints: TextView? by lazyActivityView(R.id.tv_ended_points)
    private val endedGifters: TextView? by lazyActivityView(R.id.tv_ended_gifters)
    private val endedExit: View? by lazyActivityView(R.id.btn_ended_exit)

    // Every repeating and delayed task is posted on this main-thread handler. That way
    // removeCallbacksAndMessages(null) in stopLive and onDestroy stops the clock, the online
    // refresh, the PK countdown and any pending banner or overlay hide at once.
    private val handler = Handler(Looper.getMainLooper())
    private val pusher = StreamPusher()
    // Link type per requesting user id. It is recorded when a mic request arrives and removed when
    // the request is answered; a later request from the same user overwrites it.
    private val pendingMicLinkTypes = HashMap<Long, Int>()
    private val screenAdapter by lazy { PublicScreenAdapter(this) }
    // The factory is typed Any, so the cast restores SvgaPlayQueue. The view lookup inside it runs
    // only when the queue invokes its lambda.
    private val svgaQueue by lazy { getSvgaPlayerController(this) as SvgaPlayQueue }
    private val vapQueue by lazy { createLazyComponent(this) as VapPlayQueue }
    // Built on first use with currentRoomId as it is at that moment; later room id changes do not
    // reach an existing launcher.
    private val gameLauncher by lazy {
        LiveRoomGameLauncher(this, currentRoomId, UserInfoCache.loadUserInfo()?.id?.toLong() ?: 0L)
    }
    // Set by bindCamera. It is null before any bind and after a failed one, which turns torch
    // calls into no-ops.
    private var camera: Camera? = null
    private var beautyDialog: BeautyDialog? = null

    private val onlineRefresh = AnchorLiveRunnable(this, 0)
    private val pkTick = Runnable { tickPk() }
    // Re-posts itself every second while isLive is true. Once isLive turns false, the next run
    // returns without re-posting, which ends the loop.
    private val durationTick: Runnable = object : Runnable {
        override fun run() {
            if (!isLive) return
            // Elapsed whole seconds: 3725000 ms after liveStartAt gives 3725 for formatClock.
            durationView?.text = PkEventParser.formatClock(((System.currentTimeMillis() - liveStartAt) / 1000L).toInt())
            handler.postDelayed(this, 1000L)
        }
    }

    // Receives room socket events once startLive installs it with setListenerOwner; stopLive and
    // onDestroy set the owner back to null.
    private val socketHandler = object : MessageHandler {
        override fun onChat(message: LiveRoomWsMessage) = addPublic(message.buildChatMessage())
        override fun onBarrage(message: LiveRoomWsMessage) = addPublic(message.buildChatMessage())
        override fun onEnter(message: LiveRoomWsMessage) = addPublic(message.buildUserEnterMessage())
        // A gift updates three places: a line on the public screen, the gift banner's pending
        // queue, and the SVGA or VAP queue when the payload has a non-blank URL for it.
        override fun onGift(message: LiveRoomWsMessage) {
            addPublic(message.buildGiftMessage())
            giftBanner?.let {
                it.pendingGifts.addLast(message.buildGiftDisplayInfo())
                it.showNextGift()
            }
            message.data?.optString("svga_url")?.takeIf { it.isNotBlank() }?.let { svgaQueue.enqueue(it) }
            message.data?.optString("vap_url")?.takeIf { it.isNotBlank() }?.let { vapQueue.enqueue(it) }
        }
        override fun onGiftBroadcast(message: LiveRoomWsMessage) {
            // Combo broadcasts that fail to parse are dropped. Otherwise the lucky banner queues
            // the payload, and the play banner shows nickname, gift name and multiplier, for
            // example "x10", before sliding in.
            val payload = message.buildGiftComboInfo() ?: return
            luckyBanner?.enqueue(payload)
            playGroupMessage?.text = payload.nickname + " " + payload.giftName + " x" + payload.multiple
            playGroupAvatar?.let { Glide.with(it).load(payload.avatarUrl ?: R.mipmap.launcher_ic).into(it) }
            playGroupBanner?.let { animatePlayGroupPpBannerOnView(it, this@AnchorLiveActivity) }
        }
        override fun onOnlineTopUpdate(message: LiveRoomWsMessage) {
            val data = message.data ?: return
            val count = OnlineRankSocketListener.parseOnlineCount(data)
            // Only counts of 0 or more are shown. A missing top list ends the handler after the
            // count has been handled.
            if (count >= 0) onlineCountView?.text = count.toString()
            val list = OnlineRankSocketListener.parseOnlineTop(message)?.list ?: return
            runOnUiThread(x_2(12, this@AnchorLiveActivity, ArrayList(list)))
        }
        // Each PK event is passed on under the event names that onPkWsMessage switches on;
        // pk_team_update and pk_ready_update land in its else branch.
        override fun onPkInvite(message: LiveRoomWsMessage) = pk("pk_invite", message)
        override fun onPkReject(message: LiveRoomWsMessage) = pk("pk_reject", message)
        override fun onPkInviteTimeout(message: LiveRoomWsMessage) = pk("pk_invite_timeout", message)
        override fun onPkStart(message: LiveRoomWsMessage) = pk("pk_start", message)
        override fun onPkScore(message: LiveRoomWsMessage) = pk("pk_score", message)
        override fun onPkResult(message: LiveRoomWsMessage) = pk("pk_result", message)
        override fun onPkStop(message: LiveRoomWsMessage) = pk("pk_stop", message)
        override fun onPkTeamUpdate(message: LiveRoomWsMessage) = pk("pk_team_update", message)
        override fun onPkReadyUpdate(message: LiveRoomWsMessage) = pk("pk_ready_update", message)
        override fun onSytaToRequest(message: LiveRoomWsMessage) {
            val data = message.data ?: return
            // With viewer mic turned off in the More panel, the request is dropped before anything
            // is recorded.
            if (!allowViewerMic) return
            pendingMicLinkTypes[data.optLong("user_id")] = data.optInt("link_type", 1)
            MicRequestDialog(this@AnchorLiveActivity).apply {
                requesterName = data.optString("nickname")
                requesterAvatarUrl = data.optString("avatar")
                // link_type 2 marks a video request; any other value, including a missing one that
                // defaults to 1, does not.
                isVideo = data.optInt("link_type", 1) == 2
                host = SytatoInviteArgs(this@AnchorLiveActivity, data.optLong("user_id"), data.optInt("seat_index", -1))
                refresh()
            }.show()
        }
        override fun onAnchorSytaToInvite(message: LiveRoomWsMessage) {
            val data = message.data ?: return
            // The inviter's user id comes from data.user_id, falling back to the message's userId
            // and then to 0. The inviter's room id is stored as inviteId.
            val invite = SytatoInvite(
                userId = data.optLong("user_id", message.userId ?: 0L),
                inviteId = data.optLong("room_id", 0L),
                nickname = data.optString("nickname"),
                avatar = data.optString("avatar"),
            )
            AnchorSytatoInviteDialog(this@AnchorLiveActivity).apply {
                mode = AnchorSytatoInviteDialog.InviteMode.INCOMING
                title = invite.nickname
                coverUrl = invite.avatar
                callback = SytatoInviteListener(this@AnchorLiveActivity, invite)
            }.show()
        }
        override fun onAnchorSytaToAccepted(message: LiveRoomWsMessage) {
            // Passing 0 closes the outgoing invite dialog without a toast.
            closeOutgoingInvite(0)
            // A failed parse gives the player a null source; the remote slot is shown either way.
            pkRemotePlayer?.setVideoSource(SytaToParser.parseAccepted(message, currentRoomId, selfUserId())?.pullUrl)
            pkRemotePlayer?.start()
            pkRemoteSlot?.visibility = View.VISIBLE
        }
        override fun onAnchorSytaToRejected(message: LiveRoomWsMessage) = closeOutgoingInvite(0)
        override fun onAnchorSytaToCancel(message: LiveRoomWsMessage) = closeOutgoingInvite(0)
        override fun onAnchorSytaToLeft(message: LiveRoomWsMessage) {
            // The remote player is destroyed, not paused, and its slot is hidden.
            pkRemotePlayer?.onDestroy()
            pkRemoteSlot?.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_anchor_live

    // The page opens on the setup layer; the live and ended layers stay hidden until startLive and
    // showEnded switch to them.
    override fun initView() {
        publicScreen?.layoutManager = LinearLayoutManager(this)
        publicScreen?.adapter = screenAdapter
        publicScreen?.addOnItemTouchListener(PublicScreenAdapter.ParentTouchListener())
        screenAdapter.itemClickListener = { msg, view -> ActivityDispatchFunction(this, 6).invoke(msg, view) }
        setOnClickListener(
            startButton, beautyButton, flipButton, mirrorButton, closeButton, categoryView, chatButton, bottomPk,
            bottomGame, bottomMessage, bottomMore, onlineCountView, fanClubButton, memberButton, linkButton, endedExit,
        )
        pkRemoteSlot?.setOnClickListener(ProfileClickListener2(2))
        val self = UserInfoCache.loadUserInfo()
        anchorName?.text = self?.nickname.orEmpty()
        anchorAvatar?.let { Glide.with(it).load(self?.avatar ?: R.mipmap.launcher_ic).into(it) }
        liveLayer?.visibility = View.GONE
        endedLayer?.visibility = View.GONE
        setupLayer?.visibility = View.VISIBLE
        refreshBottomPkButtonState()
    }

    // The camera preview binds only after the permission check reports the camera granted, so
    // nothing touches the camera before that.
    override fun initData() {
        BeautySdkManager.initialize(this)
        requestLivePermissions()
        loadCategories()
    }

    /** 读取开播分类，按排序值排好，供分类弹窗使用。 */
    private fun loadCategories() {
        val request: BaseRequest = HttpRequestImpl(this, 1)
        request.setConfig(LiveCategoriesApi())
        request.request(object : HttpCallbackProxy<HttpData<LiveCategoriesApi.CategoryList>>(this) {
            override fun onHttpSuccess(data: HttpData<LiveCategoriesApi.CategoryList>) {
                // Until this succeeds, categories is empty and the picker opens with no entries; a
                // failed request leaves it empty.
                categories = data.data.orEmpty().sortedWith(CategoryNameComparator())
            }
        })
    }

    private fun showCategoryPicker() = LiveCategoryDialog(this).apply {
        host = CallbackDispatcher(this@AnchorLiveActivity, 0)
        adapter.setData(categories)
    }.show()

    override fun onTitleClick(titleBar: TitleBar?) = Unit

    override fun onRightClick(titleBar: TitleBar?) = Unit

    override fun onClick(view: View) {
        // Dispatches on view id, so this one handler serves every view registered in initView.
        when (view.id) {
            R.id.btn_start_live -> createAndStartLive()
            R.id.ll_beauty -> openBeauty()
            R.id.ll_flip -> flipCamera()
            R.id.ll_mirror -> toggleMirror()
            R.id.tv_live_type -> showCategoryPicker()
            // While live, closing asks first. Before going live, or once the ended page shows, it
            // simply finishes.
            R.id.iv_close -> if (isLive) confirmStopLive() else finish()
            R.id.btn_chat_input -> LiveChatInputDialog(this).apply {
                // Input is trimmed and blank input sends nothing, so "  hi " goes out as "hi".
                listener = StringResultListener { text -> text?.trim()?.takeIf { it.isNotEmpty() }?.let { sendChat(it) } }
            }.show()
            R.id.iv_bottom_pk -> openPkEntry()
            R.id.iv_bottom_game -> gameLauncher.showDialog(SelectGameDialog(this).apply {
                presenter = p0_2(gameLauncher, 0)
                refreshData()
            })
            R.id.iv_bottom_message -> LiveMessageDialog(this).show()
            // The More dialog is seeded with the current torch, viewer-mic and own-mic states
            // before its icons refresh.
            R.id.iv_bottom_more -> AnchorMoreDialog(this).apply {
                lightningOn = torchOn
                micOn = allowViewerMic
                selfMicOn = this@AnchorLiveActivity.selfMicOn
                moreCallback = moreActions(this)
                refreshStatusIcons()
            }.show()
            R.id.tv_room_online_count -> LiveAudienceDialog.Builder(this).apply { roomId = currentRoomId }.show()
            R.id.iv_fans_tips -> FanClubMembersDialog(this).apply { clubId = selfUserId() }.show()
            R.id.btn_join -> MembershipMembersDialog(this).apply { clubId = selfUserId() }.show()
            R.id.btn_link -> showAnchorSytatoPkInviteDialog2(this, null)
            R.id.btn_ended_exit -> finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_LIVE_PERMISSIONS) return
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        // Each permission is sorted by its own result; a missing result entry counts as denied.
        permissions.forEachIndexed { i, p -> if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(p) else denied.add(p) }
        // The second argument is 0 when everything was granted and 1 otherwise.
        AnchorLiveListListener(this, if (denied.isEmpty()) 0 else 1).onResult(granted, denied)
    }

    override fun onDestroy() {
        // Teardown runs in this order: pending handler tasks, then the socket listener and
        // connection, then the pusher, then the remote player.
        handler.removeCallbacksAndMessages(null)
        LiveRoomSocket.setListenerOwner(null, this)
        LiveRoomSocket.disconnect(this)
        pusher.stop()
        pkRemotePlayer?.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (isLive) confirmStopLive() else super.onBackPressed()
    }

    // ── 权限与相机 ──

    private fun requestLivePermissions() {
        // Only missing permissions are requested. If none are missing, the result path runs at
        // once with both permissions reported as granted.
        val needed = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val missing = needed.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            AnchorLiveListListener(this, 0).onResult(ArrayList(needed.toList()), ArrayList<String>())
        } else {
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), REQUEST_LIVE_PERMISSIONS)
        }
    }

    /** 用 CameraX 打开预览。 */
    fun bindCamera() {
        val view = previewView ?: return
        val future = ProcessCameraProvider.getInstance(this)
        // The provider arrives asynchronously. The listener runs on the main executor and returns
        // early if the page is finishing by then.
        future.addListener({
            if (isFinishing) return@addListener
            val provider = runCatching { future.get() }.getOrNull() ?: return@addListener
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(view.surfaceProvider)
            val selector = if (frontCamera) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
            // unbindAll releases the previous binding, so each call, a flip included, leaves only
            // the newly selected camera bound.
            provider.unbindAll()
            // A failed bind leaves camera null; the torch line and later torch toggles then do
            // nothing.
            camera = runCatching { provider.bindToLifecycle(this, selector, preview) }.getOrNull()
            // The torch lights only on the back camera: torchOn true with frontCamera true still
            // passes false.
            camera?.cameraControl?.enableTorch(torchOn && !frontCamera)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun flipCamera() {
        frontCamera = !frontCamera
        bindCamera()
    }

    private fun toggleMirror() {
        mirrored = !mirrored
        // A scale of -1 flips only the on-screen preview view horizontally.
        previewView?.scaleX = if (mirrored) -1f else 1f
    }

    private fun openBeauty() {
        // The beauty dialog is created on the first opening and reused on later ones.
        val dialog = beautyDialog ?: BeautyDialog(this).also {
            it.anchorActivity = this
            beautyDialog = it
        }
        beautyStatus?.isSelected = true
        dialog.show()
        // Posted after show, with the tab index saved under anchor_beauty_tab, or 0 when nothing
        // is saved.
        handler.post(DelayedActionRunnable(MmkvHolder.mmkv().decodeInt("anchor_beauty_tab", 0), this))
    }

    private fun moreActions(dialog: AnchorMoreDialog) = object : AnchorMoreCallback {
        override fun onBeauty() = openBeauty()
        override fun onFlipCamera() = flipCamera()
        override fun onFlash() {
            torchOn = !torchOn
            camera?.cameraControl?.enableTorch(torchOn)
            dialog.lightningOn = torchOn
            dialog.refreshStatusIcons()
        }
        override fun onMirror() = toggleMirror()
        override fun onFilter() = openBeauty()
        override fun onAllowMic() {
            allowViewerMic = !allowViewerMic
            dialog.micOn = allowViewerMic
            dialog.refreshStatusIcons()
        }
        override fun onEffect() {
            val mmkv = MmkvHolder.mmkv()
            // The effect flag defaults to true, so the first tap stores false.
            mmkv.encode("anchor_effect_enabled", !mmkv.decodeBool("anchor_effect_enabled", true))
            dialog.refreshStatusIcons()
        }
        override fun onSelfMic() {
            selfMicOn = !selfMicOn
            // The pusher's mute state is always the inverse of selfMicOn.
            pusher.setMute(!selfMicOn)
            dialog.selfMicOn = selfMicOn
            dialog.refreshStatusIcons()
        }
    }

    // ── 开播与下播 ──

    private fun selfUserId(): Long = UserInfoCache.loadUserInfo()?.id?.toLong() ?: 0L

    private fun createAndStartLive() {
        val title = titleInput?.text?.toString()?.trim().orEmpty()
        if (title.isEmpty()) {
            // An empty title shows the input's hint as a toast and stops. The category is checked
            // only once a title is present.
            ToastUtils.show(titleInput?.hint ?: "")
            return
        }
        // With no category chosen yet, the picker opens instead of the room being created.
        if (categoryId <= 0) {
            showCategoryPicker()
            return
        }
        roomTitle = title
        // The loading dialog stays up across both requests. Every exit of the create and start
        // callbacks hides it.
        showLoadingDialog()
        val api = LiveRoomCreateApi()
        api.setTitle(title)
        // The cover is the anchor's own avatar, or empty when no user info is cached.
        api.setCover(UserInfoCache.loadUserInfo()?.avatar.orEmpty())
        api.setCategoryId(categoryId)
        val request: BaseRequest = HttpRequestBuilder(this, 1)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<LiveRoomCreateApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<LiveRoomCreateApi.Bean>) {
                // A missing or non-positive room id stops here, so currentRoomId is only set once
                // the id is valid.
                val roomId = data.data?.getRoomId() ?: 0
                if (roomId <= 0) {
                    hideLoadingDialog()
                    ToastUtils.show(R.string.live_room_id_invalid)
                    return
                }
                currentRoomId = roomId.toLong()
                startLive(roomId)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                hideLoadingDialog()
            }
        })
    }

    private fun startLive(roomId: Int) {
        val api = LiveStartApi()
        api.setRoomId(roomId)
        val request: BaseRequest = HttpRequestBuilder(this, 1)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<LiveStartApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<LiveStartApi.Bean>) {
                hideLoadingDialog()
                if (isFinishing) return
                val pushUrl = data.data?.pushUrl.orEmpty()
                // If the server gives no push URL or the pusher fails to start, the page stays on
                // setup with isLive false.
                if (pushUrl.isEmpty() || !pusher.start(pushUrl)) {
                    ToastUtils.show(R.string.live_room_no_active_room)
                    return
                }
                isLive = true
                liveStartAt = System.currentTimeMillis()
                setupLayer?.visibility = View.GONE
                liveLayer?.visibility = View.VISIBLE
                // The socket listener is installed before connecting. The duration and online
                // loops start only now, after isLive is true, since both stop when it is false.
                LiveRoomSocket.setListenerOwner(socketHandler, this@AnchorLiveActivity)
                LiveRoomSocket.connect(currentRoomId, null, this@AnchorLiveActivity)
                handler.post(durationTick)
                handler.post(onlineRefresh)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                hideLoadingDialog()
            }
        })
    }

    private fun confirmStopLive() {
        showConfirmDialog(this, "确定要结束直播吗？", "结束直播", { stopLive() })
    }

    /** 下播：停止推流、断开房间连接，再读取本场数据。 */
    fun stopLive() {
        // Guards against repeated calls: only the first call while live tears anything down.
        if (!isLive) return
        isLive = false
        pusher.stop()
        pkRemotePlayer?.onDestroy()
        // Local teardown happens before the stop request, so streaming ends even if the server
        // call fails.
        handler.removeCallbacksAndMessages(null)
        LiveRoomSocket.setListenerOwner(null, this)
        LiveRoomSocket.disconnect(this)
        val api = LiveStopApi()
        api.setRoomId(currentRoomId.toInt())
        val request: BaseRequest = HttpRequestBuilder(this, 1)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            // The ended page is loaded whether the stop request succeeds or fails.
            override fun onHttpSuccess(data: HttpData<Any>) = loadStopInfo()

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                loadStopInfo()
            }
        })
    }

    private fun loadStopInfo() {
        val api = LiveStopInfoApi()
        api.setRoomId(currentRoomId.toInt())
        val request: BaseRequest = HttpRequestImpl(this, 1)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<LiveStopInfoApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<LiveStopInfoApi.Bean>) {
                showEnded(data.data)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // On failure the ended page still shows, with a locally derived duration and zero
                // or empty stats.
                showEnded(null)
            }
        })
    }

    private fun showEnded(bean: LiveStopInfoApi.Bean?) {
        if (isFinishing) return
        liveLayer?.visibility = View.GONE
        endedLayer?.visibility = View.VISIBLE
        endedTitle?.text = roomTitle
        // The server's duration wins. Without it the local clock is used: liveStartAt 1000000 and
        // a current time of 1330000 give 330 seconds.
        val seconds = bean?.durationSeconds ?: ((System.currentTimeMillis() - liveStartAt) / 1000L).toInt()
        endedDuration?.text = PkEventParser.formatClock(seconds)
        endedViewers?.text = bean?.viewersText.orEmpty()
        endedPoints?.text = (bean?.revenue ?: 0L).toString()
        endedGifters?.text = (bean?.giftUserCount ?: 0).toString()
    }

    private fun sendChat(text: String) {
        val api = LiveChatMessageApi()
        api.setTypeToChat()
        api.setRoomId(currentRoomId)
        api.resetToId()
        api.setContent(text)
        val request: BaseRequest = HttpRequestBuilder(this, 1)
        request.setConfig(api)
        // The sent text is not added to the public screen here; handling the answer is left to
        // ChatSendCallback.
        request.request(ChatSendCallback(this))
    }

    private fun addPublic(message: LivePublicMessage?) {
        if (message == null || isFinishing) return
        // The list is copied and the new line appended. Past MAX_PUBLIC_MESSAGES only the newest
        // lines are kept, so 201 lines become subList(1, 201).
        val all = ArrayList(screenAdapter.items)
        all.add(message)
        screenAdapter.setData(if (all.size > MAX_PUBLIC_MESSAGES) all.subList(all.size - MAX_PUBLIC_MESSAGES, all.size) else all)
        // Scrolls after every append so the newest line stays visible.
        PublicScreenAdapter.ScrollHelper.scrollToBottom(publicScreen)
    }

    // ── PK ──

    private fun pk(type: String, message: LiveRoomWsMessage) = runOnUiThread(a_2(this, type, message, 6))

    private fun openPkEntry() {
        // While a PK runs, the PK button offers to end it instead of starting another.
        if (pkStarted) {
            showConfirmDialog(this, "确定要结束PK吗？", "结束PK", { stopPk() })
            return
        }
        // While waiting for a peer to agree, taps on the PK button are ignored.
        if (pkWaitingPeerAgreeDialog != null) return
        PkEntryDialogBuilder(this).apply { callback = z(this@AnchorLiveActivity) }.show()
    }

    /** PK 设置确认：单人 PK 选对手，团战先创建多人 PK。 */
    fun onPkEntryConfirmed(builder: PkEntryDialogBuilder) {
        // The entry dialog is dismissed first in both branches.
        builder.dismiss()
        if (builder.mode == PkDialogStyle.PERSONAL) {
            showPkInviteDialog2(this, null)
            return
        }
        // Camp RED maps to team 2 and any other camp to team 1. The create request uses PK mode 2
        // and the chosen duration in seconds.
        val team = if (builder.camp == PkCamp.RED) 2 else 1
        val api = LivePkMultiCreateApi()
        api.setPkMode(2)
        api.setDuration(builder.duration.seconds)
        api.setRoomId(currentRoomId)
        api.setTeam(team)
        val request: BaseRequest = HttpRequestBuilder(this, 1)
        request.setConfig(api)
        // PkRequestCallback receives the mode, room id and team used for this create request.
        request.request(PkRequestCallback(this, 2, currentRoomId, team))
    }

    private fun stopPk() {
        // Local PK state is reset right after the cancel request goes out, without waiting for its
        // answer.
        requestPkCancel()
        pkStarted = false
        pkEndAtMs = 0L
        pkContainer?.visibility = View.GONE
        refreshBottomPkButtonState()
    }

    fun requestPkCancel() {
        val api = LivePkCancelApi()
        api.setRoomId(currentRoomId)
        val request: BaseRequest = HttpRequestBuilder(this, 1)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpSuccess(data: HttpData<Any>) {
                // The ids are cleared only if no PK is marked as running when the answer arrives.
                clearPkInvitePhaseIdsIfNotStarted()
                refreshBottomPkButtonState()
            }
        })
    }

    /** 团战：先报队伍，成功后再报准备。 */
    fun submitMultiPkTeamThenReady(pkId: Long, pkMode: Int, team: Int) {
        val teamApi = LivePkMultiTeamApi()
        teamApi.setPkId(pkId)
        teamApi.setTeam(team)
        val request: BaseRequest = HttpRequestBuilder(this, 1)
        request.setConfig(teamApi)
        request.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpSuccess(data: HttpData<Any>) {
                // A stale team response is dropped. If the page is finishing, or the current PK id
                // or mode changed since the request, ready is not sent for the old PK.
                if (isFinishing || currentPkId != pkId || currentPkMode != pkMode) return
                val readyApi = LivePkMultiReadyApi()
                readyApi.setPkId(pkId)
                readyApi.markReady()
                val ready: BaseRequest = HttpRequestBuilder(this@AnchorLiveActivity, 1)
                ready.setConfig(readyApi)
                ready.request(object : HttpCallbackProxy<HttpData<Any>>(this@AnchorLiveActivity) {})
            }
        })
    }

    fun clearPkInvitePhaseIdsIfNotStarted() {
        // Invite-phase ids survive while a PK runs; otherwise all three go back to 0.
        if (pkStarted) return
        currentPkId = 0L
        currentPkMode = 0
        pendingMultiPkHostRoomId = 0L
    }

    fun refreshBottomPkButtonState() {
        // The button has three looks: a running PK shows it selected at full opacity, waiting for
        // a peer shows it selected at half opacity, and idle shows it unselected at full opacity.
        val active = pkStarted || pkWaitingPeerAgreeDialog != null
        bottomPk?.isSelected = active
        bottomPk?.alpha = if (pkWaitingPeerAgreeDialog != null) 0.5f else 1f
    }

    private fun tickPk() {
        // Stops when no PK runs or no end time is set.
        if (!pkStarted || pkEndAtMs <= 0L) return
        val seconds = PkEventParser.remainingSeconds(pkEndAtMs)
        pkCountdown?.text = PkEventParser.formatClock(seconds)
        // Re-posts once a second while the remaining seconds are above 0. The zero reading is
        // shown once, and then the loop ends.
        if (seconds > 0) handler.postDelayed(pkTick, 1000L)
    }

    private fun showIncomingPk(message: LiveRoomWsMessage) {
        val data = message.data ?: return
        // The incoming invite sets the current PK id and mode before any answer is sent; the mode
        // defaults to 1.
        currentPkId = data.optLong("pk_id", 0L)
        currentPkMode = data.optInt("pk_mode", 1)
        // A newer invite replaces any incoming dialog that is still open.
        pkIncomingDialog?.dismiss()
        pkIncomingDialog = PkStateDialog(this).apply {
            state = PkInviteType.INVITE
            peerName = data.optString("anchor_nickname")
            avatarUrl = data.optString("anchor_avatar")
            setListener(object : LiveDialogListener {
                override fun onConfirm(dialog: BaseDialog) = AnchorLivePkListener(this@AnchorLiveActivity, 0).onAction(dialog)
                override fun onCancel(dialog: BaseDialog) = AnchorLivePkListener(this@AnchorLiveActivity, 1).onAction(dialog)
            })
            refreshData()
        }.dialog
    }

    private fun closeOutgoingInvite(toastRes: Int) {
        outgoingAnchorSytatoDialog?.dismiss()
        outgoingAnchorSytatoDialog = null
        pendingAnchorInviteRoomId = 0L
        // toastRes 0 closes silently; any other value is shown as a string-resource toast.
        if (toastRes != 0) ToastUtils.show(toastRes)
    }

    // ── 主播连麦 ──

    fun requestAnchorSytatoCancel(targetRoomId: Long) {
        val api = LiveSytatoAnchorCancelApi()
        api.setRoomId(currentRoomId)
        api.setTargetRoomId(targetRoomId)
        val request: BaseRequest = HttpRequestBuilder(this, 1)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            // Only a successful cancel closes the outgoing invite dialog.
            override fun onHttpSuccess(data: HttpData<Any>) = closeOutgoingInvite(0)
        })
    }

    fun requestAnchorSytatoAccept(inviterAnchorId: Long, inviterRoomId: Long) {
        val api = LiveSytatoAnchorAcceptApi()
        api.setRoomId(currentRoomId)
        api.setInviterAnchorId(inviterAnchorId)
        api.setInviterRoomId(inviterRoomId)
        val request: BaseRequest = HttpRequestBuilder(this, 1)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpSuccess(data: HttpData<Any>) {
                // Accepting shows the remote slot; the finishing check keeps a closing page's
                // views untouched.
                if (!isFinishing) pkRemoteSlot?.visibility = View.VISIBLE
            }
        })
    }

    fun requestAnchorSytatoReject(inviterRoomId: Long) {
        val api = LiveSytatoAnchorRejectApi()
        api.setRoomId(currentRoomId)
        api.setTargetRoomId(inviterRoomId)
        val request: BaseRequest = HttpRequestBuilder(this, 1)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<Any>>(this) {})
    }

    /** 观众连麦申请：接受或拒绝。 */
    fun answerUserMic(args: SytatoInviteArgs, accept: Boolean) {
        val request: BaseRequest = HttpRequestBuilder(this, 1)
        // The recorded link type is removed whether the request is accepted or rejected, and
        // defaults to 1 when none was recorded.
        val linkType = pendingMicLinkTypes.remove(args.inviteId) ?: 1
        if (accept) {
            val api = LiveSytatoUserAcceptApi()
            api.setRoomId(currentRoomId)
            api.setUserId(args.inviteId)
            api.setLinkType(linkType)
            request.setConfig(api)
        } else {
            val api = LiveSytatoUserRejectApi()
            api.setRoomId(currentRoomId)
            api.setUserId(args.inviteId)
            request.setConfig(api)
        }
        request.request(object : HttpCallbackProxy<HttpData<Any>>(this) {})
    }

    // ── 美颜回调（BeautyDialog）──

    fun onBeautyValue(id: Int, ratio: Float) = runBeautyTask { AnchorLiveTripleSupplier(this, id, 1, ratio).invoke() }

    // Every beauty callback wraps its work in runBeautyTask, so it runs on the single beauty
    // thread and is dropped while the SDK is not ready.
    fun onFilterSelected(id: Int, ratio: Float) = runBeautyTask { AnchorLiveMultiSupplier(this, id, id, ratio, 2).invoke() }

    fun onStickerSelected(id: Int) = runBeautyTask { BeautyEffects.applySticker(id) }

    fun onReshapeSelected(previousId: Int, id: Int, ratio: Float) =
        runBeautyTask { AnchorLiveMultiSupplier(this, previousId, id, ratio, 1).invoke() }

    fun onMakeupLipLiteSelected(previousId: Int, id: Int, ratio: Float) =
        runBeautyTask { AnchorLiveMultiSupplier(this, previousId, id, ratio, 0).invoke() }

    fun onMakeupBlushLiteSelected(previousId: Int, id: Int, ratio: Float) =
        runBeautyTask { AnchorLiveSupplier(this, previousId, id, ratio, 1).invoke() }

    fun onStyleFilterSelected(previousId: Int, id: Int, ratio: Float) =
        runBeautyTask { AnchorLiveMultiSupplier(this, previousId, id, ratio, 3).invoke() }

    fun onStyleMakeupSelected(previousId: Int, id: Int, ratio: Float) =
        runBeautyTask { AnchorLiveSupplier(this, previousId, id, ratio, 0).invoke() }

    companion object {
        private const val REQUEST_LIVE_PERMISSIONS = 1001
        /**
         * Interval of the online count refresh loop, 30 seconds.
         */
        private const val ONLINE_REFRESH_MS = 30_000L
        /**
         * Upper bound on the lines kept on the public screen.
         */
        private const val MAX_PUBLIC_MESSAGES = 200

        /** 美颜渲染在单独的线程上执行。 */
        private val beautyExecutor = Executors.newSingleThreadExecutor()

        /** 在美颜线程执行任务；资源未就绪时丢弃。 */
        @JvmStatic
        fun runBeautyTask(task: () -> Any?) {
            // Tasks submitted before the SDK is ready are lost, not queued. Exceptions inside a
            // task are caught, so the executor goes on running later tasks.
            if (!BeautySdkManager.isReady) return
            beautyExecutor.execute { runCatching { task.invoke() } }
        }

        @JvmStatic
        fun handleBeautyItemSelected(a: AnchorLiveActivity, previousId: Int, id: Int, ratio: Float): Any {
            // previousId and the activity are ignored; only the new filter id and its strength are
            // applied.
            BeautyEffects.applyFilter(id, ratio)
            return Unit
        }

        @JvmStatic
        fun handleReshapeSelected(a: AnchorLiveActivity, previousId: Int, id: Int, ratio: Float): Any {
            BeautyEffects.applyBeautyValue(ratio, id)
            return Unit
        }

        @JvmStatic
        fun dispatchStyleFilterSelected(a: AnchorLiveActivity, previousId: Int, id: Int, ratio: Float): Any {
            BeautyEffects.applyFilterStyle(false, previousId, id, ratio)
            return Unit
        }

        @JvmStatic
        fun forwardMakeupLipLiteSelected(a: AnchorLiveActivity, previousId: Int, id: Int, ratio: Float): Any {
            BeautyEffects.applyLipstick(previousId, id, ratio)
            return Unit
        }

        @JvmStatic
        fun forwardStyleMakeupSelected(a: AnchorLiveActivity, previousId: Int, id: Int, ratio: Float): Any {
            BeautyEffects.applyMakeupStyle(false, previousId, id, ratio)
            return Unit
        }

        @JvmStatic
        fun onMakeupBlushLiteValueSelected(a: AnchorLiveActivity, previousId: Int, id: Int, ratio: Float): Any {
            BeautyEffects.applyBlusher(false, previousId, id, ratio)
            return Unit
        }

        /** 美颜强度档位变化：记住并应用。 */
        @JvmStatic
        fun handleBeautyLevelChanged(a: AnchorLiveActivity, id: Int, ratio: Float): Any {
            // The ratio is saved per id before being applied; id 3, for example, is stored under
            // anchor_beauty_3.
            MmkvHolder.mmkv().encode("anchor_beauty_$id", ratio)
            BeautyEffects.applyBeautyValue(ratio, id)
            return Unit
        }

        @JvmStatic
        fun onBeautyValueChanged(a: AnchorLiveActivity, id: Int, ratio: Float): Any {
            BeautyEffects.applyBeautyValue(ratio, id)
            return Unit
        }

        /** 美颜面板打开后切到指定分页。 */
        @JvmStatic
        fun `lambda$initBeauty$10`(position: Int, a: AnchorLiveActivity) {
            // Does nothing if the beauty dialog has never been created.
            a.beautyDialog?.selectTab(position)
        }

        /** 点击对方画面：提示对方主播信息。 */
        @JvmStatic
        fun `lambda$onPkRemoteSlotClick$21`(view: View) {
            ToastUtils.show(R.string.live_pk_item_action)
        }

        /** 相机和麦克风都已授权：打开预览。 */
        @JvmStatic
        fun startLivePreviewAfterPermissions(a: AnchorLiveActivity, granted: ArrayList<*>, denied: ArrayList<*>) {
            // When both permissions are granted this binds once. With a denial it binds here and
            // again inside handleLivePermissionsResult, and the second bind replaces the first
            // through unbindAll.
            if (granted.contains(Manifest.permission.CAMERA)) a.bindCamera()
            if (denied.isNotEmpty()) handleLivePermissionsResult(a, granted, denied)
        }

        /** 有权限被拒：相机可用时仍预览，否则无法开播。 */
        @JvmStatic
        fun handleLivePermissionsResult(a: AnchorLiveActivity, granted: ArrayList<*>, denied: ArrayList<*>) {
            if (granted.contains(Manifest.permission.CAMERA)) a.bindCamera()
            if (denied.isNotEmpty()) {
                ToastUtils.show(R.string.common_permission_fail_hint_1)
                // A denied microphone only shows the hint; a denied camera also disables the start
                // button.
                if (denied.contains(Manifest.permission.CAMERA)) a.startButton?.isEnabled = false
            }
        }

        @JvmStatic
        fun onLiveCategoryPicked(a: AnchorLiveActivity, id: Int, name: String): Any {
            // A pick sets the id that createAndStartLive checks, along with the stored name and
            // the on-screen label.
            a.categoryId = id
            a.categoryName = name
            a.categoryView?.text = name
            return Unit
        }

        /** 在线榜前几名。 */
        @JvmStatic
        fun handleUserList(a: AnchorLiveActivity, list: ArrayList<*>) {
            // Elements that are not OnlineTopEntry are dropped. An empty list leaves the avatar as
            // it was, and an empty avatar string shows the launcher icon.
            a.onlineTopUsers = list.filterIsInstance<OnlineTopEntry>()
            val first = a.onlineTopUsers.firstOrNull() ?: return
            a.playGroupAvatar?.let { Glide.with(it).load(first.avatar.ifEmpty { null } ?: R.mipmap.launcher_ic).into(it) }
        }

        /** 刷新在线人数，每 30 秒一次。 */
        @JvmStatic
        fun refreshAnchorRoomOnlineCount2(a: AnchorLiveActivity) {
            // Returns before re-posting when not live or without a room, and that is what ends
            // this 30-second loop.
            if (!a.isLive || a.currentRoomId <= 0L) return
            val api = LiveRoomOnlineApi()
            api.setRoomId(a.currentRoomId)
            api.setPage(1)
            // One row per page is enough because only the total count is read.
            api.setPageSize(1)
            val request: BaseRequest = HttpRequestImpl(a, 1)
            request.setConfig(api)
            request.request(object : HttpCallbackProxy<HttpData<LiveRoomOnlineApi.Bean>>(a) {
                override fun onHttpSuccess(data: HttpData<LiveRoomOnlineApi.Bean>) {
                    a.onlineCountView?.text = (data.data?.getTotalCount() ?: 0).toString()
                }
            })
            // The next refresh is scheduled at once, whether or not this request succeeds.
            a.handler.postDelayed(a.onlineRefresh, ONLINE_REFRESH_MS)
        }

        /** 房间 WebSocket 的 PK 事件。 */
        @JvmStatic
        fun onPkWsMessage(a: AnchorLiveActivity, type: String, message: LiveRoomWsMessage) {
            // Events that arrive while the page is finishing are ignored.
            if (a.isFinishing) return
            when (type) {
                "pk_invite" -> a.showIncomingPk(message)
                "pk_reject", "pk_invite_timeout" -> {
                    // Reject and timeout end the waiting state: the dialog closes, the invite ids
                    // are cleared unless a PK runs, the button refreshes, and a toast shows.
                    a.pkWaitingPeerAgreeDialog?.dismiss()
                    a.pkWaitingPeerAgreeDialog = null
                    a.clearPkInvitePhaseIdsIfNotStarted()
                    a.refreshBottomPkButtonState()
                    ToastUtils.show(R.string.live_pk_cancel_short)
                }
                "pk_start" -> {
                    // pk_start without data is ignored. Otherwise the PK id keeps its old value
                    // when the payload has none.
                    val data = message.data ?: return
                    a.pkWaitingPeerAgreeDialog?.dismiss()
                    a.pkWaitingPeerAgreeDialog = null
                    a.pkStarted = true
                    a.currentPkId = data.optLong("pk_id", a.currentPkId)
                    val endAt = data.optLong("end_at_ms", 0L)
                    // end_at_ms wins when positive. Otherwise the end is the duration in seconds
                    // from now, so a duration of 300 gives now plus 300000 ms, and a missing
                    // duration gives the current time.
                    a.pkEndAtMs = if (endAt > 0L) endAt else System.currentTimeMillis() + data.optInt("duration", 0) * 1000L
                    a.pkLeftScore = 0L
                    a.pkRightScore = 0L
                    a.pkProgress?.setScores(0L, 0L)
                    a.pkContainer?.visibility = View.VISIBLE
                    // Removing before posting keeps a single countdown chain even when pk_start
                    // arrives more than once.
                    a.handler.removeCallbacks(a.pkTick)
                    a.handler.post(a.pkTick)
                    a.refreshBottomPkButtonState()
                }
                "pk_score" -> {
                    val score = PkEventParser.parseScore(message) ?: return
                    // Scores are stored as well as drawn, because the result overlay compares the
                    // stored values.
                    a.pkLeftScore = score.leftGiftScore
                    a.pkRightScore = score.rightGiftScore
                    a.pkProgress?.setScores(score.leftGiftScore, score.rightGiftScore)
                }
                "pk_result" -> {
                    val result = PkEventParser.parseResult(message) ?: return
                    // The final anchor and target scores replace the running ones for the result
                    // comparison.
                    a.pkLeftScore = result.anchorScore
                    a.pkRightScore = result.targetAnchorScore
                    a.handler.post(AnchorLiveRunnable(a, 1))
                }
                "pk_stop" -> {
                    // Both the running flag and the end time are cleared before
                    // clearPkInvitePhaseIdsIfNotStarted, so the ids are zeroed too.
                    a.pkStarted = false
                    a.pkEndAtMs = 0L
                    a.handler.removeCallbacks(a.pkTick)
                    a.pkContainer?.visibility = View.GONE
                    a.pkResultOverlay?.visibility = View.GONE
                    a.clearPkInvitePhaseIdsIfNotStarted()
                    a.refreshBottomPkButtonState()
                }
                else -> a.handler.post(AnchorLiveRunnable(a, 2))
            }
        }

        /** 显示 PK 结果 5 秒。 */
        @JvmStatic
        fun forwardShowPkResultDialog(a: AnchorLiveActivity) {
            val overlay = a.pkResultOverlay ?: return
            val win = a.pkLeftScore > a.pkRightScore
            val draw = a.pkLeftScore == a.pkRightScore
            // Left is selected on a win or draw, and right on a loss or draw: 120 vs 80 selects
            // only left, and 50 vs 50 selects both.
            a.pkResultLeft?.isSelected = win || draw
            a.pkResultRight?.isSelected = !win || draw
            a.pkCountdown?.text = ""
            overlay.visibility = View.VISIBLE
            // Hides after 5 s; a pk_stop event hides the overlay sooner.
            a.handler.postDelayed({ overlay.visibility = View.GONE }, 5000L)
        }

        /** 团战状态变化：重新读取房间 PK 状态。 */
        @JvmStatic
        fun handleMultiPkStateUpdate2(a: AnchorLiveActivity) {
            if (a.currentRoomId <= 0L) return
            val api = LiveRoomStateApi()
            api.setRoomId(a.currentRoomId)
            val request: BaseRequest = HttpRequestImpl(a, 1)
            request.setConfig(api)
            request.request(object : HttpCallbackProxy<HttpData<LiveRoomStateApi.Bean>>(a) {
                override fun onHttpSuccess(data: HttpData<LiveRoomStateApi.Bean>) {
                    val pk = data.data?.pk ?: return
                    // pkStarted follows the server. The countdown and container change only when a
                    // PK is active with time left.
                    a.pkStarted = pk.hasActivePk
                    if (pk.hasActivePk && pk.remainSeconds > 0) {
                        // Remaining seconds become an absolute end time: 90 s left gives now plus
                        // 90000 ms.
                        a.pkEndAtMs = System.currentTimeMillis() + pk.remainSeconds * 1000L
                        a.pkContainer?.visibility = View.VISIBLE
                        a.handler.removeCallbacks(a.pkTick)
                        a.handler.post(a.pkTick)
                    }
                    a.refreshBottomPkButtonState()
                }
            })
        }

        /** 接受对方的 PK 邀请。 */
        @JvmStatic
        fun handlePkDialogAction(a: AnchorLiveActivity, dialog: BaseDialog) {
            val api = LivePkAcceptApi()
            api.setPkId(a.currentPkId)
            val request: BaseRequest = HttpRequestBuilder(a, 1)
            request.setConfig(api)
            // The accept request is sent and the dialog closed at once, without waiting for the
            // answer.
            request.request(object : HttpCallbackProxy<HttpData<Any>>(a) {})
            dialog.dismiss()
            a.pkIncomingDialog = null
        }

        /** 拒绝对方的 PK 邀请。 */
        @JvmStatic
        fun showPkInviteDialogFor(a: AnchorLiveActivity, dialog: BaseDialog) {
            val api = LivePkRejectApi()
            api.setPkId(a.currentPkId)
            val request: BaseRequest = HttpRequestBuilder(a, 1)
            request.setConfig(api)
            request.request(object : HttpCallbackProxy<HttpData<Any>>(a) {})
            dialog.dismiss()
            a.pkIncomingDialog = null
            // Unlike accepting, rejecting also clears the invite-phase ids.
            a.clearPkInvitePhaseIdsIfNotStarted()
        }

        /** 关闭等待对方同意的弹窗。 */
        @JvmStatic
        fun clearPkWaitingDialog(a: AnchorLiveActivity, dialog: BaseDialog) {
            dialog.dismiss()
            // Clearing the field lets PK entry open again and restores the button's full opacity
            // on refresh.
            a.pkWaitingPeerAgreeDialog = null
            a.clearPkInvitePhaseIdsIfNotStarted()
            a.refreshBottomPkButtonState()
        }

        /** 随机匹配 PK。 */
        @JvmStatic
        fun handlePkSendDialogAction(a: AnchorLiveActivity, dialog: BaseDialog?) {
            // Any open dialog is dismissed first; a null dialog is allowed.
            dialog?.dismiss()
            val api = LivePkRandomApi()
            api.setRoomId(a.currentRoomId)
            api.resetDuration()
            val request: BaseRequest = HttpRequestBuilder(a, 1)
            request.setConfig(api)
            request.request(PkSendCallback(a, a.getString(R.string.live_pk_item_action), ""))
        }

        /** 打开主播连麦列表。 */
        @JvmStatic
        fun showAnchorSytatoPkInviteDialog2(a: AnchorLiveActivity, dialog: BaseDialog?) {
            dialog?.dismiss()
            SytatoListDialog(a).apply {
                roomId = a.currentRoomId
                liveState = SytatoListener(a)
                loadData()
            }.show()
        }

        /** 打开 PK 对手列表。 */
        @JvmStatic
        fun showPkInviteDialog2(a: AnchorLiveActivity, dialog: BaseDialog?) {
            dialog?.dismiss()
            StartPkDialog(a).apply {
                roomId = a.currentRoomId
                listener = StartPkDialog.Listener(a)
                randomAction = AnchorLivePkSender(a, 1)
                loadData()
            }.show()
        }

        /** 公屏点击：打开用户资料卡。 */
        @JvmStatic
        fun setupAnchorPublicScreenItemClick(a: AnchorLiveActivity, message: LivePublicMessage, view: View): Any {
            // A blank user id opens nothing.
            if (message.userId.isNotBlank()) UserInfoDialog(a).apply { setUserId(message.userId) }.show()
            return Unit
        }

        /**
         * The !! throws if the layout has no live_vap view. This lookup is reached through the
         * lambda given to VapPlayQueue.
         */
        @JvmStatic
        fun getLiveVapView(a: AnchorLiveActivity): AnimView = a.findViewById<AnimView>(R.id.live_vap)!!

        @JvmStatic
        fun createLazyComponent(a: AnchorLiveActivity): Any = VapPlayQueue(a, a) { getLiveVapView(a) }

        @JvmStatic
        fun getSvgaPlayerView(a: AnchorLiveActivity): SVGAImageView = a.findViewById<SVGAImageView>(R.id.live_svg)!!

        @JvmStatic
        fun getSvgaPlayerController(a: AnchorLiveActivity): Any = SvgaPlayQueue(a, a) { getSvgaPlayerView(a) }

        @JvmStatic
        fun findViewLazily(id: Int, a: AnchorLiveActivity): View? = a.findViewById<View>(id)

        /** 玩法横幅从右侧滑入，停留 3 秒后滑出。 */
        @JvmStatic
        fun animatePlayGroupPpBannerOnView(view: View, a: AnchorLiveActivity) {
            // The banner starts off-screen to the right by at least the screen width: a 300 px
            // banner on a 1080 px screen starts at 1080.
            view.visibility = View.VISIBLE
            view.translationX = view.width.toFloat().coerceAtLeast(a.resources.displayMetrics.widthPixels.toFloat())
            view.animate().translationX(0f).setDuration(300L).withEndAction(AnchorLiveViewRunnable(a, view, 1.05f, 0)).start()
            // The slide-out is timed 3 s from the start of the 300 ms slide-in, not from its end.
            a.handler.postDelayed(AnchorLiveViewRunnable(a, view, 1f, 1), 3000L)
        }

        /** 横幅到位后轻微放大一下。 */
        @JvmStatic
        fun animatePlayGroupPpBanner(a: AnchorLiveActivity, view: View, scale: Float) {
            // Scales to the given factor over 150 ms, then back to 1 over another 150 ms.
            view.animate().scaleX(scale).scaleY(scale).setDuration(150L)
                .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(150L).start() }.start()
        }

        /** 横幅滑出并隐藏。 */
        @JvmStatic
        fun animatePlayGroupPpBannerFrame(a: AnchorLiveActivity, view: View, scale: Float) {
            // Moves left by the width times scale, so a 400 px banner at scale 1 ends at -400, and
            // then hides it.
            view.animate().translationX(-view.width * scale).setDuration(300L)
                .withEndAction { view.visibility = View.GONE }.start()
        }
    }
}
