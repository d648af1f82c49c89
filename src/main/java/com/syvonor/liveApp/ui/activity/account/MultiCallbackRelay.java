/*
 * Dismiss listener for BaseDialog that, by kind, runs cleanup on the object that opened or holds
 * the dialog. The cleanups are finishing or notifying an account screen, cancelling an invite,
 * switching off the message panel, cancelling the mic-request or PK countdowns, closing the gift
 * popup, or clearing a game launcher's pending work. Only the two reset activities receive the
 * dismissed dialog; the other branches act on the target alone.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.widget.PopupWindow;

import base.BaseDialog;

import com.syvonor.liveApp.ui.dialog.live.AnchorSytatoInviteDialog;
import com.syvonor.liveApp.ui.dialog.live.ConversationPanel;
import com.syvonor.liveApp.ui.dialog.live.LiveMessageDialog;
import com.syvonor.liveApp.ui.dialog.live.LiveSendGiftDialog;
import com.syvonor.liveApp.ui.dialog.live.LiveSystemMessagePage;
import com.syvonor.liveApp.ui.dialog.live.MicRequestDialog;
import com.syvonor.liveApp.ui.dialog.live.PkStateDialog;
import com.syvonor.liveApp.ui.dialog.live.CarnivalPartyDialog;
import com.syvonor.liveApp.ui.live.LiveRoomGameLauncher;

import java.util.Iterator;

public final class MultiCallbackRelay implements BaseDialog.OnDismissListener {

    public final int kind;
    public final Object target;

    public MultiCallbackRelay(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(BaseDialog dialog) {
        switch (kind) {
            case 0:
                ((FeedbackActivity) target).finish();
                return;
            case 1:
                // The reset activities get the dismissed dialog as well, so their handlers can
                // tell which dialog closed.
                PasswordResetActivity.onDialogDismiss((PasswordResetActivity) target, dialog);
                return;
            case 2:
                PhoneResetActivity.onDialogDismiss((PhoneResetActivity) target, dialog);
                return;
            case 3:
                ((AnchorSytatoInviteDialog) target).onCancelled();
                return;
            case 4:
                LiveMessageDialog messageDialog = (LiveMessageDialog) target;
                // The message panel and the system page are released separately, so a null in one
                // still lets the other be switched off.
                ConversationPanel adapter = messageDialog.adapter;
                if (adapter != null) {
                    adapter.getPresenter().setFocus(false);
                }
                LiveSystemMessagePage page = messageDialog.page;
                if (page != null) {
                    page.setAttached(false);
                }
                return;
            case 5:
                ((MicRequestDialog) target).cancelCountdown();
                return;
            case 6:
                ((PkStateDialog) target).cancelCountdown();
                return;
            case 7:
                LiveSendGiftDialog giftDialog = (LiveSendGiftDialog) target;
                PopupWindow popupWindow = giftDialog.popup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Clearing the field means a second dismissal, or the gift-count click in
                // DispatchClickListener, finds no popup and skips dismiss.
                giftDialog.popup = null;
                return;
            default:
                LiveRoomGameLauncher launcher = (LiveRoomGameLauncher) target;
                // Each pending runnable is taken off the host window's decor view so that none of
                // them fires after the dialog is gone. removeCallbacks only drops runnables that
                // were queued on that same view.
                Iterator it = launcher.pendingItems.iterator();
                while (it.hasNext()) {
                    Runnable r = (Runnable) it.next();
                    launcher.getHost().getWindow().getDecorView().removeCallbacks(r);
                }
                // The list is cleared after the loop so it no longer holds runnables that have
                // already been removed.
                launcher.pendingItems.clear();
                // The party dialog is optional, and when it is not set only the pending runnables
                // are cleared.
                CarnivalPartyDialog partyDialog = launcher.party;
                if (partyDialog != null) {
                    partyDialog.cancelCountdown();
                    return;
                }
                return;
        }
    }
}
