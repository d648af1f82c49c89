/*
 * Lets the anchor set up a PK from a bottom sheet with a recommended room list, a room id search,
 * a length row and a random-match button. loadData() asks the server for rooms for roomId and
 * hands the response and this builder to PkRoomsCallback. Row buttons, search and the length row
 * go to listener classes that also receive this builder.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.request.HttpRequestImpl
import base.BaseDialog
import binding.lazyBindingView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.live.LivePkRoomsApi
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.adapter.LivePkRoomAdapter

/**
 * Start a PK: pick a recommended room (or search by id), choose the length, or match at random.
 */
class StartPkDialog(activity: AnchorLiveActivity) : BaseDialog.BaseDialogBuilder<StartPkDialog>(activity) {

    /** The anchor screen that sends the PK request for a picked room. */
    class Listener(@JvmField val activity: AnchorLiveActivity)

    var roomId = 0L
    var listener: Listener? = null
    var randomAction: BaseDialog.DialogCallback? = null
    var pending = false
    @JvmField
    var durationInfo = PkDuration("5分钟", 300)
    val adapter = LivePkRoomAdapter(activity)

    /**
     * Kept as Lazy fields so other classes can reach the views; .value binds the view on first
     * use.
     */
    @JvmField
    val searchIdInput: Lazy<EditText> = lazyBindingView(R.id.et_search_id)
    @JvmField
    val durationView: Lazy<TextView> = lazyBindingView(R.id.tv_pk_duration_value)
    private val searchButton: View? by lazyBindingView(R.id.btn_search)
    private val durationRow: View? by lazyBindingView(R.id.row_pk_duration)
    private val randomButton: View? by lazyBindingView(R.id.btn_random_pk)
    private val listView: RecyclerView? by lazyBindingView(R.id.rv_pk_recommend)

    init {
        setLayoutRes(R.layout.dialog_live_start_pk)
        setGravity(Gravity.BOTTOM)
        setWidth(-1)
        setHeight(-2)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        durationView.value.text = durationInfo.label
        listView?.layoutManager = LinearLayoutManager(activity)
        adapter.setChildClickListener(R.id.btn_start_pk, PkRoomItemClickListener(this, 1))
        adapter.setChildClickListener(R.id.iv_add, PkRoomFollowClickListener(this, 1))
        listView?.adapter = adapter
        searchButton?.setOnClickListener(StartPkClickListener(this, 0))
        durationRow?.setOnClickListener(StartPkClickListener(this, 1))
        // Runs randomAction only while a dialog exists, passing that dialog along.
        randomButton?.setOnClickListener { dialog?.let { randomAction?.onAction(it) } }
    }

    /** Loads one page of rooms that can take a PK. */
    override fun loadData() {
        super.loadData()
        // super.loadData() always runs, but nothing is requested until a listener supplies the
        // activity.
        val activity = listener?.activity ?: return
        val api = LivePkRoomsApi()
        api.setRoomId(roomId)
        // Each load starts again from the first page, with up to 50 rooms.
        api.resetPage()
        api.setPageSize(50)
        val request = HttpRequestImpl(activity, 1)
        request.setConfig(api)
        request.request(PkRoomsCallback(activity, this))
    }
}
