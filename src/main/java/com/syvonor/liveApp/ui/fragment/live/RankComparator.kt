/*
 * Sorts contribution items by rank, mapping any rank of zero or below to Int.MAX_VALUE so unranked
 * items follow every ranked one. For example, ranks 3, 0, 1 sort as 1, 3, 0.
 */
package com.syvonor.liveApp.ui.fragment.live

import java.util.Comparator
import model.ContributionItem

/** 按 rank 升序（1,2,3...），无 rank（<=0）的排到最后 */
class RankComparator : Comparator<ContributionItem> {
    override fun compare(
        a: ContributionItem,
        b: ContributionItem,
    ): Int {
        val ra = if (a.rank > 0) a.rank else Int.MAX_VALUE
        val rb = if (b.rank > 0) b.rank else Int.MAX_VALUE
        return compareValues(ra, rb)
    }
}
