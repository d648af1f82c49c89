/*
 * Bottom-sheet dialog showing fan club rules. The constructor sets window layout and animation,
 * fills the body text from a string resource, wires the back and close icons to click handlers and
 * registers a dialog listener. All setup happens once in the constructor; nothing is updated
 * afterwards.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher;
import com.syvonor.liveApp.ui.dialog.DialogEventDispatcher;
import action.AnimAction;
import base.BaseDialog;
import binding.ViewLazyKt;
import kotlin.Lazy;

public final class FanClubRulesDialog extends BaseDialog.BaseDialogBuilder<FanClubRulesDialog> {

    public final Object backButton = ViewLazyKt.lazyBindingView(this, R.id.iv_fan_club_rules_back);
    public final Object closeButton = ViewLazyKt.lazyBindingView(this, R.id.iv_fan_club_rules_close);
    public final Object titleView = ViewLazyKt.lazyBindingView(this, R.id.tv_fan_club_rules_title);
    public final Object bodyView = ViewLazyKt.lazyBindingView(this, R.id.tv_fan_club_rules_body);
    public FanClubRulesDialog(Context context) {
        super(context);
        // Gravity 80 is bottom, with full width and content height.
        setGravity(80);
        setWidth(-1);
        setHeight(-2);
        setAnimStyle(AnimAction.ANIM_BOTTOM);
        setContentView(R.layout.dialog_live_fan_club_rules_sheet);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        TextView bodyTextView = (TextView) ((Lazy) bodyView).getValue();
        if (bodyTextView != null) {
            // The body comes from a fixed string resource; the title view is bound but not set
            // here, so it keeps what the layout defines.
            bodyTextView.setText(context.getString(R.string.live_fan_club_rules_placeholder));
        }
        View view = (ImageView) ((Lazy) backButton).getValue();
        if (view != null) {
            // Back and close are wired to different listener classes and codes: ClickDispatcher 25
            // here, DialogClickListener3 4 below.
            view.setOnClickListener(new ClickDispatcher(this, 25));
        }
        View view2 = (ImageView) ((Lazy) closeButton).getValue();
        if (view2 != null) {
            view2.setOnClickListener(new DialogClickListener3(this, 4));
        }
        // DialogEventDispatcher with code 2 is attached as a dialog listener.
        addListener(new DialogEventDispatcher(this, 2));
    }
}
