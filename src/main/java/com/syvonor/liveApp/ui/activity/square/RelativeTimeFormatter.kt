/*
 * Turns a timestamp in seconds or milliseconds into a short Chinese relative-time label. Future
 * times, and times a week or more in the past, fall back to the locale's date format.
 */
package com.syvonor.liveApp.ui.activity.square

import android.content.Context
import com.google.gson.Gson

object RelativeTimeFormatter {
    val gson = Gson()
    fun formatRelativeTime(context: Context, value: Long): String {
        if (value <= 0L) {
            return ""
        }
        // Values up to 1e12 are taken as seconds
        val millis = if (value > 1000000000000L) {
            value
        } else {
            value * 1000
        }
        val delta = System.currentTimeMillis() - millis
        if (delta < 0L) {
            return android.text.format.DateFormat.getDateFormat(context).format(millis)
        }
        val seconds = delta / 1000
        // Integer division floors each unit, so 7,500 seconds gives 2小时前 and 59 seconds gives 刚刚.
        return when {
            seconds < 60L -> "刚刚"
            seconds < 3600L -> "${seconds / 60}分钟前"
            seconds < 86400L -> "${seconds / 3600}小时前"
            seconds < 604800L -> "${seconds / 86400}天前"
            else -> android.text.format.DateFormat.getDateFormat(context).format(millis)
        }
    }
}
