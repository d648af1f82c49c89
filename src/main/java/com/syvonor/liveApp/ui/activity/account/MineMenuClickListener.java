package com.syvonor.liveApp.ui.activity.account;

import android.view.View;

import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher;
import com.syvonor.liveApp.ui.adapter.MineOtherMenuAdapter;
import com.syvonor.liveApp.ui.adapter.MineOtherMenuItem;

/**
 * Click listener that captures an adapter and its row item; kind 5 is a cell of the mine tab's
 * "other functions" grid, which hands the cell's action to the screen.
 */
public final class MineMenuClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public MineMenuClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                MineOtherMenuAdapter adapter = (MineOtherMenuAdapter) first;
                ActivityCallbackDispatcher listener = adapter.getMenuListener();
                if (listener != null) {
                    listener.invoke(((MineOtherMenuItem) second).getAction());
                }
                return;
        }
    }
}
