/*
 * Bottom-sheet result dialog that shows a grid of reward items and a formatted total. The
 * constructor seeds six fixed reward entries and a fixed total string, sets up a three-column grid
 * and wires the again button. show() pushes the current rewards to the adapter and formats the
 * total into its text before displaying. Callers can replace rewards and totalCount before show()
 * to change what appears.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.adapter.StarShiftRewardAdapter;
import com.syvonor.liveApp.ui.adapter.StarShiftRewardItem;
import com.syvonor.liveApp.ui.live.GoldenEggSmashCaptures;
import action.AnimAction;
import base.BaseDialog;
import binding.ViewLazyKt;
import kotlin.Lazy;

import java.util.ArrayList;

public final class StarShiftCongratsDialog extends BaseDialog.BaseDialogBuilder<StarShiftCongratsDialog> {

    public final Object rewardsList = ViewLazyKt.lazyBindingView(this, R.id.rv_star_shift_rewards);
    public final Object totalText = ViewLazyKt.lazyBindingView(this, R.id.tv_star_shift_congrats_total);
    public final Object againButton = ViewLazyKt.lazyBindingView(this, R.id.btn_star_shift_again);

    public final StarShiftRewardAdapter adapter;

    /**
     * Raw ArrayList; show passes this list itself to the adapter, not a copy.
     */
    public ArrayList rewards;

    public String totalCount;



    public GoldenEggSmashCaptures currentReward;

    public StarShiftCongratsDialog(Context context) {
        super(context);
        this.adapter = new StarShiftRewardAdapter(context);
        // Six default entries: the first has its own label and value, the next five are identical,
        // and all use the launcher icon.
        this.rewards = kotlin.collections.CollectionsKt.arrayListOf(new StarShiftRewardItem[]{
                new StarShiftRewardItem("高级礼物*1", "200金币", R.mipmap.launcher_ic),
                new StarShiftRewardItem("普通礼物*1", "80金币", R.mipmap.launcher_ic),
                new StarShiftRewardItem("普通礼物*1", "80金币", R.mipmap.launcher_ic),
                new StarShiftRewardItem("普通礼物*1", "80金币", R.mipmap.launcher_ic),
                new StarShiftRewardItem("普通礼物*1", "80金币", R.mipmap.launcher_ic),
                new StarShiftRewardItem("普通礼物*1", "80金币", R.mipmap.launcher_ic),
        });
        // Default total shown when no caller sets one.
        this.totalCount = "88888888";
        setGravity(80);
        setWidth(-1);
        setHeight(-2);
        setAnimStyle(AnimAction.ANIM_BOTTOM);
        setContentView(R.layout.dialog_live_star_shift_congrats);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = (RecyclerView) ((Lazy) rewardsList).getValue();
        if (recyclerView != null) {
            // Three columns, so the six defaults fill two rows.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
        RecyclerView recyclerView2 = (RecyclerView) ((Lazy) rewardsList).getValue();
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }
        View view = (ImageView) ((Lazy) againButton).getValue();
        if (view != null) {
            // The again button uses DialogClickListener3 with code 14.
            view.setOnClickListener(new DialogClickListener3(this, 14));
        }
    }

    @Override
    public final void show() {
        // Data is pushed on every show, so changes to rewards between shows appear the next time
        // it opens.
        this.adapter.setData(this.rewards);
        TextView textView = (TextView) ((Lazy) totalText).getValue();
        if (textView != null) {
            int i = R.string.live_star_shift_congrats_total_fmt;
            Object[] args = {this.totalCount};
            // The total is the single format argument of the string resource.
            textView.setText(this.context.getString(i, args));
        }
        super.show();
    }
}
