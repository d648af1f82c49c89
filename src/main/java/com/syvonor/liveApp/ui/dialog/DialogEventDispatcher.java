/*
 * Shared show-time hook that prepares a dialog once it appears. For the comment sheet it
 * configures the window and the bottom-sheet behavior, then posts work onto the input view. For
 * the invite rules, fan club rules and fan club join dialogs it starts an HTTP request whose
 * callback fills the dialog. The request is made only when the dialog's context is an AppActivity.
 * For the settings dialog it loads two switches from MMKV. Because the work runs in onShow, each
 * time the listener fires a new request or read starts.
 */
package com.syvonor.liveApp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;

import base.BaseDialog;
import base.BottomSheetDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.http.api.fanclub.FanClubInfoApi;
import com.syvonor.liveApp.http.api.fanclub.FanClubRulesApi;
import com.syvonor.liveApp.http.api.guild.GuildInviteRulesApi;
import com.syvonor.liveApp.manager.MmkvHolder;
import com.syvonor.liveApp.ui.dialog.live.FanClubJoinDialog;
import com.syvonor.liveApp.ui.dialog.live.FanClubRulesDialog;
import com.syvonor.liveApp.ui.dialog.live.FanClubRulesLoadCallback;
import com.syvonor.liveApp.ui.dialog.live.FanClubSummaryCallback;
import com.syvonor.liveApp.ui.dialog.live.UserMoreSettingsDialog;

import app.live.request.BaseRequest;
import app.live.request.HttpRequestImpl;
import app.worker.TaskRunnable;

/**
 * One show listener shared by several dialogs. The action picks the branch, and the builder must
 * be the type that branch casts to: 0 DramaCommentDialog.Builder, 1 InviteRulesDialog, 2
 * FanClubRulesDialog, 3 FanClubJoinDialog, any other value UserMoreSettingsDialog. A mismatch
 * throws ClassCastException.
 */
public final class DialogEventDispatcher implements BaseDialog.LiveDialogListener {

    /**
     * Fixed at construction. It selects the switch branch and the cast applied to builder.
     */
    public final int action;

    public final BaseDialog.BaseDialogBuilder builder;

    public DialogEventDispatcher(BaseDialog.BaseDialogBuilder builder, int action) {
        this.action = action;
        this.builder = builder;
    }

    /**
     * The dialog argument is used only by case 0. The other branches work from the stored builder.
     */
    @Override
    public final void onShow(BaseDialog dialog) {
        BottomSheetBehavior behavior;
        switch (this.action) {
            case 0:
                DramaCommentDialog.Builder commentBuilder = (DramaCommentDialog.Builder) this.builder;
                BottomSheetDialog sheetDialog = null;
                // Any other dialog type skips the setup without error.
                if (dialog instanceof BottomSheetDialog) {
                    sheetDialog = (BottomSheetDialog) dialog;
                }
                if (sheetDialog != null) {
                    Window window = sheetDialog.getWindow();
                    if (window != null) {
                        WindowCompat.setDecorFitsSystemWindows(window, true);
                        // 20 is SOFT_INPUT_ADJUST_RESIZE (16) plus SOFT_INPUT_STATE_VISIBLE (4).
                        // The window resizes around the keyboard and asks for the keyboard to
                        // show.
                        window.setSoftInputMode(20);
                        behavior = sheetDialog.behavior;
                        behavior.setFitToContents(true);
                        behavior.setSkipCollapsed(true);
                        // 3 is STATE_EXPANDED. With skipCollapsed, a downward drag hides the sheet
                        // instead of stopping at a collapsed height.
                        behavior.setState(3);
                        // Any exception here is swallowed, so the input post below still runs.
                        try {
                            behavior.setGestureInsetBottomIgnored(true);
                        } catch (Exception ignored) {
                        }
                        View commentInput = commentBuilder.getInputView();
                        if (commentInput != null) {
                            // Posting waits until the input view has been laid out in the expanded
                            // sheet.
                            commentInput.post(new TaskRunnable(commentBuilder, 19));
                        }
                    }
                }
                return;
            case 1:
                InviteRulesDialog inviteRulesDialog = (InviteRulesDialog) this.builder;
                Context inviteContext = inviteRulesDialog.context;
                AppActivity inviteActivity = null;
                if (inviteContext instanceof AppActivity) {
                    inviteActivity = (AppActivity) inviteContext;
                }
                // If the context is not an AppActivity, no request is made and the body keeps the
                // placeholder set in InviteRulesDialog.
                if (inviteActivity != null) {
                    BaseRequest inviteRequest = new HttpRequestImpl(inviteActivity, 1);
                    inviteRequest.api(new GuildInviteRulesApi());
                    // The callback gets the lazy delegates rather than views, so it reads the
                    // title and body views itself when the response arrives.
                    inviteRequest.request(new InviteRulesLoadCallback(inviteActivity, inviteRulesDialog.tvInviteRulesTitle$delegate, inviteRulesDialog.tvInviteRulesBody$delegate));
                }
                return;
            case 2:
                FanClubRulesDialog fanClubRulesDialog = (FanClubRulesDialog) this.builder;
                Context rulesContext = fanClubRulesDialog.context;
                AppActivity rulesActivity = null;
                if (rulesContext instanceof AppActivity) {
                    rulesActivity = (AppActivity) rulesContext;
                }
                if (rulesActivity != null) {
                    BaseRequest rulesRequest = new HttpRequestImpl(rulesActivity, 1);
                    rulesRequest.api(new FanClubRulesApi());
                    rulesRequest.request(new FanClubRulesLoadCallback(rulesActivity, fanClubRulesDialog));
                }
                return;
            case 3:
                FanClubJoinDialog fanClubJoinDialog = (FanClubJoinDialog) this.builder;
                Context joinContext = fanClubJoinDialog.context;
                AppActivity joinActivity = null;
                if (joinContext instanceof AppActivity) {
                    joinActivity = (AppActivity) joinContext;
                }
                // An anchorId of zero or less skips the request, so the dialog stays as built.
                if (joinActivity != null && fanClubJoinDialog.anchorId > 0L) {
                    BaseRequest joinRequest = new HttpRequestImpl(joinActivity, 1);
                    FanClubInfoApi fanClubInfoApi = new FanClubInfoApi();
                    fanClubInfoApi.setAnchorId(fanClubJoinDialog.anchorId);
                    joinRequest.api(fanClubInfoApi);
                    joinRequest.request(new FanClubSummaryCallback(joinActivity, fanClubJoinDialog));
                }
                return;
            default:
                UserMoreSettingsDialog settingsDialog = (UserMoreSettingsDialog) this.builder;
                // Both keys default to true, so a missing key counts as enabled.
                settingsDialog.setEffectEnabled(MmkvHolder.mmkv().decodeBool("effect_enabled", true));
                settingsDialog.setWinSoundEnabled(MmkvHolder.mmkv().decodeBool("win_sound_enabled", true));
                return;
        }
    }
}
