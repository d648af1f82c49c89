/*
 * Shows a bottom-sheet summary of a golden-egg smash: a three-column grid of reward items and a
 * formatted total line. The constructor presets a six-item rewards list and a total string, which
 * callers may replace before show(). show() pushes the current rewards into the adapter and
 * formats the total, so changes made after show() are not displayed until it runs again.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.live.GoldenEggSmashCaptures;

import java.util.ArrayList;

public final class GoldenEggCongratsDialog extends base.AppDialog.BaseDialogBuilder<GoldenEggCongratsDialog> {

    public GoldenEggSmashCaptures listener;
    public String total;
    /**
     * Six preset items, the first valued at 200 coins and the other five at 80; show() hands this
     * same list to the adapter each time.
     */
    public ArrayList rewards;
    public final Object rewardsView;
    public final Object totalView;
    public final Object againButton;
    public final com.syvonor.liveApp.ui.adapter.GoldenEggRewardAdapter adapter;

    public GoldenEggCongratsDialog(Context context) {
        super(context);
        adapter = new com.syvonor.liveApp.ui.adapter.GoldenEggRewardAdapter(context);
        rewards = kotlin.collections.CollectionsKt.arrayListOf(new com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem[]{
                new com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "高级礼物*1", "200金币"),
                new com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80金币"),
                new com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80金币"),
                new com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80金币"),
                new com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80金币"),
                new com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem(R.mipmap.launcher_ic, 24, "普通礼物*1", "80金币")
        });
        total = "88888888";
        this.rewardsView = binding.ViewLazyKt.lazyBindingView(this, R.id.rv_golden_egg_rewards);
        this.totalView = binding.ViewLazyKt.lazyBindingView(this, R.id.tv_congrats_total);
        this.againButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_again);

        // Bottom-anchored (80), full-width (-1) and content-height (-2) sheet that closes on
        // cancel or an outside touch.
        setGravity(80);
        setWidth(-1);
        setHeight(-2);
        setAnimation(action.AnimAction.ANIM_BOTTOM);
        setLayout(R.layout.dialog_live_golden_egg_congrats);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = (RecyclerView) ((kotlin.Lazy) rewardsView).getValue();
        if (recyclerView != null) {
            // Three columns, so the six preset items lay out as two rows of three.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
        RecyclerView recyclerView2 = (RecyclerView) ((kotlin.Lazy) rewardsView).getValue();
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }

        ImageView imageView = (ImageView) ((kotlin.Lazy) againButton).getValue();
        if (imageView != null) {
            imageView.setOnClickListener(new com.syvonor.liveApp.ui.activity.account.ClickDispatcher(this, 27));
        }
    }

    @Override
    public final void show() {
        // Data is set at show time rather than in the constructor, so a list assigned to rewards
        // after construction is the one displayed.
        adapter.setData(rewards);
        TextView textView = (TextView) ((kotlin.Lazy) totalView).getValue();
        if (textView != null) {
            // The total string goes into the format resource as is, with no number formatting
            // applied here.
            textView.setText(getContext().getString(R.string.live_golden_egg_congrats_total_fmt, new Object[]{total}));
        }
        super.show();
    }
}
