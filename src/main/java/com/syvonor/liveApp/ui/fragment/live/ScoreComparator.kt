/*
 * Compares rank items by ascending value only, applying the same rule as OrderComparator.
 */
package com.syvonor.liveApp.ui.fragment.live

import java.util.Comparator
import model.RankItem

/** 按 value 升序 */
class ScoreComparator : Comparator<RankItem> {
    override fun compare(
        a: RankItem,
        b: RankItem,
    ): Int = compareValues(a.value, b.value)
}
