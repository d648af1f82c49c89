/*
 * Lists the admins of one live room, whose id comes from the intent extra. The list is loaded
 * through LiveRoomAdminsApi, and each row can be removed through LiveRoomAdminDeleteApi. initView
 * wires the adapter's remove callback before initData loads the list. Both the load and the delete
 * results go through applyAdminUi, the single place that sets the adapter data and switches
 * between the list and the empty view.
 */
package com.syvonor.liveApp.ui.activity.account

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import binding.lazyActivityView
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LiveRoomAdminDeleteApi
import com.syvonor.liveApp.http.api.live.LiveRoomAdminsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.AdminListAdapter

/**
 * 房间管理员列表
 * [LiveRoomAdminsApi] 加载；Extra [EXTRA_ROOM_ID]；移除 → [LiveRoomAdminDeleteApi]。
 */
class AdminListActivity : AppActivity() {

    private val recyclerView: RecyclerView? by lazyActivityView(this, R.id.rv_admin_list)
    private val llEmpty: LinearLayout? by lazyActivityView(this, R.id.ll_admin_list_empty)

    /** 直播间 roomId */
    private val roomId: Long
        get() = intent.getLongExtra(EXTRA_ROOM_ID, 0L)

    private val adapter by lazy { AdminListAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_admin_list

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        // The adapter passes the row to remove to this callback, which starts the delete request.
        adapter.activity = { item -> onRemoveAdminConfirmed(item) }
    }

    override fun initData() {
        requestAdminList()
    }

    private fun requestAdminList() {
        val rid = roomId
        // A non-positive room id shows a toast and the empty state without making any request.
        if (rid <= 0L) {
            ToastUtils.show(R.string.live_room_no_active_room)
            applyAdminUi(ArrayList())
            return
        }
        val httpRequest = HttpRequestImpl(this, 1)
        httpRequest.api(LiveRoomAdminsApi(rid))
        httpRequest.request(object : HttpCallbackProxy<HttpData<LiveRoomAdminsApi.Bean>>(this) {
            override fun onHttpSuccess(result: HttpData<LiveRoomAdminsApi.Bean>) {
                // Responses that arrive after the screen has started finishing are dropped.
                if (isFinishing) return
                val list = result.data?.getList().orEmpty()
                val items = list.map { u ->
                    val uid = u.getUserId()
                    AdminListAdapter.AdminItem(
                        targetUserId = uid,
                        uidDisplay = if (uid > 0) uid.toString() else "—",
                        nickname = u.getDisplayName(),
                        avatarUrl = u.getAvatarUrl(),
                    )
                }
                applyAdminUi(items.toMutableList())
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: "加载管理员失败")
                // On failure the message is shown and the list falls back to the empty state.
                applyAdminUi(ArrayList())
            }
        })
    }

    fun onRemoveAdminConfirmed(item: AdminListAdapter.AdminItem) {
        val rid = roomId
        val uid = item.targetUserId
        // Rows without a positive user id are rejected before any request is sent.
        if (uid <= 0L) {
            ToastUtils.show("无效用户")
            return
        }
        val httpRequest = HttpRequestImpl(this, 0)
        val api = LiveRoomAdminDeleteApi()
        api.setRoomId(rid)
        api.setTargetUserId(uid.toLong())
        httpRequest.api(api)
        httpRequest.request(object : HttpCallbackProxy<HttpData<Any?>>(this) {
            override fun onHttpSuccess(result: HttpData<Any?>) {
                if (isFinishing) return
                // A non-blank server message is shown in place of the local success text.
                val msg = result.msg.trim()
                if (msg.isNotEmpty()) {
                    ToastUtils.show(msg)
                } else {
                    ToastUtils.show(R.string.live_room_admin_remove_success)
                }
                // The row is removed locally instead of reloading. Passing the adapter's remaining
                // data lets the empty view appear once the last admin is gone.
                adapter.removeItem(item)
                applyAdminUi(adapter.dataList)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // On failure the row stays in the list, and the fallback text is used when the
                // error has no message.
                ToastUtils.show(throwable.message ?: getString(R.string.live_room_admin_remove_fail))
            }
        })
    }

    /**
     * An empty list hides the RecyclerView and shows the empty layout. A non-empty list does the
     * reverse, and the adapter gets the list either way.
     */
    private fun applyAdminUi(items: List<AdminListAdapter.AdminItem>) {
        val empty = items.isEmpty()
        llEmpty?.visibility = if (empty) View.VISIBLE else View.GONE
        recyclerView?.visibility = if (empty) View.GONE else View.VISIBLE
        adapter.setData(items)
    }

    companion object {
        private const val EXTRA_ROOM_ID: String = "extra_room_id"
    }
}
