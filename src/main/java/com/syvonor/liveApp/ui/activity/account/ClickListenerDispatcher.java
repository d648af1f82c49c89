package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

import com.syvonor.liveApp.http.api.UserSearchApi;
import com.syvonor.liveApp.http.api.guild.GuildContractTerminateListApi;
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher;
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher;
import com.syvonor.liveApp.ui.adapter.GuildContractReviewAdapter;
import com.syvonor.liveApp.ui.adapter.MineOtherMenuAdapter;
import com.syvonor.liveApp.ui.adapter.MineOtherMenuItem;
import com.syvonor.liveApp.ui.adapter.MuteListAdapter;
import com.syvonor.liveApp.ui.adapter.UserSearchAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click listener that captures an adapter and its row item and hands the row to the adapter's
 * host callback (a null callback drops the click). kind 2 is the approve button of a guild leave
 * application, 5 a cell of the mine tab's "other functions" grid (its action is handed on), 6 the
 * mute list's action button, 7 the search result's "enter live room" button.
 * ApproveClickListener, MineMenuClickListener and ItemActionListener are this listener under the
 * names their adapters build.
 */
public class ClickListenerDispatcher implements View.OnClickListener {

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
            case 2: {
                GuildContractReviewAdapter adapter = (GuildContractReviewAdapter) first;
                ActivityCallbackDispatcher listener = adapter.getSecondaryActivity();
                if (listener != null) {
                    listener.invoke((GuildContractTerminateListApi.LeaveApplicationRow) second);
                }
                return;
            }
            case 5: {
                MineOtherMenuAdapter adapter = (MineOtherMenuAdapter) first;
                ActivityCallbackDispatcher listener = adapter.getMenuListener();
                if (listener != null) {
                    listener.invoke(((MineOtherMenuItem) second).getAction());
                }
                return;
            }
            case 6: {
                MuteListAdapter adapter = (MuteListAdapter) first;
                ActivityLambdaDispatcher host = adapter.getHostActivity();
                if (host != null) {
                    host.invoke((MuteListAdapter.MuteItem) second);
                }
                return;
            }
            case 7: {
                UserSearchAdapter adapter = (UserSearchAdapter) first;
                Function1<UserSearchApi.Item, Unit> listener = adapter.getSearchClickListener();
                if (listener != null) {
                    listener.invoke((UserSearchApi.Item) second);
                }
                return;
            }
        }
    }
}
