/*
 * Maps a gift wall response to GiftWallItem entries and hands them to the dialog's gift list
 * adapter.
 */
package com.syvonor.liveApp.ui.dialog.live

import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GiftWallApi
import com.syvonor.liveApp.http.model.HttpData

/** 礼物墙接口成功回调 */
class RequestGiftWallCallback(
    private val act: AppActivity,
    private val dialog: GiftWallDialog
) : HttpCallbackProxy<HttpData<GiftWallApi.Bean>>(act) {

    override fun onHttpSuccess(data: HttpData<GiftWallApi.Bean>) {
        if(act.isFinishing){
            return
        }
        // Null data or a null list becomes an empty list, which clears the adapter.
        val list = data.data?.getList().orEmpty()
        val items = list.map {
            GiftWallItem(
                iconResId = R.mipmap.icon_diamond,
                name = it.getGiftName(),
                iconUrl = it.getGiftIcon(),
                count = it.getTotalCount(),
                price = it.getPrice()
            )
        }
        // If the list has no GiftWallAdapter, the items are dropped.
        val adapter = dialog.giftList?.adapter as? GiftWallAdapter
        adapter?.setData(items.toMutableList())
    }
}
