/*
 * Loads one page of regular gifts by the same flow as the backpack loader, but keeps only active
 * items. These are sorted highest sortOrder first and mapped to LiveGiftUi with price, lucky odds
 * and quantity options. The result is written into the giftLists slot for position and pushed to
 * that page's state. The grids and count refresh only for the visible tab, and a failure clears
 * the position from loadedTabs before toasting.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GiftListApi
import com.syvonor.liveApp.http.model.HttpData

internal class FetchNormalGiftsCallback(activity: AppActivity, private val dialog: LiveSendGiftDialog, private val position: Int) : HttpCallbackProxy<HttpData<GiftListApi.Bean>>(activity) {
    override fun onHttpSuccess(data: HttpData<GiftListApi.Bean>) {
        val gifts = data.data?.getList() ?: emptyList()
        val activeGifts = gifts.filter { it.isActive }
        val list = activeGifts.sortedWith(NormalGiftComparator()).map { gift ->
            LiveGiftUi(
                id = gift.id, //礼物id
                iconUrl = gift.getIcon(), //礼物图标
                name = gift.getName().ifEmpty { "礼物" }, //礼物名称
                price = gift.price, //礼物价格
                category = gift.category, //礼物所属分类
                luckyMinMultiple = gift.luckyMinMultiple, //幸运礼物，礼物的最低赔率
                luckyMaxMultiple = gift.luckyMaxMultiple, //幸运礼物，礼物的最大赔率
                maxNum = gift.maxNum, //礼物最大投放数量
                isPlatGift = gift.isPlatGift, //是否是平台礼物（false 不是，true 是）
                quantityOptions = run {
                    // The options string is split on ASCII or full-width commas, keeping positive
                    // integers once each in first-seen order. For example "1, 10，abc,10,-5" gives
                    // [1, 10]; a null, blank or wholly invalid string gives [1].
                    val source = gift.getQuantityOptions()
                    if (source.isNullOrBlank()) {
                        listOf(1)
                    } else {
                        source.split(',', '，')
                            .mapNotNull { it.trim().toIntOrNull() }
                            .filter { it > 0 }
                            .distinct()
                            .ifEmpty { listOf(1) }
                    }
                },//礼物可选数量配置
            )
        }
        // The existing list in giftLists is cleared and refilled rather than replaced, then passed
        // to the page state.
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
