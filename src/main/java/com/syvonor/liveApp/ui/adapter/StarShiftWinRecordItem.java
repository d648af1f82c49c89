/*
 * Value type for one win record row, holding a source line, a time text and the list of rewards,
 * with equality and hash over all three. Every field must be non-null, because equals and hashCode
 * call methods on each.
 */
package com.syvonor.liveApp.ui.adapter;

import java.util.ArrayList;

/**
 * 星移中奖记录列表项。
 */
public final class StarShiftWinRecordItem {
    public final String sourceLine;
    public final String timeText;
    public final ArrayList<GoldenEggRewardItem> rewards;


    public StarShiftWinRecordItem(String sourceLine, String timeText, ArrayList rewards) {
        this.sourceLine = sourceLine;
        this.timeText = timeText;
        // The list is kept by reference, so changing it later changes this item's equality and
        // hash.
        this.rewards = rewards;
    }


    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof StarShiftWinRecordItem) {
                StarShiftWinRecordItem starShiftWinRecordItem = (StarShiftWinRecordItem)object;
                if (this.sourceLine.equals(starShiftWinRecordItem.sourceLine) && this.timeText.equals(starShiftWinRecordItem.timeText) && this.rewards.equals(starShiftWinRecordItem.rewards)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields by 31 in field order, as (sourceLine * 31 + timeText) * 31 + rewards,
        // using each field's own hash.
        return this.rewards.hashCode() + (this.sourceLine.hashCode() * 31 + this.timeText.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "StarShiftWinRecordItem(sourceLine=" + this.sourceLine + ", timeText=" + this.timeText + ", rewards=" + this.rewards + ")";
    }
}
