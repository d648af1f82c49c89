/*
 * Dialog callback that passes the clicked BaseDialog to one of four AnchorLiveActivity handlers,
 * chosen by the kind fixed at construction.
 */
package com.syvonor.liveApp.ui.activity.live;

import base.BaseDialog;

/**
 * 按 kind 把发起 PK 相关弹窗的回调转发给 AnchorLiveActivity。
 */
public final class AnchorLivePkSender implements BaseDialog.DialogCallback {
    public final int kind;
    public final AnchorLiveActivity activity;

    public AnchorLivePkSender(AnchorLiveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAction(BaseDialog dialog) {
        // Dispatch goes by value, not by case order. Kind 0 shows the invite dialog, 1 handles the
        // send action and 2 calls showAnchorSytatoPkInviteDialog2. Any other kind clears the
        // waiting dialog.
        switch (this.kind) {
            case 1:
                AnchorLiveActivity.handlePkSendDialogAction(this.activity, dialog);
                break;

            case 2:
                AnchorLiveActivity.showAnchorSytatoPkInviteDialog2(this.activity, dialog);
                break;

            default:
                AnchorLiveActivity.clearPkWaitingDialog(this.activity, dialog);
                break;
            case 0:
                AnchorLiveActivity.showPkInviteDialog2(this.activity, dialog);
                break;
        }
    }
}
