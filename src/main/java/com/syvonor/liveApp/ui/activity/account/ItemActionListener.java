package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

import com.syvonor.liveApp.http.api.UserSearchApi;
import com.syvonor.liveApp.ui.adapter.UserSearchAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click listener that captures an adapter and its row item; kind 7 is the search result's
 * "enter live room" button.
 */
public final class ItemActionListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public ItemActionListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7:
                UserSearchAdapter adapter = (UserSearchAdapter) first;
                Function1<UserSearchApi.Item, Unit> listener = adapter.getSearchClickListener();
                if (listener != null) {
                    listener.invoke((UserSearchApi.Item) second);
                }
                return;
        }
    }
}
