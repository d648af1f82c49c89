package com.syvonor.liveApp.ui.activity.account;

import com.syvonor.liveApp.ui.dialog.live.CarnivalPartyDialog;
import com.syvonor.liveApp.ui.dialog.live.DispatchRunnable;
import com.syvonor.liveApp.ui.dialog.live.MicPendingDialog;

import base.BaseDialog;

/**
 * Dismiss listener of the live dialogs that run a countdown; kind decides how target is cast.
 * Kind 4: carnival party dialog. Any other kind: mic request pending dialog.
 */
public final class AccountDismissListener implements BaseDialog.OnDismissListener {

    public final Object target;
    public final int kind;

    public AccountDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(BaseDialog dialog) {
        switch (kind) {
            case 4:
                ((CarnivalPartyDialog) target).cancelCountdown();
                return;
            default:
                // The pending tick is removed so the countdown stops with the dialog.
                MicPendingDialog pendingDialog = (MicPendingDialog) target;
                DispatchRunnable task = pendingDialog.getCountdownTask();
                if (task != null) {
                    pendingDialog.getHandler().removeCallbacks(task);
                }
                pendingDialog.setCountdownTask(null);
        }
    }
}
