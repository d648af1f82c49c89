package com.syvonor.liveApp.ui.activity.account;

/** Kind 7: the search result's "enter live room" button; the logic is ClickListenerDispatcher's. */
public final class ItemActionListener extends ClickListenerDispatcher {

    public ItemActionListener(int kind, Object first, Object second) {
        super(kind, first, second);
    }
}
