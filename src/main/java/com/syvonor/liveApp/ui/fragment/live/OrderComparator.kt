/*
 * Orders rank items by value alone; equal values compare as 0, so their relative order is left to
 * the sort.
 */
package com.syvonor.liveApp.ui.fragment.live

import java.util.Comparator
import model.RankItem

/** 按 value 升序 */
class OrderComparator : Comparator<RankItem> {
    override fun compare(
        a: RankItem,
        b: RankItem,
    ): Int = compareValues(a.value, b.value)
}
