/*
 * Single-argument callback bound to a GuildCenterActivity. Kind 0 treats the argument as a guild
 * id string to copy, and any other kind treats it as a GuildItem whose apply dialog is shown.
 */
package com.syvonor.liveApp.ui.activity.account;

import com.syvonor.liveApp.ui.adapter.GuildListAdapter;

public final class GuildCenterCallback implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final GuildCenterActivity activity;

    public GuildCenterCallback(GuildCenterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                GuildCenterActivity.onCopyGuildId(activity, (String) arg);
                return kotlin.Unit.INSTANCE;
            default:
                activity.showApplyDialog((GuildListAdapter.GuildItem) arg);
                return kotlin.Unit.INSTANCE;
        }
    }
}
