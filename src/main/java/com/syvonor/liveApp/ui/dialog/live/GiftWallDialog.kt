package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.bindDialogView
import app.live.request.HttpRequestImpl
import app.media.GridSpacingDecoration
import app.util3.DeviceHelper
import com.google.gson.internal.d_2
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GiftWallApi
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher
import base.BaseDialog
import base.BottomSheetDialog

class GiftWallDialog(activity: FragmentActivity) : BaseDialog.BaseDialogBuilder<GiftWallDialog>(activity) {
    val giftList: RecyclerView? by bindDialogView(this, R.id.rv_gifts)

    private val closeButton: ImageView? by bindDialogView(this, R.id.iv_close)

    private var giftId: Long = 0

    var listener: GiftSelectListener? = null

    init {
        setLayoutRes(R.layout.dialog_gift_wall)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Three columns, with 10 dp of spacing converted to pixels for this device.
        giftList?.layoutManager = GridLayoutManager(activity, 3)
        giftList?.addItemDecoration(
            GridSpacingDecoration(
                (DeviceHelper.dpScale(this, activity, 10).toInt())
            )
        )
        giftList?.let {
            val adapter = GiftWallAdapter(activity)
            // The grid starts empty. Rows arrive only through the request sent by loadGifts.
            adapter.setData(ArrayList<GiftWallItem>())
            adapter.setOnItemClickListener(d_2(1, this, adapter))
            it.adapter = adapter
        }

        // Mode 19 picks the ClickDispatcher branch for the close button.
        closeButton?.setOnClickListener(ClickDispatcher(this, 19))
    }

    override fun createDialog(index: Int, context: Context): BaseDialog {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val height = (context.resources.displayMetrics.heightPixels * 0.55f).toInt()
        dialog.behavior.setPeekHeight(height)
        return dialog
    }

    /**
     * A negative id is stored as 0. A request goes out only when the context is an AppActivity and
     * the id is above 0, otherwise this returns silently. The stored id is sent as the user id of
     * GiftWallApi.
     */
    fun loadGifts(giftId: Long) {
        this.giftId = if (giftId < 0) 0 else giftId
        val context = this.context
        val activity = if (context is AppActivity) {
            context
        } else {
            null
        }
        if (activity == null) return
        if (this.giftId <= 0L) return
        val request = HttpRequestImpl(activity, 1)
        val api = GiftWallApi()
        api.setUserId(this.giftId)
        request.setConfig(api)
        request.request(RequestGiftWallCallback(activity, this))
    }
}
