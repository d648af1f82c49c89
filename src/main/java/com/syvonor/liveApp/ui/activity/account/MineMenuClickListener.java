package com.syvonor.liveApp.ui.activity.account;

/** Kind 5: a cell of the mine tab's "other functions" grid; the logic is ClickListenerDispatcher's. */
public final class MineMenuClickListener extends ClickListenerDispatcher {

    public MineMenuClickListener(int kind, Object first, Object second) {
        super(kind, first, second);
    }
}
