/*
 * Bottom dialog listing rooms an anchor can invite. loadData requests up to 50 rooms for roomId
 * and hands the response to SytatoListLoadCallback. filterList narrows allItems by a search
 * keyword and puts the result in the adapter. Row buttons are wired to the item and follow click
 * listeners with type 0, which read adapter items by position and read roomId and followPending
 * from this dialog.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LivePkRoomsApi
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.adapter.LivePkRoomAdapter
import app.live.request.HttpRequestImpl
import base.BaseDialog.BaseDialogBuilder
import binding.lazyBindingView

/**
 * Bottom list of rooms to invite for sytato. allItems holds the full fetched list, and the
 * adapter shows the current filtered view of it.
 */
class SytatoListDialog(activity: AnchorLiveActivity) : BaseDialogBuilder<SytatoListDialog?>(activity) {
    private val closeView: Lazy<ImageView?> = this.lazyBindingView(R.id.iv_sytato_list_close)
    private val searchInput: Lazy<EditText?> = this.lazyBindingView(R.id.et_sytato_search)
    private val searchButton: Lazy<TextView?> = this.lazyBindingView(R.id.btn_sytato_search)
    private val listView: Lazy<RecyclerView?> = this.lazyBindingView(R.id.rv_sytato_list)
    val allItems = ArrayList<LivePkRoomsApi.PkRoomItem>()
    /**
     * Must be positive before loadData and before any invite, because the invite click rejects 0
     * or less.
     */
    var roomId = 0L
    val adapter: LivePkRoomAdapter = LivePkRoomAdapter(activity)
    var liveState: AnchorLiveActivity.SytatoListener? = null
    /**
     * The follow click listener sets this before its request; while it is true, further follow
     * taps are ignored.
     */
    var followPending: Boolean = false
    init {
        adapter.actionText = activity.getString(R.string.live_sytato_item_action)
        adapter.notifyDataSetChanged()
        this.setGravity(Gravity.BOTTOM)
        this.setWidth(-1)
        this.setHeight(-2)
        this.setLayoutRes(R.layout.dialog_live_sytato_list)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        (listView.value as RecyclerView?)?.setLayoutManager(LinearLayoutManager(activity))
        // Both child listeners get type 0, which casts the dialog back to SytatoListDialog.
        adapter.setChildClickListener(R.id.btn_start_pk, PkRoomItemClickListener(this, 0))
        adapter.setChildClickListener(R.id.iv_add, PkRoomFollowClickListener(this, 0))
        (listView.value as RecyclerView?)?.setAdapter(adapter)
        (closeView.value as ImageView?)?.setOnClickListener(
            DialogClickListener2(
                this, 2
            )
        )
        (searchButton.value as TextView?)?.setOnClickListener(
            DialogClickListener3(
                this, 8
            )
        )
    }

    override fun loadData() {
        super.loadData()
        val appActivity = context as? AppActivity
        // Without an AppActivity context no request is made and the list keeps its current
        // contents.
        if (appActivity == null) {
            return
        }
        val httpRequestBuilder = HttpRequestImpl(appActivity, 1)
        val livePkRoomsApi = LivePkRoomsApi()
        livePkRoomsApi.setRoomId(roomId)
        livePkRoomsApi.resetPage()
        // Each call sends one request with a page size of 50; no further pages are requested here.
        livePkRoomsApi.setPageSize(50)
        httpRequestBuilder.setConfig(livePkRoomsApi)
        httpRequestBuilder.request(SytatoListLoadCallback(appActivity, this))
    }

    /**
     * Only reads allItems, so it must run again after allItems changes to refresh the adapter.
     */
    fun filterList() {
        var keyword = ""
        if (searchInput.value?.text != null) {
            keyword = searchInput.value?.text.toString().trim()
        }

        // Blank input shows every item. For example, "  12 " trims to "12" and matches anchor id
        // 3120 or room id 512 by substring.
        val filtered: List<LivePkRoomsApi.PkRoomItem> = if (keyword.isEmpty()) {
            allItems
        } else {
            // Match the keyword against the anchor id or the room id
            allItems.filter { item: LivePkRoomsApi.PkRoomItem ->
                item.getAnchorId().toString().contains(keyword)
                        || item.getRoomId().toString().contains(keyword)
            }
        }

        // The adapter gets a new mutable copy, so changes made through it do not alter allItems.
        adapter.setData(filtered.toMutableList())
    }
}
