/*
 * Shows the signed-in anchor's avatar, nickname and ID from UserInfoCache, lists their past live
 * sessions, and routes taps to the start-live and room-management screens. initView fills the
 * header and attaches one shared click listener that dispatches by view id to the companion entry
 * functions, and initData then requests the session list. The response is mapped to adapter items,
 * and applySessionsUi both fills the list and sets anchorRoomId from the first session. The mute,
 * admin and blocked-words screens receive that value as "extra_room_id", so they get 0 until a
 * non-empty list has loaded. Selecting a session replaces anchorRoomId and opens LiveDataActivity
 * with that session's figures.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LiveAnchorSessionsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.adapter.LiveSessionAdapter
import com.syvonor.liveApp.ui.live.LiveStartLauncher
import com.makeramen.roundedimageview.RoundedImageView
import binding.lazyActivityView
import app.live.request.BaseRequest
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AnchorCenterActivity : AppActivity() {

    /** The entry clicks, also reached through AnchorCenterClickListener / AnchorCenterSecondaryClickListener. */
    companion object {
        @JvmStatic
        fun onStartLiveClick(activity: AnchorCenterActivity, v: View) {
            LiveStartLauncher.checkAndStart(activity)
        }

        @JvmStatic
        fun onMuteListClick(activity: AnchorCenterActivity, v: View) {
            // anchorRoomId is read at tap time, so it holds whichever session was loaded or
            // selected last, or 0 if none was.
            activity.startActivity(Intent(activity, MuteListActivity::class.java).putExtra("extra_room_id", activity.anchorRoomId))
        }

        @JvmStatic
        fun onAdminListClick(activity: AnchorCenterActivity, v: View) {
            activity.startActivity(Intent(activity, AdminListActivity::class.java).putExtra("extra_room_id", activity.anchorRoomId))
        }

        @JvmStatic
        fun onBlacklistClick(activity: AnchorCenterActivity, v: View) {
            // Unlike the other management entries, this one passes no room id.
            activity.startActivity(Intent(activity, BlacklistActivity::class.java))
        }

        @JvmStatic
        fun onBlockedWordsClick(activity: AnchorCenterActivity, v: View) {
            activity.startActivity(Intent(activity, BlockedWordsActivity::class.java).putExtra("extra_room_id", activity.anchorRoomId))
        }
    }

    private val btnStartLive: View? by lazyActivityView(R.id.btn_anchor_start_live)
    private val llScreenedWords: LinearLayout? by lazyActivityView(R.id.ll_screened_words)
    private val llAdministrators: LinearLayout? by lazyActivityView(R.id.ll_administrators)
    private val llMutedUsers: LinearLayout? by lazyActivityView(R.id.ll_muted_users)
    private val llBlockedUsers: LinearLayout? by lazyActivityView(R.id.ll_blocked_users)
    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_live_sessions)
    private val llLiveSessionsEmpty: LinearLayout? by lazyActivityView(R.id.ll_live_sessions_empty)

    private val ivAvatar: RoundedImageView? by lazyActivityView(R.id.iv_anchor_avatar)
    private val tvName: TextView? by lazyActivityView(R.id.tv_anchor_name)
    private val tvId: TextView? by lazyActivityView(R.id.tv_anchor_id)

    /**
     * Written by applySessionsUi and onBottomSheetItemSelected, and read by the companion entry
     * functions.
     */
    private var anchorRoomId: Long = 0

    private val adapter by lazy {
        LiveSessionAdapter(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_anchor_center

    override fun initView() {
        // Requires cached user info: the !! on each of the three loadUserInfo calls, and on
        // ivAvatar, throws NullPointerException if the value is null.
        Glide.with(this).load(UserInfoCache.loadUserInfo()!!.avatar).into(ivAvatar!!)
        tvName?.text = UserInfoCache.loadUserInfo()!!.nickname
        tvId?.text = "ID:${UserInfoCache.loadUserInfo()!!.id}"

        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter

        // A single listener serves all five views; a view id not matched by the when does nothing.
        val listener = View.OnClickListener { v ->
            when (v.id) {
                R.id.btn_anchor_start_live -> {
                    onStartLiveClick(this, v)
                }
                R.id.ll_muted_users -> {
                    onMuteListClick(this, v)
                }
                R.id.ll_administrators -> {
                    onAdminListClick(this, v)
                }
                R.id.ll_blocked_users -> {
                    onBlacklistClick(this, v)
                }
                R.id.ll_screened_words -> {
                    onBlockedWordsClick(this, v)
                }
            }
        }

        btnStartLive?.setOnClickListener(listener)
        llMutedUsers?.setOnClickListener(listener)
        llAdministrators?.setOnClickListener(listener)
        llBlockedUsers?.setOnClickListener(listener)
        llScreenedWords?.setOnClickListener(listener)

        // Taps on a session row come back through this callback to onBottomSheetItemSelected.
        adapter.activity = { session -> onBottomSheetItemSelected(session) }
    }

    override fun initData() {
        requestAnchorSessions()
    }

    private fun requestAnchorSessions() {
        val request: BaseRequest = HttpRequestImpl(this, 1)
        val api = LiveAnchorSessionsApi()
        api.resetPage()
        api.resetPageSize()
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<LiveAnchorSessionsApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<LiveAnchorSessionsApi.Bean>) {
                // Skips UI updates when the response arrives after the activity has started
                // finishing.
                if (isFinishing) return
                // A null body or a null list becomes an empty list, which shows the empty state.
                val list = data.data?.getList() ?: emptyList()
                applySessionsUi(list.map { it.toLiveSessionItem() }.toMutableList())
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // Falls back to a fixed message when the throwable has none; the empty list then
                // shows the empty state and resets anchorRoomId to 0.
                ToastUtils.show(throwable.message ?: "加载直播场次失败")
                applySessionsUi(mutableListOf())
            }
        })
    }

    private fun LiveAnchorSessionsApi.SessionItem.toLiveSessionItem(): LiveSessionAdapter.LiveSessionItem {
        // An empty server title is replaced by a placeholder room label.
        val title = this.getTitle().ifEmpty { "直播间" }
        val timeRange = formatSessionTimeRange(getStartTime(), getEndTime())
        return LiveSessionAdapter.LiveSessionItem(
            title = title,
            time = timeRange,
            roomId = getRoomId(),
            viewerCount = getViewerCount(),
            giftIncome = getGiftIncome(),
            funGiftIncome = getFunGiftIncome(),
            effectGiftIncome = getEffectGiftIncome(),
            newFollowers = getNewFollowers().toLong(),
            coverUrl = getCover()
        )
    }

    /**
     * Returns "" when the start is zero or negative, only the start when the end is zero or
     * negative, and otherwise "start - end", all in the device's default time zone. For example,
     * startSec 1_700_000_000 is not above 10^12, so it is multiplied to 1_700_000_000_000 ms,
     * while an input of 1_700_000_000_000 is used unchanged.
     */
    private fun formatSessionTimeRange(startSec: Long, endSec: Long): String {
        if (startSec <= 0L) return ""
        val f = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
        // Values up to 10^12 are taken as seconds, larger ones as milliseconds
        val s = startSec.let { if (it > 1_000_000_000_000L) it else it * 1000L }
        val st = f.format(Date(s))
        if (endSec <= 0L) return st
        // The end time goes through the same seconds-or-milliseconds rule as the start.
        val e = endSec.let { if (it > 1_000_000_000_000L) it else it * 1000L }
        return "$st - ${f.format(Date(e))}"
    }

    private fun applySessionsUi(list: List<LiveSessionAdapter.LiveSessionItem>) {
        adapter.setData(list)
        // The first session's room becomes the default target for the management screens; an empty
        // list sets it to 0.
        anchorRoomId = list.firstOrNull()?.roomId ?: 0L
        val hasData = list.isNotEmpty()
        // The empty placeholder and the list are always shown one at a time.
        llLiveSessionsEmpty?.visibility = if (hasData) View.GONE else View.VISIBLE
        recyclerView?.visibility = if (hasData) View.VISIBLE else View.GONE
    }

    /**
     * Title and right-button taps have empty bodies, so they do nothing on this screen.
     */
    override fun onTitleClick(titleBar: TitleBar) {}
    override fun onRightClick(titleBar: TitleBar) {}

    /**
     * Public because the adapter callback calls it. It stores the chosen room before launching, so
     * later management taps act on this session's room instead of the first one.
     */
    fun onBottomSheetItemSelected(session: LiveSessionAdapter.LiveSessionItem) {
        anchorRoomId = session.roomId
        startActivity(
            Intent(this, LiveDataActivity::class.java).apply {
                putExtra("extra_title", session.title)
                putExtra("extra_room_id", anchorRoomId)
                putExtra("extra_viewer_count", session.viewerCount)
                putExtra("extra_gift_income", session.giftIncome)
                putExtra("extra_fun_gift_income", session.funGiftIncome)
                putExtra("extra_effect_gift_income", session.effectGiftIncome)
                putExtra("extra_new_followers", session.newFollowers)
            }
        )
    }
}
