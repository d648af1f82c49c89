/*
 * Loads one page's backpack gifts into the dialog's shared state and redraws that page only if it
 * is the one on screen. On success the list object at giftLists[position] is refilled in place and
 * handed to the page state, if one exists; grids and count refresh only when position equals
 * categoryIndex. On failure the position is dropped from loadedTabs so it no longer counts as
 * loaded, then a toast is shown.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GiftBackpackApi
import com.syvonor.liveApp.http.model.HttpData

internal class FetchBackpackGiftsCallback(activity: AppActivity, private val dialog: LiveSendGiftDialog, private val position: Int) : HttpCallbackProxy<HttpData<GiftBackpackApi.Bean>>(activity) {
    override fun onHttpSuccess(data: HttpData<GiftBackpackApi.Bean>) {
        val backpackInfos = data.data?.getList() ?: emptyList()
        // Entries with a count of zero or less are dropped, so only gifts the user still holds
        // appear; their price is fixed at 0.
        val userBackpackList = backpackInfos.filter { it.count > 0 }
        val list = userBackpackList.map { backpack ->
            LiveGiftUi(
                id = backpack.giftId, //礼物ID
                iconUrl = backpack.getIcon(),   //礼物图标
                name = backpack.getName().ifEmpty { "礼物" },   //礼物名称
                price = 0, //礼物价格
                backpackCount = backpack.count, //礼物在库存中的数量
            )
        }
        dialog.giftLists[position].clear()
        dialog.giftLists[position].addAll(list)

        dialog.pageStates[position]?.setGifts(dialog.giftLists[position])

        if (position == dialog.categoryIndex) {
            dialog.getCategoryPager()?.let { LiveSendGiftDialog.refreshGiftGrids(it) }
            LiveSendGiftDialog.updateCountForTab(dialog, position)
        }
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        dialog.loadedTabs.remove(position)
        ToastUtils.show(throwable.message ?: dialog.context.getString(R.string.live_gift_list_fail))
    }
}
