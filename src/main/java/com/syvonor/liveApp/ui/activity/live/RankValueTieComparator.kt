/*
 * Orders contributors by rank through the wrapped comparator, then by score; for example, two
 * unranked entries scoring 5 and 9 sort 9 first.
 */
package com.syvonor.liveApp.ui.activity.live

import app.sytato.PkContributor

internal class RankValueTieComparator(  private val fallback: RankValueComparator ) : Comparator<PkContributor> {
    override fun compare(o1: PkContributor, o2: PkContributor): Int {
        val r = fallback.compare(o1, o2)
        if (r != 0) return r
        // Higher score first on equal rank
        return compareValues(o2.score, o1.score)
    }
}
