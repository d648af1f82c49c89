/*
 * Forwards a click to one static MineFragment handler, picked by the action index given at
 * construction, with the fragment and the view as arguments.
 */
package com.syvonor.liveApp.ui.fragment.mine;

import android.view.View;

public final class MineTabClickListener implements View.OnClickListener {
    public final MineFragment fragment;
    public final int action;

    public MineTabClickListener(MineFragment mineFragment, int i) {
        this.action = i;
        this.fragment = mineFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indexes 0 to 5 map to their own handlers. 6 and every other value reach onCopyIdClick
        // through default, so a new index without its own case would copy the id instead.
        switch (this.action) {
            case 0:
                MineFragment.onAvatarClick(this.fragment, view);
                return;
            case 1:
                MineFragment.onRechargeClick(this.fragment, view);
                return;
            case 2:
                MineFragment.onFollowClick(this.fragment, view);
                return;
            case 3:
                MineFragment.onLikesClick(this.fragment, view);
                return;
            case 4:
                MineFragment.onGuildClick(this.fragment, view);
                return;
            case 5:
                MineFragment.onInviteClick(this.fragment, view);
                return;
            default:
                MineFragment.onCopyIdClick(this.fragment, view);
                return;
        }
    }
}
