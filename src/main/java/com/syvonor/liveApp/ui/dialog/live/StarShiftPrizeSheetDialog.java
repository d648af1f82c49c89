/*
 * Shows the star-shift prize table as a bottom sheet with a three-column grid. The six prizes are
 * fixed at field initialisation, and onShow gives them to the adapter each time the sheet opens.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import action.AnimAction;
import base.BaseDialog;
import binding.ViewLazyKt;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.adapter.GoldenEggRewardAdapter;
import com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem;

import java.util.ArrayList;

/** 星转奖励表 */
public final class StarShiftPrizeSheetDialog extends BaseDialog.BaseDialogBuilder<StarShiftPrizeSheetDialog> {

    public final kotlin.Lazy<RecyclerView> rvPrizes = ViewLazyKt.lazyBindingView(this, R.id.rv_star_shift_prize_sheet);
    public final GoldenEggRewardAdapter prizeAdapter;

    /**
     * Field initialisers run before the constructor body, so the list exists before the adapter
     * does; its six items fill two rows of three, one higher prize and five ordinary ones, all
     * with the same icon.
     */
    public ArrayList<GoldenEggRewardItem> prizes = kotlin.collections.CollectionsKt.arrayListOf(new GoldenEggRewardItem[]{
            new GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "高级礼物*1", "200金币"),
            new GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80金币"),
            new GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80金币"),
            new GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80金币"),
            new GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80金币"),
            new GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80金币")
    });

    public StarShiftPrizeSheetDialog(Context context) {
        super(context);
        prizeAdapter = new GoldenEggRewardAdapter(context);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimStyle(AnimAction.ANIM_DEFAULT);
        setLayoutRes(R.layout.dialog_live_star_shift_prize_sheet);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 配置三列的网格布局，显示所有奖品
        RecyclerView rv = rvPrizes.getValue();
        if (rv != null) {
            // Three columns, matching the two full rows of the six prizes.
            rv.setLayoutManager(new GridLayoutManager(context, 3));
        }
        if (rv != null) {
            rv.setAdapter(prizeAdapter);
        }
    }

    @Override
    public final void onShow() {
        // Pushed on every show, before super.onShow, so the grid is filled when the sheet appears.
        prizeAdapter.setData(prizes);
        super.onShow();
    }
}
