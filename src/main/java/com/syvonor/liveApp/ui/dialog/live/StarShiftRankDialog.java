/*
 * Shows the star-shift ranking as a bottom sheet sized to its content with a single-column list. A
 * caller sets rewards before showing, and onShow passes that list to the adapter each time the
 * sheet opens.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import action.AnimAction;
import base.BaseDialog;
import binding.ViewLazyKt;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.http.api.gift.GoldenEggSmashApi;
import com.syvonor.liveApp.ui.adapter.GoldenEggRankAdapter;

import java.util.ArrayList;
import java.util.List;

/** 星转-排行榜 */
public final class StarShiftRankDialog extends BaseDialog.BaseDialogBuilder<StarShiftRankDialog> {

    public final kotlin.Lazy<RecyclerView> rvRank = ViewLazyKt.lazyBindingView(this, R.id.rv_star_shift_rank);

    public final GoldenEggRankAdapter rankAdapter;

    /**
     * Starts empty; replace it before show, because the adapter only receives it in onShow.
     */
    public List<GoldenEggSmashApi.Reward> rewards;

    public StarShiftRankDialog(Context context) {
        super(context);
        rankAdapter = new GoldenEggRankAdapter(context);
        rewards = new ArrayList<>();
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimStyle(AnimAction.ANIM_DEFAULT);
        setLayoutRes(R.layout.dialog_live_star_shift_rank);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 配置单列的列表布局
        RecyclerView rv = rvRank.getValue();
        if (rv != null) {
            rv.setLayoutManager(new LinearLayoutManager(context));
        }
        if (rv != null) {
            rv.setAdapter(rankAdapter);
        }
    }

    @Override
    public final void onShow() {
        // Pushed on every show, so changes made while the sheet is open appear only at the next
        // show.
        rankAdapter.setData(rewards);
        super.onShow();
    }
}
