package com.syvonor.liveApp.ui.dialog.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvonor.liveApp.R$id;
import com.syvonor.liveApp.R$layout;
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity;

import action.AnimAction;
import base.BaseDialog;
import binding.ViewLazyKt;
import kotlin.Lazy;

/**
 * Centered dialog for choosing a PK team camp. The camp row opens the choice, and confirm goes
 * through TeamSelectClickListener type 1.
 */
public final class LiveRoomCallbackDialog extends BaseDialog.Builder<LiveRoomCallbackDialog> {
    public final Object confirmButton;
    public final Object cancelButton;
    public final Object campValue;
    public PkCamp camp;
    public LiveRoomCallback callback;
    public final Object campRow;

    public LiveRoomCallbackDialog(AnchorLiveActivity anchorLiveActivity) {
        super(anchorLiveActivity);
        this.campRow = ViewLazyKt.lazyBindingView(this, R$id.row_pk_team_camp);
        this.campValue = ViewLazyKt.lazyBindingView(this, R$id.tv_pk_team_camp_value);
        this.cancelButton = ViewLazyKt.lazyBindingView(this, R$id.btn_pk_team_camp_cancel);
        this.confirmButton = ViewLazyKt.lazyBindingView(this, R$id.btn_pk_team_camp_confirm);
        // The default camp is BLUE. Its label is written into campValue once, in this constructor.
        this.camp = PkCamp.BLUE;

        setLayoutRes(R$layout.dialog_live_pk_team_camp_invite);
        setGravity(17);
        setWidth(-1);
        setHeight(-2);
        setAnimation(AnimAction.ANIM_SCALE);
        setCancelable(true);
        // Cancelable, but a tap outside does not close it.
        setCanceledOnTouchOutside(false);

        TextView campValue = (TextView) ((Lazy) this.campValue).getValue();
        if (campValue != null) {
            campValue.setText(camp.getLabel());
        }

        View campRow = (LinearLayout) ((Lazy) this.campRow).getValue();
        if (campRow != null) {
            campRow.setOnClickListener(new TeamSelectClickListener(this, 0));
        }

        View cancelButton = (TextView) ((Lazy) this.cancelButton).getValue();
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new DialogClickListener3(this, 12));
        }

        View confirmButton = (TextView) ((Lazy) this.confirmButton).getValue();
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new TeamSelectClickListener(this, 1));
        }
    }
}
