/*
 * Orders PK members by the wrapped seat-index comparator, and breaks ties, such as two unseated
 * members, by ascending userId.
 */
package com.syvonor.liveApp.ui.activity.live

import app.sytato.PkMember

internal class OrderIndexTieComparator(  private val fallback: OrderIndexComparator ) : Comparator<PkMember> {
        override fun compare(o1: PkMember, o2: PkMember): Int {
            val r = fallback.compare(o1, o2)
            if (r != 0) return r
            return compareValues(o1.userId, o2.userId)
        }
    }
