/*
 * Orders PK members ascending by seat index; for example, seats 2, -1 and 0 sort as 0, 2, -1.
 */
package com.syvonor.liveApp.ui.activity.live

import app.sytato.PkMember

internal class OrderIndexComparator : Comparator<PkMember> {
     override fun compare(o1: PkMember, o2: PkMember): Int {
         // Negative seat indexes sort last
         val a = if (o1.seatIndex >= 0) o1.seatIndex else Int.MAX_VALUE
         val b = if (o2.seatIndex >= 0) o2.seatIndex else Int.MAX_VALUE
         return compareValues(a, b)
     }
}
