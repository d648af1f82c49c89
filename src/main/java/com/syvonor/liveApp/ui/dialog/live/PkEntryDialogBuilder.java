package com.syvonor.liveApp.ui.dialog.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvonor.liveApp.R$id;
import com.syvonor.liveApp.R$layout;
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity;

import base.BaseDialog;
import binding.ViewLazyKt;
import kotlin.Lazy;

/**
 * Bottom dialog for setting up a PK: mode, camp (team mode only) and duration, then confirm.
 */
public final class PkEntryDialogBuilder extends BaseDialog.Builder<PkEntryDialogBuilder> {
    public final Object closeButton;
    public final Object modeGroup;
    public final Object modeRow;
    public final Object modeValue;
    public final Object campContainer;
    public final Object campRow;
    public final Object campValue;
    public final Object durationRow;
    public final Object durationValue;
    public final Object confirmButton;
    public boolean pkStarted;
    public PkDialogStyle mode;
    public PkDuration duration;
    public PkCamp camp;
    public AnchorLiveActivity.z callback;

    public PkEntryDialogBuilder(AnchorLiveActivity anchorLiveActivity) {
        super(anchorLiveActivity);
        this.closeButton = ViewLazyKt.lazyBindingView(this, R$id.iv_pk_mode_close);
        this.modeGroup = ViewLazyKt.lazyBindingView(this, R$id.group_pk_mode);
        this.modeRow = ViewLazyKt.lazyBindingView(this, R$id.row_pk_mode);
        this.modeValue = ViewLazyKt.lazyBindingView(this, R$id.tv_pk_mode_value);
        this.campContainer = ViewLazyKt.lazyBindingView(this, R$id.row_pk_camp_container);
        this.campRow = ViewLazyKt.lazyBindingView(this, R$id.row_pk_camp);
        this.campValue = ViewLazyKt.lazyBindingView(this, R$id.tv_pk_camp_value);
        this.durationRow = ViewLazyKt.lazyBindingView(this, R$id.row_pk_duration);
        this.durationValue = ViewLazyKt.lazyBindingView(this, R$id.tv_pk_duration_value);
        this.confirmButton = ViewLazyKt.lazyBindingView(this, R$id.btn_pk_start_confirm);
        // Defaults are personal mode, blue camp and 5 minutes (300 seconds). 300 seconds is
        // position 1 in the duration picker, which is also the picker's fallback.
        this.mode = PkDialogStyle.PERSONAL;
        this.camp = PkCamp.BLUE;
        this.duration = new PkDuration("5分钟", 300);

        setLayoutRes(R$layout.dialog_live_start_pk_mode);
        setGravity(80);
        setWidth(-1);
        setHeight(-2);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Close, camp and confirm go to TeamPkClickListener types 0, 1 and 2. Mode and duration go
        // to PkEntryClickListener types 0 and 1.
        ImageView closeButton = (ImageView) ((Lazy) this.closeButton).getValue();
        if (closeButton != null) {
            closeButton.setOnClickListener(new TeamPkClickListener(this, 0));
        }

        LinearLayout modeRow = (LinearLayout) ((Lazy) this.modeRow).getValue();
        if (modeRow != null) {
            modeRow.setOnClickListener(new PkEntryClickListener(this, 0));
        }

        LinearLayout campRow = (LinearLayout) ((Lazy) this.campRow).getValue();
        if (campRow != null) {
            campRow.setOnClickListener(new TeamPkClickListener(this, 1));
        }

        LinearLayout durationRow = (LinearLayout) ((Lazy) this.durationRow).getValue();
        if (durationRow != null) {
            durationRow.setOnClickListener(new PkEntryClickListener(this, 1));
        }

        TextView confirmButton = (TextView) ((Lazy) this.confirmButton).getValue();
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new TeamPkClickListener(this, 2));
        }

        // Runs last, so the labels show the defaults above. This class writes the labels only in
        // refreshView, so it must run again after mode, camp, duration or pkStarted change.
        refreshView();
    }

    /**
     * Writes the three value labels and the row visibility from the current fields. It only reads
     * state, so repeating it gives the same result.
     */
    public final void refreshView() {
        TextView modeValue = (TextView) ((Lazy) this.modeValue).getValue();
        if (modeValue != null) {
            modeValue.setText(mode.getLabel());
        }

        TextView campValue = (TextView) ((Lazy) this.campValue).getValue();
        if (campValue != null) {
            campValue.setText(camp.getLabel());
        }

        TextView durationValue = (TextView) ((Lazy) this.durationValue).getValue();
        if (durationValue != null) {
            durationValue.setText(duration.label);
        }

        // After the PK starts, the mode and camp rows are hidden and only the duration stays on
        // screen.
        if (pkStarted) {
            View modeGroup = (LinearLayout) ((Lazy) this.modeGroup).getValue();
            if (modeGroup != null) {
                modeGroup.setVisibility(View.GONE);
            }

            View campContainer = (LinearLayout) ((Lazy) this.campContainer).getValue();
            if (campContainer != null) {
                campContainer.setVisibility(View.GONE);
            }

        } else {
            View modeGroup = (LinearLayout) ((Lazy) this.modeGroup).getValue();
            if (modeGroup != null) {
                modeGroup.setVisibility(View.VISIBLE);
            }

            View campContainer = (LinearLayout) ((Lazy) this.campContainer).getValue();
            if (campContainer != null) {
                // The camp row shows only in TEAM mode. Personal mode hides it.
                campContainer.setVisibility(mode == PkDialogStyle.TEAM ? View.VISIBLE : View.GONE);
            }
        }
    }
}
