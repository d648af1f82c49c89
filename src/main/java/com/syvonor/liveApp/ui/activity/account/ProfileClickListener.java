/*
 * Stateless click listener whose index picks a static view handler in one of several places: the
 * guild agreement link, a status fragment, the classic chat group info layout or the minimalist
 * friend profile layout.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

import com.syvonor.liveApp.ui.fragment.StatusFragment;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout;

public final class ProfileClickListener implements View.OnClickListener {

    public final int index;



    public ProfileClickListener(int i) {

        this.index = i;

    }



    @Override

    public final void onClick(View view) {

        // Indexes 2 and 3 make the same call, and index 4 or any other value reaches
        // FriendProfileLayout. Each handler receives only the clicked view.
        switch (this.index) {

            case 0:

                CreateGuildActivity.onAgreementLinkClick(view);

                return;

            case 1:

                StatusFragment.onStatusViewClick(view);

                return;

            case 2:

                GroupInfoLayout.onViewClick(view);

                return;

            case 3:

                GroupInfoLayout.onViewClick(view);

                return;

            default:

                FriendProfileLayout.onViewClick(view);

                return;

        }

    }

}
