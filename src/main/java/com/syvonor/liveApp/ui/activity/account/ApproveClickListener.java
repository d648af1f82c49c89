package com.syvonor.liveApp.ui.activity.account;

/** Kind 2: the approve button of a guild leave application; the logic is ClickListenerDispatcher's. */
public final class ApproveClickListener extends ClickListenerDispatcher {

    public ApproveClickListener(int kind, Object first, Object second) {
        super(kind, first, second);
    }
}
