/*
 * Builds a bottom-anchored carnival dialog with help and record buttons, eight food items, a
 * balance bar, an origin-percent bar and a countdown label. The constructor sets the layout, wires
 * every button and item to a click listener, and gives the balance bar its maximum. onShow
 * registers a dismiss listener and draws originPercent on the percent bar. startCountdown replaces
 * any running timer: it shows the starting seconds, sets the balance bar from them and starts a
 * CarnivalCountdownTimer. onDismiss cancels that timer before the base dismissal runs.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import action.AnimAction;
import base.BaseDialog;
import binding.ViewLazyKt;
import app.math.NumberRanges;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.activity.account.AccountDismissListener;
import com.syvonor.liveApp.ui.live.FoodFeedAction;
import com.syvonor.liveApp.widget.CarnivalTeaProgressBar;
import com.syvonor.liveApp.widget.ThirdOriginPercentProgressBar;

/**
 * 嘉年华
 */

public final class CarnivalPartyDialog extends BaseDialog.BaseDialogBuilder<CarnivalPartyDialog> {

    /**
     * Range of the balance bar; the constructor and startCountdown both copy it into the bar's max
     * field.
     */
    public final int maxBalance = 30;
    /**
     * Read on every onShow and clamped to 0..bar.max there, so a value above the bar's max is
     * drawn as a full bar and a negative one as empty.
     */
    public int originPercent = 20;// 默认 20%

    /**
     * Kept so startCountdown can format the countdown string.
     */
    public final Context context;

    /**
     * Each view is looked up lazily by id in this dialog's layout; getValue can return null, which
     * is why every use below is null-checked.
     */
    public final kotlin.Lazy<View> btnHelp = ViewLazyKt.lazyBindingView(this, R.id.btn_carnival_help);
    public final kotlin.Lazy<View> btnExpenseRecord = ViewLazyKt.lazyBindingView(this, R.id.btn_carnival_expense_record);
    public final kotlin.Lazy<View> btnTeaRecord = ViewLazyKt.lazyBindingView(this, R.id.btn_carnival_tea_record);
    public final kotlin.Lazy<View> btnClose = ViewLazyKt.lazyBindingView(this, R.id.btn_carnival_close);
    public final kotlin.Lazy<TextView> tvBalance = ViewLazyKt.lazyBindingView(this, R.id.tv_carnival_balance);
    public final kotlin.Lazy<CarnivalTeaProgressBar> pbBalance = ViewLazyKt.lazyBindingView(this, R.id.pb_carnival_balance);
    public final kotlin.Lazy<ThirdOriginPercentProgressBar> pbOriginPercent = ViewLazyKt.lazyBindingView(this, R.id.pb_carnival_origin_percent);

    public final kotlin.Lazy<View> btnAddBalance = ViewLazyKt.lazyBindingView(this, R.id.btn_carnival_add_balance);
    public final kotlin.Lazy<TextView> tvCountdown = ViewLazyKt.lazyBindingView(this, R.id.tv_carnival_countdown);

    public final kotlin.Lazy<View> itemFish = ViewLazyKt.lazyBindingView(this, R.id.item_carnival_fish);
    public final kotlin.Lazy<View> itemMeat = ViewLazyKt.lazyBindingView(this, R.id.item_carnival_meat);
    public final kotlin.Lazy<View> itemApple = ViewLazyKt.lazyBindingView(this, R.id.item_carnival_apple);
    public final kotlin.Lazy<View> itemCarrot = ViewLazyKt.lazyBindingView(this, R.id.item_carnival_carrot);
    public final kotlin.Lazy<View> itemCorn = ViewLazyKt.lazyBindingView(this, R.id.item_carnival_corn);
    public final kotlin.Lazy<View> itemCabbage = ViewLazyKt.lazyBindingView(this, R.id.item_carnival_cabbage);
    public final kotlin.Lazy<View> itemWatermelon = ViewLazyKt.lazyBindingView(this, R.id.item_carnival_watermelon);
    public final kotlin.Lazy<View> itemCheese = ViewLazyKt.lazyBindingView(this, R.id.item_carnival_cheese);


    public FoodFeedAction liveRoom;
    /**
     * Running timer, or null when none; cancelCountdown clears it and startCountdown replaces it.
     */
    public CarnivalCountdownTimer countDownTimer;


    public CarnivalPartyDialog(Context context) {
        super(context);
        this.context = context;
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimStyle(AnimAction.ANIM_DEFAULT);
        setLayoutRes(R.layout.dialog_live_carnival_party);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view;
        view = btnHelp.getValue();
        // Each view gets one of two listener classes plus an index, and the index selects the
        // action inside that listener, so both class and number together pick the action:
        // (TeaPartyClickListener, 3) and (CarnivalActionListener, 3) are different pairs.
        if (view != null) view.setOnClickListener(new TeaPartyClickListener(this, 0));
        view = btnExpenseRecord.getValue();
        if (view != null) view.setOnClickListener(new CarnivalActionListener(this, 2));
        view = btnTeaRecord.getValue();
        if (view != null) view.setOnClickListener(new TeaPartyClickListener(this, 3));
        view = btnAddBalance.getValue();
        if (view != null) view.setOnClickListener(new CarnivalActionListener(this, 3));
        view = btnClose.getValue();
        if (view != null) view.setOnClickListener(new TeaPartyClickListener(this, 4));
        view = itemFish.getValue();
        if (view != null) view.setOnClickListener(new TeaPartyClickListener(this, 5));
        view = itemMeat.getValue();
        if (view != null) view.setOnClickListener(new CarnivalActionListener(this, 4));
        view = itemApple.getValue();
        if (view != null) view.setOnClickListener(new TeaPartyClickListener(this, 6));
        view = itemCarrot.getValue();
        if (view != null) view.setOnClickListener(new CarnivalActionListener(this, 5));
        view = itemCorn.getValue();
        if (view != null) view.setOnClickListener(new CarnivalActionListener(this, 0));
        view = itemCabbage.getValue();
        if (view != null) view.setOnClickListener(new TeaPartyClickListener(this, 1));
        view = itemWatermelon.getValue();
        if (view != null) view.setOnClickListener(new CarnivalActionListener(this, 1));
        view = itemCheese.getValue();
        if (view != null) view.setOnClickListener(new TeaPartyClickListener(this, 2));
        // Gives the bar its range up front, so it is drawn against maxBalance before any countdown
        // starts.
        CarnivalTeaProgressBar bar = getBalanceBar();
        if (bar != null) {
            bar.max = maxBalance;
            // max is written as a plain field, so invalidate is what makes the bar redraw with it.
            bar.invalidate();
        }
    }


    @Override
    public final void onDismiss() {
        // Stops the timer first so it does not keep ticking after the dialog closes.
        cancelCountdown();
        super.onDismiss();
    }

    @Override
    public final void onShow() {
        // Set on each show with index 4, replacing any listener set before.
        setOnDismissListener(new AccountDismissListener(this, 4));
        super.onShow();
        // 原始占比百分比进度条
        final ThirdOriginPercentProgressBar bar = pbOriginPercent.getValue();
        if (bar != null) {
            // With originPercent 20 and bar.max 100 the bar shows 20; with 150 it shows 100.
            bar.progress = NumberRanges.coerceInt(originPercent, 0, bar.max);
            bar.invalidate();
        }
    }

    /**
     * Can be called at any time: with no timer it only leaves the field null.
     */
    public final void cancelCountdown() {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * Shared by the constructor and startCountdown so both reach the same bar.
     */
    public final CarnivalTeaProgressBar getBalanceBar() {
        return pbBalance.getValue();
    }


    /**
     * 启动倒计时：以秒为单位
     * @param seconds 剩余秒数
     */
    public final void startCountdown(int seconds) {
        // 先取消上一个
        cancelCountdown();

        // The long literal makes the multiply happen in long, so large second counts cannot
        // overflow int; 90 seconds gives 90000 ms.
        long totalMs = seconds * 1000L;
        // Zero or negative time, or a hidden dialog, leaves no timer at all, because the earlier
        // cancel has already cleared the old one.
        if (totalMs <= 0L || !isShowing()) return;

        // 初始化一次显示
        final TextView tvCount = tvCountdown.getValue();
        if (tvCount != null) {
            // Shows the start value at once instead of waiting for the first tick.
            tvCount.setText(context.getString(R.string.live_carnival_countdown_format, seconds));
        }

        // 余额进度：以当前秒数作为进度，最大值为 maxBalance
        final CarnivalTeaProgressBar balanceBar = getBalanceBar();
        if (balanceBar != null) {
            int max = maxBalance;
            // Floor of 1 keeps the bar from ever getting a zero or negative range.
            if (max < 1) max = 1;
            balanceBar.max = max;
            balanceBar.invalidate();
        }
        if (balanceBar != null) {
            // Clamped twice, first to maxBalance and then to the bar's own max: 45 seconds gives
            // 30, a full bar, and 12 seconds gives 12.
            final int progress = NumberRanges.coerceInt(seconds, 0, maxBalance);
            balanceBar.progress = NumberRanges.coerceInt(progress, 0, balanceBar.max);
            balanceBar.invalidate();
        }

        // 构造倒计时
        countDownTimer = new CarnivalCountdownTimer(totalMs, this, seconds);

        // Started only after the field is set, so cancelCountdown can always reach the running
        // timer.
        countDownTimer.start();
    }
}
