/*
 * Forwards a guild row click to one of two optional callbacks on GuildListAdapter. Kind 0 passes
 * only the guild id to accountActivity, and any other kind passes the whole GuildItem to
 * memberActivity. The callbacks are read at click time, so setting them after this listener is
 * built still takes effect. A null callback makes the click do nothing.
 */
package com.syvonor.liveApp.ui.adapter;

import android.view.View;

import com.syvonor.liveApp.ui.activity.account.GuildCenterCallback;

/**
 * 按 kind 把列表项点击转发给适配器上设置的回调。
 */
public final class SelectGameClickListener implements View.OnClickListener {
    public final int kind;
    public final GuildListAdapter adapter;
    public final GuildListAdapter.GuildItem holder;

    public SelectGameClickListener(GuildListAdapter guildListAdapter, GuildListAdapter.GuildItem itemViewHolder, int kind) {
        this.kind = kind;
        this.adapter = guildListAdapter;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.functions.Function1 function1;
        switch (this.kind) {
            default:
                function1 = this.adapter.memberActivity;
                if (function1 == null) break;
                function1.invoke(this.holder);
                break;
            case 0:
                function1 = this.adapter.accountActivity;
                if (function1 == null) break;
                function1.invoke(this.holder.getGuildId());
                break;
        }
        return;
    }
}
