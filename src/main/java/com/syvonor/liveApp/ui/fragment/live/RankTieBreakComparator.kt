/*
 * Orders contributions by rank first. On a tie, including two unranked items, the operands are
 * swapped so the larger totalAmount comes first; for example, 50 sorts before 20.
 */
package com.syvonor.liveApp.ui.fragment.live

import java.util.Comparator
import model.ContributionItem

/** 先按 rank，rank 相同再按 totalAmount 降序 */
class RankTieBreakComparator(
    private val rankComparator: RankComparator,
) : Comparator<ContributionItem> {
    override fun compare(
        a: ContributionItem,
        b: ContributionItem,
    ): Int {
        val r = rankComparator.compare(a, b)
        if (r != 0) return r
        return compareValues(b.totalAmount, a.totalAmount)
    }
}
