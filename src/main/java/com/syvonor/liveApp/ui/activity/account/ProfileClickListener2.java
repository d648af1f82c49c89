/*
 * Click listener that forwards the clicked view to a static handler chosen by kind, covering the
 * guild owner words, the nobility title bar, the anchor PK remote slot, the status fragment and
 * the chat profile screens.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity;
import com.syvonor.liveApp.ui.fragment.StatusFragment;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;

/**
 * Holds no target: every handler is static and gets only the clicked view. Kinds 4 to 6 go to the
 * classic profile layouts and 7 upward to the minimalist ones. Any kind above 9 runs the
 * minimalist GroupInfoLayout.onViewClick.
 */
public final class ProfileClickListener2 implements View.OnClickListener {

    /**
     * Kinds 0 to 3 go to app screens: guild owner words, the nobility title bar, the PK remote
     * slot and the status fragment.
     */
    public final int kind;

    public ProfileClickListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MyGuildCenterActivity.onOwnerWordsClick(view);
                return;
            case 1:
                NobilityActivity.onTitleRightClick(view);
                return;
            case 2:
                AnchorLiveActivity.lambda$onPkRemoteSlotClick$21(view);
                return;
            case 3:
                StatusFragment.handleClick(view);
                return;
            case 4:
                // Kinds 4 and 5 call the same classic FriendProfileLayout handler, so any
                // difference between them has to come from the view passed in.
                FriendProfileLayout.onViewClick(view);
                return;
            case 5:
                FriendProfileLayout.onViewClick(view);
                return;
            case 6:
                GroupInfoLayout.onViewClick(view);
                return;
            case 7:
                com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout.onViewClick(view);
                return;
            case 8:
                // Kinds 8 and 9 call the same handler as the default branch.
                com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout.onViewClick(view);
                return;
            case 9:
                com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout.onViewClick(view);
                return;
            default:
                // Negative kinds land here too, because the switch matches only 0 to 9.
                com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout.onViewClick(view);
                return;
        }
    }
}
