/*
 * Adds a time tiebreak to the value ordering: items whose values compare equal are then ordered by
 * ascending time.
 */
package com.syvonor.liveApp.ui.fragment.live

import java.util.Comparator
import model.RankItem

/** 先按 value，相同再按 time 升序 */
class OrderTieBreakComparator(
    private val orderComparator: OrderComparator,
) : Comparator<RankItem> {
    override fun compare(
        a: RankItem,
        b: RankItem,
    ): Int {
        val r = orderComparator.compare(a, b)
        if (r != 0) return r
        return compareValues(a.time, b.time)
    }
}
