/*
 * Compares episodes by serialNum after turning each non-positive number into Int.MAX_VALUE.
 */
package com.syvonor.liveApp.ui.activity.drama

import app.compare.ComparableUtils
import com.syvonor.liveApp.http.api.shortdrama.DramaEpisodesApi.EpisodeItem
import java.util.Comparator

/**
 * 排序规则：按集序号 serialNum 升序，serialNum <= 0 的项排在最后。
 */
class EpisodeNumberComparator : Comparator<EpisodeItem> {
    override fun compare(a: EpisodeItem, b: EpisodeItem): Int {
        // Example: serialNum 3 against 0 compares 3 with Int.MAX_VALUE, so episode 3 sorts first,
        // and two non-positive numbers compare equal.
        val aNum = if (a.serialNum > 0) a.serialNum else Int.MAX_VALUE
        val bNum = if (b.serialNum > 0) b.serialNum else Int.MAX_VALUE
        return ComparableUtils.compareNullSafe(aNum, bNum)
    }
}
