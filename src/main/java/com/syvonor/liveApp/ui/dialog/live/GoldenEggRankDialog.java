/*
 * Shows the golden-egg ranking as a bottom sheet about 65% of the screen tall with a single-column
 * list. A caller sets rewards before showing, and onShow passes that list to the adapter each time
 * the sheet opens.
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
import com.syvonor.liveApp.ui.adapter.GoldenEggRankAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 砸金蛋-排行榜
 */

public final class GoldenEggRankDialog extends BaseDialog.BaseDialogBuilder<GoldenEggRankDialog> {

    public final kotlin.Lazy<RecyclerView> rvRank = ViewLazyKt.lazyBindingView(this, R.id.rv_golden_egg_rank);
    public final GoldenEggRankAdapter2 rankAdapter;

    /**
     * Starts empty; replace it before show, because the adapter only receives it in onShow.
     */
    public List<GoldenEggSmashApi.Reward> rewards;


    public GoldenEggRankDialog(Context context) {
        super(context);
        rankAdapter = new GoldenEggRankAdapter2(context);
        rewards = new ArrayList<>();
        // 显示为半弹窗，高度约占屏幕 65%
        int heightPx = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.65f);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(heightPx);
        setAnimStyle(AnimAction.ANIM_DEFAULT);
        setLayoutRes(R.layout.dialog_live_golden_egg_rank);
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
        // Pushed on every show, so changing rewards while the sheet is open shows nothing until
        // the next show.
        rankAdapter.setData(rewards);
        super.onShow();
    }
}
