/*
 * Orders seat info ascending by seatIndex alone, so negative indexes come first.
 */
package com.syvonor.liveApp.ui.activity.live

import app.sytato.SytatoSeatInfo

internal class RecordIdComparator : Comparator<SytatoSeatInfo> {
    override fun compare(o1: SytatoSeatInfo, o2: SytatoSeatInfo): Int {
         return compareValues(o1.seatIndex, o2.seatIndex)
     }
 }
