/*
 * Builds a bottom-anchored, cancelable sheet for joining a fan club, binding its views lazily and
 * wiring the tips icon and join button to shared click listeners. The lit-member count and join
 * price are written into text once, during construction, and a show listener is registered last.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.dialog.DialogEventDispatcher;
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment;

import action.AnimAction;
import base.BaseDialog;
import binding.ViewLazyKt;
import app.insets.ViewInsetsUtils;
import kotlin.Lazy;

public final class FanClubJoinDialog extends BaseDialog.BaseDialogBuilder<FanClubJoinDialog> {
    public long anchorId;
    public LiveRoomFragment.o callback;
    public final Object anchorAvatar;
    public final Object litMembersView;
    public final Object tipsView;
    public final Object titleView;
    public final Object joinButton;
    /**
     * litMembers and joinPrice are only read by the constructor; litMembers is still 0 there, and
     * joinPrice is set to 12 just before it is read.
     */
    public int litMembers;
    public int joinPrice;

    public FanClubJoinDialog(Context context) {
        super(context);
        this.anchorAvatar = ViewLazyKt.lazyBindingView(this, R.id.iv_anchor);
        this.titleView = ViewLazyKt.lazyBindingView(this, R.id.tv_fan_club_title);
        this.litMembersView = ViewLazyKt.lazyBindingView(this, R.id.tv_lit_members);
        this.tipsView = ViewLazyKt.lazyBindingView(this, R.id.iv_fans_tips);
        this.joinButton = ViewLazyKt.lazyBindingView(this, R.id.btn_join);
        this.joinPrice = 12;

        setAnimation(AnimAction.ANIM_BOTTOM);
        // 80 is Gravity.BOTTOM.
        setGravity(80);
        setLayoutRes(R.layout.dialog_live_join_fan_club);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Each lazy view may resolve to null, so every binding is guarded and skipped silently.
        ImageView tips = (ImageView) ((Lazy) tipsView).getValue();
        if (tips != null) {
            ViewInsetsUtils.consumeTouches(tips);
            tips.setOnClickListener(new DialogClickListener2(this, 0));
        }

        TextView joinButton = (TextView) ((Lazy) this.joinButton).getValue();
        if (joinButton != null) {
            ViewInsetsUtils.consumeTouches(joinButton);
            joinButton.setOnClickListener(new DialogClickListener3(this, 7));
        }

        TextView litMembersText = (TextView) ((Lazy) litMembersView).getValue();
        if (litMembersText != null) {
            litMembersText.setText(context.getString(R.string.live_join_fan_club_lit_members_fmt, Integer.valueOf(this.litMembers)));
        }

        // The join button itself carries the price text, which replaces any label from the layout;
        // e.g. it shows the join format filled with 12.
        TextView joinPriceText = (TextView) ((Lazy) this.joinButton).getValue();
        if (joinPriceText != null) {
            joinPriceText.setText(context.getString(R.string.live_join_fan_club_join_fmt, Integer.valueOf(joinPrice)));
        }

        addOnShowListener(new DialogEventDispatcher(this, 3));
    }
}
