/*
 * Shows the golden-egg prize table as a bottom sheet with two tabs, primary and advanced, over one
 * three-column grid and one adapter. Both prize lists are built once in the constructor;
 * selectedTab decides which one the adapter gets. onShow attaches the tab listeners and calls
 * refreshTabs before the base show, so the right tab is styled and filled when the sheet appears.
 * Any change to selectedTab shows on screen only after refreshTabs runs.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import action.AnimAction;
import base.BaseDialog;
import binding.ViewLazyKt;
import app.permission.PermissionHelper;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher;
import com.syvonor.liveApp.ui.adapter.GoldenEggRewardAdapter;
import com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem;

import java.util.ArrayList;

/** 直播间-砸金蛋奖励表 */
public final class GoldenEggPrizeSheetDialog extends BaseDialog.BaseDialogBuilder<GoldenEggPrizeSheetDialog> {

    public final kotlin.Lazy<RecyclerView> rvPrizes = ViewLazyKt.lazyBindingView(this, R.id.rv_golden_egg_prize_sheet);

    public final kotlin.Lazy<TextView> tvPrimary = ViewLazyKt.lazyBindingView(this, R.id.tv_prize_primary);

    public final kotlin.Lazy<TextView> tvAdvanced = ViewLazyKt.lazyBindingView(this, R.id.tv_prize_advanced);

    public final GoldenEggRewardAdapter prizeAdapter;

    /**
     * Built once in the constructor: false gives the primary list, true the advanced one.
     */
    public ArrayList<GoldenEggRewardItem> primaryPrizes;
    public ArrayList<GoldenEggRewardItem> advancedPrizes;

    /**
     * Starts as PRIMARY; refreshTabs reads it to style the tabs and pick the list.
     */
    public GoldenEggMode selectedTab;

    public GoldenEggPrizeSheetDialog(Context context) {
        super(context);
        prizeAdapter = new GoldenEggRewardAdapter(context);
        primaryPrizes = PermissionHelper.buildGiftList(false);
        advancedPrizes = PermissionHelper.buildGiftList(true);
        selectedTab = GoldenEggMode.PRIMARY;
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimStyle(AnimAction.ANIM_DEFAULT);
        setLayoutRes(R.layout.dialog_live_golden_egg_prize_sheet);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 配置三列的网格布局，显示所有奖品
        RecyclerView rv = rvPrizes.getValue();
        if (rv != null) {
            // Three columns, so seven prizes take three rows with one in the last.
            rv.setLayoutManager(new GridLayoutManager(context, 3));
        }
        if (rv != null) {
            rv.setAdapter(prizeAdapter);
        }
    }

    @Override
    public final void onShow() {
        TextView primary = tvPrimary.getValue();
        // Set on every show, each replacing the listener set before; indices 5 and 28 select the
        // actions inside those listeners.
        if (primary != null) primary.setOnClickListener(new DialogClickListener3(this, 5));
        TextView advanced = tvAdvanced.getValue();
        if (advanced != null) advanced.setOnClickListener(new ClickDispatcher(this, 28));
        // Runs before super.onShow so styling and data are in place when the sheet is displayed.
        refreshTabs();
        super.onShow();
    }

    public final void refreshTabs() {
        boolean primarySelected = selectedTab == GoldenEggMode.PRIMARY;
        TextView primary = tvPrimary.getValue();
        // The two tabs always get opposite backgrounds, so exactly one looks selected.
        if (primary != null) primary.setBackgroundResource(primarySelected ? R.drawable.bg_segmented_item_selected : android.R.color.transparent);
        TextView advanced = tvAdvanced.getValue();
        if (advanced != null) advanced.setBackgroundResource(primarySelected ? android.R.color.transparent : R.drawable.bg_segmented_item_selected);
        TextView primaryView = tvPrimary.getValue();
        if (primaryView != null) primaryView.setTypeface(null, primarySelected ? Typeface.BOLD : Typeface.NORMAL);
        TextView advancedView = tvAdvanced.getValue();
        if (advancedView != null) advancedView.setTypeface(null, primarySelected ? Typeface.NORMAL : Typeface.BOLD);
        ArrayList<GoldenEggRewardItem> data = primarySelected ? primaryPrizes : advancedPrizes;
        // The same adapter is kept; only its data is swapped between the two lists.
        prizeAdapter.setData(data);
    }
}
