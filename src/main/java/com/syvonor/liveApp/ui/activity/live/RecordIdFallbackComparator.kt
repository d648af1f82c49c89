/*
 * Orders seat info ascending by seatIndex alone, the same rule RecordIdComparator applies.
 */
package com.syvonor.liveApp.ui.activity.live

import app.sytato.SytatoSeatInfo

internal class RecordIdFallbackComparator : Comparator<SytatoSeatInfo> {
    override fun compare(o1: SytatoSeatInfo, o2: SytatoSeatInfo): Int {
        return compareValues(o1.seatIndex, o2.seatIndex)
    }
}
