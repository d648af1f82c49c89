/*
 * Bottom sheet for the golden-egg game with two tabs, a balance, a price line, buttons for 1, 10
 * and 30 smashes, and rank, record, pool, rule and close buttons. Clicks go to two listener
 * classes, each built with an index from 0 to 4, so the ten controls share those two classes. The
 * mode field selects the tab, and refreshState() redraws the tab selection, background and price
 * from mode and the two prices each time show() runs. Code that changes mode or prices while the
 * dialog is up has to call refreshState() itself to see the change.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvonor.liveApp.R;

public final class GoldenEggDialog extends base.AppDialog.BaseDialogBuilder<GoldenEggDialog> {

    public com.syvonor.liveApp.ui.live.GoldenEggModeHandler launcher;
    public final Object primaryTab;
    public final Object advancedTab;
    public final Object balanceView;
    public final Object priceHintView;
    public final Object spin1Button;
    public final Object spin10Button;
    public final Object spin30Button;
    public final Object rankButton;
    public final Object recordButton;
    public final Object poolButton;
    public final Object ruleButton;
    public final Object rootView;
    public final Object closeButton;
    /**
     * Starts as PRIMARY; refreshState() maps it to the tab selection, background and price.
     */
    public GoldenEggMode mode;
    public String balance;
    /**
     * Prices shown in the hint line: primePrice in PRIMARY mode and advancedPrice otherwise,
     * starting at 10000 and 100000.
     */
    public long primePrice;
    public long advancedPrice;

    public GoldenEggDialog(Context context) {
        super(context);
        this.primaryTab = binding.ViewLazyKt.lazyBindingView(this, R.id.tv_primary);
        this.advancedTab = binding.ViewLazyKt.lazyBindingView(this, R.id.tv_advanced);
        this.balanceView = binding.ViewLazyKt.lazyBindingView(this, R.id.tv_balance);
        this.priceHintView = binding.ViewLazyKt.lazyBindingView(this, R.id.tv_price_hint);
        this.spin1Button = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_smash_1);
        this.spin10Button = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_smash_10);
        this.spin30Button = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_smash_30);
        this.rankButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_rank);
        this.recordButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_record);
        this.poolButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_pool);
        this.ruleButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_rule);
        this.rootView = binding.ViewLazyKt.lazyBindingView(this, R.id.root_view);
        this.closeButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_star_close);
        
        this.mode = GoldenEggMode.PRIMARY;
        this.balance = "999999";
        this.primePrice = 10000L;
        this.advancedPrice = 100000L;

        setGravity(80);
        setWidth(-1);
        setHeight(-2);
        setAnimation(action.AnimAction.ANIM_BOTTOM);
        setLayout(R.layout.dialog_live_golden_egg);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        
        // The balance text is written once here and not in refreshState(), so a later change to
        // balance needs its own setText to appear.
        TextView textView = (TextView) ((kotlin.Lazy) balanceView).getValue();
        if (textView != null) {
            textView.setText(balance);
        }
        
        // Listeners alternate between the two classes: primary tab 0, advanced tab 0, rank 1,
        // record 1, pool 2, rule 2, smash-1 3, smash-10 3, smash-30 4 and close 4, so each control
        // is told apart by its class plus its index.
        View view = (TextView) ((kotlin.Lazy) primaryTab).getValue();
        if (view != null) {
            view.setOnClickListener(new GoldenEggClickListener(this, 0));
        }
        
        View view2 = (TextView) ((kotlin.Lazy) advancedTab).getValue();
        if (view2 != null) {
            view2.setOnClickListener(new GoldenEggRecordsClickListener(this, 0));
        }
        
        View view3 = (View) ((kotlin.Lazy) rankButton).getValue();
        if (view3 != null) {
            view3.setOnClickListener(new GoldenEggClickListener(this, 1));
        }
        
        View view4 = (View) ((kotlin.Lazy) recordButton).getValue();
        if (view4 != null) {
            view4.setOnClickListener(new GoldenEggRecordsClickListener(this, 1));
        }
        
        View view5 = (View) ((kotlin.Lazy) poolButton).getValue();
        if (view5 != null) {
            view5.setOnClickListener(new GoldenEggClickListener(this, 2));
        }
        
        View view6 = (View) ((kotlin.Lazy) ruleButton).getValue();
        if (view6 != null) {
            view6.setOnClickListener(new GoldenEggRecordsClickListener(this, 2));
        }
        
        View view7 = (View) ((kotlin.Lazy) spin1Button).getValue();
        if (view7 != null) {
            view7.setOnClickListener(new GoldenEggClickListener(this, 3));
        }
        
        View view8 = (View) ((kotlin.Lazy) spin10Button).getValue();
        if (view8 != null) {
            view8.setOnClickListener(new GoldenEggRecordsClickListener(this, 3));
        }
        
        View view9 = (View) ((kotlin.Lazy) spin30Button).getValue();
        if (view9 != null) {
            view9.setOnClickListener(new GoldenEggClickListener(this, 4));
        }
        
        View view10 = (View) ((kotlin.Lazy) closeButton).getValue();
        if (view10 != null) {
            view10.setOnClickListener(new GoldenEggRecordsClickListener(this, 4));
        }
    }

    @Override
    public final void show() {
        // refreshState() runs before super.show(), so the sheet first appears already matching
        // mode.
        refreshState();
        super.show();
    }

    public final void refreshState() {
        // Any mode other than PRIMARY counts as advanced, so the two tabs are always opposite in
        // their selection.
        boolean isPrimary = mode == GoldenEggMode.PRIMARY;
        
        TextView textView = (TextView) ((kotlin.Lazy) primaryTab).getValue();
        if (textView != null) {
            textView.setSelected(isPrimary);
        }
        
        TextView textView2 = (TextView) ((kotlin.Lazy) advancedTab).getValue();
        if (textView2 != null) {
            textView2.setSelected(!isPrimary);
        }
        
        View view = (View) ((kotlin.Lazy) rootView).getValue();
        if (view != null) {
            view.setBackgroundResource(isPrimary ? R.mipmap.bg_zajindan1 : R.mipmap.bg_zajindan2);
        }
        
        TextView textView3 = (TextView) ((kotlin.Lazy) priceHintView).getValue();
        if (textView3 != null) {
            // With the default prices, PRIMARY puts 10000 into the price line and the advanced tab
            // puts 100000; the value is boxed as a Long for the format argument.
            textView3.setText(getString(R.string.live_golden_egg_price_line, Long.valueOf(isPrimary ? primePrice : advancedPrice)));
        }
    }
}
