package com.syvonor.liveApp.ui.activity.account

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatUtils {
    val STATUS_CODES = setOf(1, 3, 5)

    /**
     * The format uses the device's default locale and time zone.
     */
    val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * Format timestamp to readable date string.
     * Values up to 1e12 are treated as seconds and converted to milliseconds.
     */
    fun formatTime(timestamp: Long): String {
        // A zero or negative timestamp gives an empty string.
        if (timestamp <= 0) return ""
        // For example, 1_700_000_000 seconds becomes 1_700_000_000_000 milliseconds.
        val ts = if (timestamp > 1_000_000_000_000L) timestamp else timestamp * 1000
        return DATE_FORMAT.format(Date(ts))
    }
}
