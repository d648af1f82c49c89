/*
 * Drives a carnival party dialog's countdown: it ticks every 100 ms to show the remaining whole
 * seconds and fill the balance bar, then on finish sets both to zero and settles the current
 * tea-party round. Both callbacks first check that the dialog is still showing; if it is not, they
 * ask it to cancel the countdown and stop, so a closed dialog gets no further updates. The dialog
 * supplies the countdown text view, the balance bar, maxBalance and the live-room action whose
 * launcher holds the party state.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.http.api.game.TeaPartyStatusApi;
import com.syvonor.liveApp.ui.live.LiveRoomGameLauncher;
import com.syvonor.liveApp.widget.CarnivalTeaProgressBar;

public final class CarnivalCountdownTimer extends CountDownTimer {
    public final CarnivalPartyDialog dialog;

    public CarnivalCountdownTimer(long millisInFuture, CarnivalPartyDialog carnivalPartyDialog, int i) {
        // The 100 ms interval makes onTick run about ten times a second, so the displayed second
        // changes promptly after each boundary.
        super(millisInFuture, 100L);
        this.dialog = carnivalPartyDialog;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        CarnivalTeaProgressBar progressBarBalance;
        CarnivalPartyDialog carnivalPartyDialog = this.dialog;
        if (!carnivalPartyDialog.isShowing()) {
            carnivalPartyDialog.cancelCountdown();
            return;
        }
        
        TextView textView = (TextView) ((kotlin.Lazy) carnivalPartyDialog.tvCountdown).getValue();
        if (textView != null) {
            textView.setText(carnivalPartyDialog.context.getString(R.string.live_carnival_countdown_format, Integer.valueOf(0)));
        }
        
        progressBarBalance = carnivalPartyDialog.getBalanceBar();
        if (progressBarBalance != null) {
            // Clamping 0 into the range from 0 to max always yields 0, so the bar ends
            // empty.
            progressBarBalance.progress = app.math.NumberRanges.coerceInt(0, 0, progressBarBalance.max);
            progressBarBalance.invalidate();
        }
        
        com.syvonor.liveApp.ui.live.FoodFeedAction action = carnivalPartyDialog.liveRoom;
        if (action != null && (carnivalPartyDialog.getDialog()) != null) {
            LiveRoomGameLauncher launcher = action.launcher;
            // A round is settled only when the party is open, a status is loaded and that status
            // has a current round; the status is then reloaded only if the party is still open
            // after settling.
            if (launcher.isPartyOpen() && launcher.isPartyOpen()) {
                TeaPartyStatusApi.Bean status = launcher.partyStatus;
                if (status != null) {
                    TeaPartyStatusApi.Round round = status.getCurrentRound();
                    if (round != null) {
                        launcher.settleTeaParty(8, round.getRoundId());
                        if (launcher.isPartyOpen()) {
                            launcher.reloadTeaPartyStatus(new com.syvonor.liveApp.ui.live.TeaPartyStatusCallback(launcher, true));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        CarnivalTeaProgressBar progressBarBalance;
        CarnivalPartyDialog carnivalPartyDialog = this.dialog;
        if (!carnivalPartyDialog.isShowing()) {
            carnivalPartyDialog.cancelCountdown();
            return;
        }
        // Round up to whole seconds
        int seconds = (int) ((millisUntilFinished + 999L) / 1000L);
        if (seconds < 0) {
            seconds = 0;
        }
        
        TextView textView = (TextView) ((kotlin.Lazy) carnivalPartyDialog.tvCountdown).getValue();
        if (textView != null) {
            textView.setText(carnivalPartyDialog.context.getString(R.string.live_carnival_countdown_format, Integer.valueOf(seconds)));
        }
        
        progressBarBalance = carnivalPartyDialog.getBalanceBar();
        if (progressBarBalance != null) {
            // Seconds are clamped first to 0..maxBalance and then to the bar's 0..max; with
            // maxBalance 30 and max 10, 15 seconds stays 15 and then becomes 10, so the bar stays
            // full until fewer than 10 seconds remain.
            progressBarBalance.progress = app.math.NumberRanges.coerceInt(app.math.NumberRanges.coerceInt(seconds, 0, carnivalPartyDialog.maxBalance), 0, progressBarBalance.max);
            progressBarBalance.invalidate();
        }
    }
}
