/*
 * Orders episodes by EpisodeNumberComparator and compares ids only on a tie, such as two episodes
 * that both lack a positive serialNum.
 */
package com.syvonor.liveApp.ui.activity.drama

import app.compare.ComparableUtils
import com.syvonor.liveApp.http.api.shortdrama.DramaEpisodesApi.EpisodeItem
import java.util.Comparator

/**
 * 剧集比较器：先按集序号比较，相同时再按 id 比较。
 */
class EpisodeComparator(private val numberComparator: EpisodeNumberComparator) :
    Comparator<EpisodeItem> {
    override fun compare(a: EpisodeItem, b: EpisodeItem): Int {
        return numberComparator.compare(a, b).let {
            if (it != 0) it else ComparableUtils.compareNullSafe(a.id, b.id)
        }
    }
}
