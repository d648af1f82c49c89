/*
 * Sorts gifts by sortOrder, largest first, by calling compareNullSafe with the two items swapped.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.compare.ComparableUtils
import com.syvonor.liveApp.http.api.gift.GiftListApi

/**
 * 按排序值从大到小排列
 */
internal class NormalGiftComparator : Comparator<GiftListApi.GiftItem> {
    override fun compare(o1: GiftListApi.GiftItem, o2: GiftListApi.GiftItem): Int {
        return ComparableUtils.compareNullSafe(o2.sortOrder, o1.sortOrder)
    }
}
