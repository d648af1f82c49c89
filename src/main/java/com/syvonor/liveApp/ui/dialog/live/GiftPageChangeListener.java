package com.syvonor.liveApp.ui.dialog.live;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public final class GiftPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final LiveSendGiftDialog owner;

    public GiftPageChangeListener(LiveSendGiftDialog liveSendGiftDialog) {
        this.owner = liveSendGiftDialog;
    }

    @Override
    public final void onPageSelected(int i) {
        LiveSendGiftDialog liveSendGiftDialog = this.owner;
        // Switching category resets the selection to index 0. Count options are rebuilt from the
        // new category's list, and a missing list passes null.
        liveSendGiftDialog.categoryIndex = i;
        liveSendGiftDialog.tabIndex = 0;
        List list = (List) kotlin.collections.CollectionsKt.getOrNull(i, liveSendGiftDialog.giftLists);
        liveSendGiftDialog.setCount(kotlin.collections.m_2.e0(LiveSendGiftDialog.buildCountOptions(list != null ? (LiveGiftUi) kotlin.collections.CollectionsKt.firstOrNull(list) : null)));
    }
}
