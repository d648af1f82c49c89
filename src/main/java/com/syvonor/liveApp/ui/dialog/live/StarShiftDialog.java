/*
 * Bottom sheet for the star-shift game with primary and advanced buttons, a balance, a price line,
 * buttons for 1, 5 and 10 spins, and rank, record, pool, rule and close buttons. Each control gets
 * one of two listener classes with an index from 0 to 4, and mode selects primary or advanced.
 * refreshState() runs on every show() and sets the button selection, the background, the three
 * spin-button images and the price line from mode. Code that changes mode while the dialog is
 * visible has to call it to redraw, and the price comes from mode inside refreshState() rather
 * than from fields.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvonor.liveApp.R;

public final class StarShiftDialog extends base.AppDialog.BaseDialogBuilder<StarShiftDialog> {

    public com.syvonor.liveApp.ui.live.GoldenEggRoundModeHandler launcher;
    public final Object primaryButton;
    public final Object advancedButton;
    public final Object balanceView;
    public final Object priceHintView;
    public final Object spin1Button;
    public final Object spin5Button;
    public final Object spin10Button;
    public final Object rankButton;
    public final Object recordButton;
    public final Object poolButton;
    public final Object ruleButton;
    public final Object rootView;
    public final Object closeButton;
    /**
     * Starts as PRIMARY; every mode other than PRIMARY is drawn as advanced.
     */
    public StarShiftMode mode;
    /**
     * Written into the balance view once in the constructor; refreshState() does not touch it.
     */
    public String balance;

    public StarShiftDialog(Context context) {
        super(context);
        this.primaryButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_star_shift_primary);
        this.advancedButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_star_shift_advanced);
        this.balanceView = binding.ViewLazyKt.lazyBindingView(this, R.id.tv_star_shift_balance);
        this.priceHintView = binding.ViewLazyKt.lazyBindingView(this, R.id.tv_star_shift_price_hint);
        this.spin1Button = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_spin_1);
        this.spin5Button = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_spin_5);
        this.spin10Button = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_spin_10);
        this.rankButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_star_shift_rank);
        this.recordButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_star_shift_record);
        this.poolButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_star_shift_pool);
        this.ruleButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_star_shift_rule);
        this.rootView = binding.ViewLazyKt.lazyBindingView(this, R.id.root_view_star_shift);
        this.closeButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_star_close);
        this.mode = StarShiftMode.PRIMARY;
        this.balance = "999999";

        // 80 is Gravity.BOTTOM, and with -1 (MATCH_PARENT) width and -2 (WRAP_CONTENT) height the
        // sheet spans the bottom edge.
        setGravity(80);
        setWidth(-1);
        setHeight(-2);
        setAnimation(action.AnimAction.ANIM_BOTTOM);
        setLayout(R.layout.dialog_live_star_shift);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView textView = (TextView) ((kotlin.Lazy) balanceView).getValue();
        if (textView != null) {
            textView.setText(balance);
        }

        // Indices pair up across the two classes: primary and advanced 0, rank and record 1, pool
        // and rule 2, spin-1 and spin-5 3, spin-10 and close 4, so each control is identified by
        // its class plus its index.
        View view = (View) ((kotlin.Lazy) primaryButton).getValue();
        if (view != null) {
            view.setOnClickListener(new StarShiftClickListener(this, 0));
        }
        View view2 = (View) ((kotlin.Lazy) advancedButton).getValue();
        if (view2 != null) {
            view2.setOnClickListener(new StarShiftRecordsClickListener(this, 0));
        }
        View view3 = (View) ((kotlin.Lazy) rankButton).getValue();
        if (view3 != null) {
            view3.setOnClickListener(new StarShiftClickListener(this, 1));
        }
        View view4 = (View) ((kotlin.Lazy) recordButton).getValue();
        if (view4 != null) {
            view4.setOnClickListener(new StarShiftRecordsClickListener(this, 1));
        }
        View view5 = (View) ((kotlin.Lazy) poolButton).getValue();
        if (view5 != null) {
            view5.setOnClickListener(new StarShiftClickListener(this, 2));
        }
        View view6 = (View) ((kotlin.Lazy) ruleButton).getValue();
        if (view6 != null) {
            view6.setOnClickListener(new StarShiftRecordsClickListener(this, 2));
        }
        View view7 = (View) ((kotlin.Lazy) spin1Button).getValue();
        if (view7 != null) {
            view7.setOnClickListener(new StarShiftClickListener(this, 3));
        }
        View view8 = (View) ((kotlin.Lazy) spin5Button).getValue();
        if (view8 != null) {
            view8.setOnClickListener(new StarShiftRecordsClickListener(this, 3));
        }
        View view9 = (View) ((kotlin.Lazy) spin10Button).getValue();
        if (view9 != null) {
            view9.setOnClickListener(new StarShiftClickListener(this, 4));
        }
        View view10 = (View) ((kotlin.Lazy) closeButton).getValue();
        if (view10 != null) {
            view10.setOnClickListener(new StarShiftRecordsClickListener(this, 4));
        }
    }

    @Override
    public final void show() {
        // Refreshing before super.show() means the sheet never appears with visuals from an
        // earlier mode.
        refreshState();
        super.show();
    }

    public final void refreshState() {
        boolean isPrimary = mode == StarShiftMode.PRIMARY;
        // Selection is set on plain Views here, so these buttons need not be TextViews for the
        // selected state to apply.
        View view = (View) ((kotlin.Lazy) primaryButton).getValue();
        if (view != null) {
            view.setSelected(isPrimary);
        }
        View view2 = (View) ((kotlin.Lazy) advancedButton).getValue();
        if (view2 != null) {
            view2.setSelected(!isPrimary);
        }
        View view3 = (View) ((kotlin.Lazy) rootView).getValue();
        if (view3 != null) {
            view3.setBackgroundResource(isPrimary ? R.mipmap.bg_star_shift1 : R.mipmap.bg_star_shift2);
        }

        // Each spin button switches between a normal and a high image, e.g. PRIMARY shows
        // icon_star_shift_5 on the five-spin button and advanced shows icon_star_shift_high_5.
        View view4 = (View) ((kotlin.Lazy) spin1Button).getValue();
        if (view4 != null) {
            view4.setBackgroundResource(isPrimary ? R.mipmap.icon_star_shift_1 : R.mipmap.icon_star_shift_high_1);
        }
        View view5 = (View) ((kotlin.Lazy) spin5Button).getValue();
        if (view5 != null) {
            view5.setBackgroundResource(isPrimary ? R.mipmap.icon_star_shift_5 : R.mipmap.icon_star_shift_high_5);
        }
        View view6 = (View) ((kotlin.Lazy) spin10Button).getValue();
        if (view6 != null) {
            view6.setBackgroundResource(isPrimary ? R.mipmap.icon_star_shift_10 : R.mipmap.icon_star_shift_high_10);
        }

        // The price depends on mode alone: 10000 for PRIMARY and 100000 otherwise, boxed as an
        // Integer for the format string.
        int priceValue = isPrimary ? 10000 : 100000;
        TextView textView = (TextView) ((kotlin.Lazy) priceHintView).getValue();
        if (textView != null) {
            textView.setText(getString(R.string.live_star_shift_price_line, Integer.valueOf(priceValue)));
        }
    }
}
