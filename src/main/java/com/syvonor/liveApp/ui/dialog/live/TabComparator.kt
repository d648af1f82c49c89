/*
 * Sorts tabs by sortOrder, smallest first, through compareNullSafe; unlike NormalGiftComparator,
 * the arguments are not swapped.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.compare.ComparableUtils
import com.syvonor.liveApp.http.api.gift.GiftTabsApi

internal class TabComparator : Comparator<GiftTabsApi.TabItem> {
    override fun compare(tab1: GiftTabsApi.TabItem, tab2: GiftTabsApi.TabItem): Int {
        val order = ComparableUtils.compareNullSafe(tab1.sortOrder, tab2.sortOrder)
        return order
    }
}
