/*
 * Orders PK contributors by ascending rank. For example, ranks 3, 0 and 1 sort as 1, 3, 0, since
 * zero counts as unranked.
 */
package com.syvonor.liveApp.ui.activity.live

import app.sytato.PkContributor

internal class RankValueComparator : Comparator<PkContributor> {
     override fun compare(o1: PkContributor, o2: PkContributor): Int {
         // Entries without a positive rank sort last
         val r1 = if (o1.rank > 0) o1.rank else Int.MAX_VALUE
         val r2 = if (o2.rank > 0) o2.rank else Int.MAX_VALUE
         return compareValues(r1, r2)
     }
 }
