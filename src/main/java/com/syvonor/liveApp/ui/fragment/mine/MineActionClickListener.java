/*
 * Routes a click to one of several static MineFragment handlers, chosen by the action index fixed
 * at construction, and passes the fragment and the clicked view to it. Each view gets its own
 * listener instance with its own index, so many views share this one class.
 */
package com.syvonor.liveApp.ui.fragment.mine;

import android.view.View;

public final class MineActionClickListener implements View.OnClickListener {
    public final MineFragment fragment;
    public final int action;

    public MineActionClickListener(MineFragment mineFragment, int i) {
        this.action = i;
        this.fragment = mineFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indexes 0 to 6 each have their own handler. Any other value, such as 7 or -1, falls
        // through to onWalletEntryClick, so a new action needs its own case above default.
        switch (this.action) {
            case 0:
                MineFragment.onWalletClick(this.fragment, view);
                return;
            case 1:
                MineFragment.onExchangeClick(this.fragment, view);
                return;
            case 2:
                MineFragment.onFansClick(this.fragment, view);
                return;
            case 3:
                MineFragment.onCommentsClick(this.fragment, view);
                return;
            case 4:
                MineFragment.onDressClick(this.fragment, view);
                return;
            case 5:
                MineFragment.onNobilityClick(this.fragment, view);
                return;
            case 6:
                MineFragment.onPersonalDataClick(this.fragment, view);
                return;
            default:
                MineFragment.onWalletEntryClick(this.fragment, view);
                return;
        }
    }
}
