package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

import com.syvonor.liveApp.http.api.guild.GuildContractTerminateListApi;
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher;
import com.syvonor.liveApp.ui.adapter.GuildContractReviewAdapter;

/**
 * Click listener that captures an adapter and its row item; kind 2 is the approve button of a
 * guild leave application, which hands the row to the screen's second callback.
 */
public final class ApproveClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public ApproveClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                GuildContractReviewAdapter adapter = (GuildContractReviewAdapter) first;
                ActivityCallbackDispatcher listener = adapter.getSecondaryActivity();
                if (listener != null) {
                    listener.invoke((GuildContractTerminateListApi.LeaveApplicationRow) second);
                }
                return;
        }
    }
}
