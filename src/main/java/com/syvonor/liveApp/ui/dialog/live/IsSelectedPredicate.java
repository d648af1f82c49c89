/*
 * Kotlin one-argument predicate bound to one category tab: given an item index, it returns true
 * only when the dialog's current category is this tab and its selected item index matches.
 */
package com.syvonor.liveApp.ui.dialog.live;

import kotlin.jvm.functions.Function1;

public final class IsSelectedPredicate implements Function1 {

    public final LiveSendGiftDialog owner;
    public final int tab;

    public IsSelectedPredicate(LiveSendGiftDialog liveSendGiftDialog, int i) {
        this.owner = liveSendGiftDialog;
        this.tab = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = (Integer) obj;
        LiveSendGiftDialog owner = this.owner;
        return owner.categoryIndex == this.tab && owner.tabIndex == index;
    }
}
