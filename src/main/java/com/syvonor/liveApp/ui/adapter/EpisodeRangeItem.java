/*
 * Immutable pair of start and end episode numbers, with value equality over both fields so ranges
 * can be compared and used as hash keys.
 */
package com.syvonor.liveApp.ui.adapter;

/**
 * 剧集区间项，记录起止集数。
 */
public final class EpisodeRangeItem {
    public final int start;
    public final int end;

    public EpisodeRangeItem(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EpisodeRangeItem)) {
            return false;
        }
        EpisodeRangeItem episodeRangeItem = (EpisodeRangeItem)object;
        if (this.start != episodeRangeItem.start) {
            return false;
        }
        return this.end == episodeRangeItem.end;
    }

    @Override
    public final int hashCode() {
        // Computes start times 31 plus end; for start 1 and end 30 this gives 31 + 30 = 61. Like
        // equals, it uses both fields.
        return Integer.hashCode(this.end) + Integer.hashCode(this.start) * 31;
    }

    @Override
    public final String toString() {
        return "EpisodeRangeItem(start=" + this.start + ", end=" + this.end + ")";
    }
}
