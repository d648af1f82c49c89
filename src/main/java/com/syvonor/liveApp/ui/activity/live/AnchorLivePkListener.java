/*
 * Dialog callback that forwards the clicked BaseDialog to one of three PK handlers on
 * AnchorLiveActivity, chosen by kind.
 */
package com.syvonor.liveApp.ui.activity.live;

import base.BaseDialog;

/**
 * 按 kind 把 PK 相关弹窗的回调转发给 AnchorLiveActivity。
 */
public final class AnchorLivePkListener implements BaseDialog.DialogCallback {
    public final int kind;
    public final AnchorLiveActivity activity;

    public AnchorLivePkListener(AnchorLiveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAction(BaseDialog dialog) {
        switch (this.kind) {
            // Every kind except 0 and 1 clears the PK waiting dialog, the same fallback
            // AnchorLivePkSender uses.
            default:
                AnchorLiveActivity.clearPkWaitingDialog(this.activity, dialog);
                break;

            case 0:
                AnchorLiveActivity.handlePkDialogAction(this.activity, dialog);
                break;

            case 1:
                AnchorLiveActivity.showPkInviteDialogFor(this.activity, dialog);
                break;
        }
    }
}
