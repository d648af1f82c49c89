/*
 * Shows the users muted in one live room and lets each row be unmuted. The room id is read from
 * the intent whenever it is needed. Each muted user from the server becomes an adapter item, with
 * a subtitle built from the user id and either an end time or a length in seconds. applyMuteUi is
 * the single place that sets the adapter data and decides whether the empty view or the list is
 * visible. After an unmute succeeds, the row is removed locally and that same method runs again,
 * with no second fetch.
 */
package com.syvonor.liveApp.ui.activity.account

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.live.request.BaseRequest
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import binding.lazyActivityView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LiveRoomMuteDeleteApi
import com.syvonor.liveApp.http.api.live.LiveRoomMutesApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.MuteListAdapter
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 直播间禁言列表。
 */
class MuteListActivity : AppActivity() {

    companion object {
        private const val EXTRA_ROOM_ID = "extra_room_id"
    }

    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_mute_list)
    private val llEmpty: LinearLayout? by lazyActivityView(R.id.ll_mute_list_empty)

    private val adapter: MuteListAdapter by lazy { buildAdapter(this) }

    /**
     * Returns 0 when the extra is missing; both request paths read it again from the intent.
     */
    private fun getRoomId(): Long = intent.getLongExtra(EXTRA_ROOM_ID, 0L)

    override fun getLayoutId(): Int = R.layout.activity_mute_list

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        // Gives the adapter a dispatcher tied to this activity before any rows are set.
        adapter.hostActivity = ActivityLambdaDispatcher(this, 3)
    }

    override fun initData() {
        requestMuteList()
    }

    private fun requestMuteList() {
        val roomId = getRoomId()
        // With no room, a toast appears and the empty state is shown without any network call.
        if (roomId <= 0L) {
            ToastUtils.show(R.string.live_room_no_active_room)
            applyMuteUi(ArrayList())
            return
        }
        val request: BaseRequest = HttpRequestImpl(this, 1)
        val api = LiveRoomMutesApi(roomId)
        api.resetPage()
        // Only one request of up to 20 rows is made, and this screen has no load-more, so later
        // entries are not listed.
        api.setPageSize(20)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<LiveRoomMutesApi.Bean>>(this) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: "加载禁言列表失败")
                applyMuteUi(ArrayList())
            }

            override fun onHttpSuccess(data: HttpData<LiveRoomMutesApi.Bean>) {
                if (isFinishing) return
                val bean = data.getData()
                // A null bean or list becomes an empty list, which leads to the empty view.
                val list = bean?.getList().orEmpty()
                applyMuteUi(list.map { m ->
                    val uid = m.getUserId()
                    MuteListAdapter.MuteItem(
                        targetUserId = uid,
                        nickname = m.getDisplayName(),
                        subText = formatMuteSubText(uid, m),
                        avatarUrl = m.getAvatarUrl()
                    )
                }.toMutableList())
            }
        })
    }

    /**
     * The end time takes priority over the length. With uid 42, no end time and a length of 600
     * the result is "ID 42 · 600秒", and a uid of 0 gives "ID —" with no suffix.
     */
    private fun formatMuteSubText(uid: Int, m: LiveRoomMutesApi.MuteUser): String {
        val idPart = if (uid > 0) {
            "ID $uid"
        } else {
            "ID —"
        }
        val expire = m.getExpireTime().toLong()
        if (expire > 0L) {
            // 秒级时间戳转为毫秒
            val ms = if (expire > 1_000_000_000_000L) expire else expire * 1000L
            // A new formatter is made on each call and uses the device locale and default time
            // zone.
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            return idPart + " · 至 " + fmt.format(Date(ms))
        }
        val dur = m.getDuration()
        return if (dur > 0L) {
            "$idPart · ${dur}秒"
        } else {
            idPart
        }
    }

    private fun applyMuteUi(list: MutableList<MuteListAdapter.MuteItem>) {
        // Exactly one of the empty view and the list is visible at any time.
        val empty = list.isEmpty()
        llEmpty?.visibility = if (empty) View.VISIBLE else View.GONE
        recyclerView?.visibility = if (empty) View.GONE else View.VISIBLE
        adapter.setData(list)
    }

    private fun buildAdapter(context: MuteListActivity): MuteListAdapter = MuteListAdapter(context)

    fun onMuteItemClick(item: MuteListAdapter.MuteItem) = requestUnmute(item)

    private fun requestUnmute(item: MuteListAdapter.MuteItem) {
        val roomId = getRoomId()
        // Only the target user id is checked here. Ids of 0 or below stop the request with a
        // toast.
        if (item.targetUserId <= 0L) {
            ToastUtils.show("无效用户")
            return
        }
        val builder = HttpRequestBuilder(this, 0)
        val api = LiveRoomMuteDeleteApi()
        api.setRoomId(roomId)
        // The adapter keeps the id as an Int, which is widened to Long for the request.
        api.setTargetUserId(item.targetUserId.toLong())
        builder.setConfig(api)
        builder.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: getString(R.string.live_room_mute_cancel_fail))
            }

            override fun onHttpSuccess(data: HttpData<Any>) {
                if (isFinishing) return
                val msg = data.getMsg().trim()
                if (msg.isNotEmpty()) {
                    ToastUtils.show(msg)
                } else {
                    ToastUtils.show(R.string.live_room_mute_cancel_success)
                }
                // Running applyMuteUi with the adapter's remaining data shows the empty view once
                // the last row is gone, and the server list is not fetched again.
                adapter.removeItem(item)
                applyMuteUi(adapter.dataList)
            }
        })
    }
}
