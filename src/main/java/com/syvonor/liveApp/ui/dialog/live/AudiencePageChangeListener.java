/*
 * Reacts to pager page changes by asking the audience dialog builder to load data for the selected
 * index, but only when no list is stored for that index yet.
 */
package com.syvonor.liveApp.ui.dialog.live;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public final class AudiencePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final LiveAudienceDialog.Builder builder;

    public AudiencePageChangeListener(LiveAudienceDialog.Builder liveAudienceDialog$Builder) {
        this.builder = liveAudienceDialog$Builder;
    }

    @Override
    public final void onPageSelected(int i) {
        LiveAudienceDialog.Builder liveAudienceDialog$Builder = this.builder;
        List list = (List) liveAudienceDialog$Builder.dataListsByIndex.get(i);
        // A null or empty list means the page was never filled, so page 1 is requested.
        if (list == null || list.isEmpty()) {
            liveAudienceDialog$Builder.loadBoardData(i, 1, true);
        }
    }
}
