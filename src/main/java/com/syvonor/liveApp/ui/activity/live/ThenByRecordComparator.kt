/*
 * Orders seat info by seatIndex through the wrapped comparator, then by ascending userId, so two
 * entries on seat 2 sort by user id.
 */
package com.syvonor.liveApp.ui.activity.live

import app.sytato.SytatoSeatInfo

internal class ThenByRecordComparator constructor(  private val fallback: RecordIdFallbackComparator ) : Comparator<SytatoSeatInfo> {

        override fun compare(o1: SytatoSeatInfo, o2: SytatoSeatInfo): Int {
            val r = fallback.compare(o1, o2)
            if (r != 0) return r
            return compareValues(o1.userId, o2.userId)
        }
}
