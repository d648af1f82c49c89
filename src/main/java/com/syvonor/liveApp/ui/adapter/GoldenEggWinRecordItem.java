/*
 * Holds one golden-egg win record as a value: the source line, the time text and the list of
 * rewards. The fields are final, and equals, hashCode and toString all read all three. Two records
 * are equal only when every field matches. None of the fields is null-checked, so a null field
 * makes equals or hashCode throw NullPointerException.
 */
package com.syvonor.liveApp.ui.adapter;

import java.util.ArrayList;


public final class GoldenEggWinRecordItem {

    public final ArrayList<GoldenEggRewardItem> rewards;

    public final String sourceLine;

    public final String timeText;

    /**
     * The list is stored as given and not copied, so later changes to it also change equality and
     * the hash. The parameter is a raw ArrayList, so the element type is not checked here.
     */
    public GoldenEggWinRecordItem(String sourceLine, String timeText, ArrayList rewards) {
        this.sourceLine = sourceLine;
        this.timeText = timeText;
        this.rewards = rewards;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoldenEggWinRecordItem)) {
            return false;
        }
        GoldenEggWinRecordItem goldenEggWinRecordItem = (GoldenEggWinRecordItem) other;
        return this.sourceLine.equals(goldenEggWinRecordItem.sourceLine) && this.timeText.equals(goldenEggWinRecordItem.timeText) && this.rewards.equals(goldenEggWinRecordItem.rewards);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold. For example, with hashes 1, 2 and 3 the result is
        // (1*31+2)*31+3 = 1026.
        return (this.sourceLine.hashCode() * 31 + this.timeText.hashCode()) * 31 + this.rewards.hashCode();
    }

    @Override
    public final String toString() {
        return "GoldenEggWinRecordItem(sourceLine=" + this.sourceLine + ", timeText=" + this.timeText + ", rewards=" + this.rewards + ")";
    }
}
