/*
 * Handles page changes in the message dialog. Selecting page 1 starts a first-page notification
 * load on the system message page unless one is already running. The conversation presenter gets
 * focus only on page 0.
 */
package com.syvonor.liveApp.ui.dialog.live;

import androidx.viewpager.widget.ViewPager;

public final class MessagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final LiveMessageDialog owner;

    public MessagePageChangeListener(LiveMessageDialog liveMessageDialog) {
        this.owner = liveMessageDialog;
    }

    @Override
    public final void onPageSelected(int i) {
        LiveMessageDialog owner = this.owner;
        if (i == 1) {
            LiveSystemMessagePage systemMessagePage = owner.page;
            if (systemMessagePage != null && !systemMessagePage.loading) {
                // loading is set before the call, so selecting the page again during a load does
                // not start another.
                systemMessagePage.loading = true;
                systemMessagePage.loadNotifications(1, true);
            }
        }
        ConversationPanel messageConversationPanel = owner.adapter;
        if (messageConversationPanel != null) {
            messageConversationPanel.getPresenter().setFocus(i == 0);
        }
    }
}
