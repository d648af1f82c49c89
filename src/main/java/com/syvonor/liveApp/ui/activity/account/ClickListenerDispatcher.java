package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher;
import com.syvonor.liveApp.ui.adapter.MuteListAdapter;

/**
 * Click listener that captures an adapter and its row item; kind 6 is the mute list's action
 * button, which hands the row to the screen.
 */
public final class ClickListenerDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public ClickListenerDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6:
                MuteListAdapter adapter = (MuteListAdapter) first;
                ActivityLambdaDispatcher host = adapter.getHostActivity();
                if (host != null) {
                    host.invoke((MuteListAdapter.MuteItem) second);
                }
                return;
        }
    }
}
