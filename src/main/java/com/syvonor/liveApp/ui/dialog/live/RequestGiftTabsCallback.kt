/*
 * Builds the category tabs and pager once the tab list arrives. Tabs are sorted by TabComparator
 * and stored on the dialog, and one extra page is added for the backpack. As a result giftLists
 * gets tabs.size + 1 empty slots, while pageStates and loadedTabs are reset. A CommonNavigator
 * title bar is then bound to the pager, and the adapter and page listener are installed. An empty
 * list only shows a toast and leaves the earlier state untouched.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.LayoutInflater
import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GiftTabsApi
import com.syvonor.liveApp.http.model.HttpData
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 请求礼物分类 Tab 的回调，创建顶部的二级 Tab 和新的列表页
 */
internal class RequestGiftTabsCallback(activity: AppActivity, private val dialog: LiveSendGiftDialog) : HttpCallbackProxy<HttpData<GiftTabsApi.Bean>>(activity) {
    override fun onHttpSuccess(data: HttpData<GiftTabsApi.Bean>) {
        val tabs0 = data.data?.getList() ?: emptyList()
        val tabs = tabs0.sortedWith(TabComparator())
        if (tabs.isEmpty()) {
            ToastUtils.show(dialog.context.getString(R.string.live_gift_tabs_empty))
            return
        }
        dialog.tabs = tabs
        dialog.giftLists.clear()
        repeat(dialog.tabs.size + 1) { dialog.giftLists.add(mutableListOf()) }
        dialog.pageStates.clear()
        dialog.loadedTabs.clear()
        val context = dialog.context
        // If the pager is gone, the reset state stays but no views are built.
        val pager = dialog.getCategoryPager() ?: return
        val titles: List<String> = dialog.tabs.map { it.getName().ifEmpty { context.getString(R.string.live_gift_cat_hot) } } + context.getString(R.string.live_gift_cat_backpack)
        val navigator = CommonNavigator(context).apply {
            adapter = LineTabAdapter(ArrayList(titles), pager, dialog)
        }
        dialog.categoryTabs?.navigator = navigator
        ViewPagerHelper.bind(dialog.categoryTabs, pager)

        val inflater = LayoutInflater.from(dialog.context)
        pager.adapter = GiftCategoryPagerAdapter(dialog, inflater)
        // At most 3 pages stay alive offscreen; with 1 tab plus the backpack page the limit is 2.
        pager.offscreenPageLimit = minOf(dialog.tabs.size + 1, 3)
        pager.addOnPageChangeListener(GiftPageChangeListener(dialog))
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        ToastUtils.show(throwable.message ?: dialog.context.getString(R.string.live_gift_tabs_fail))
    }
}
