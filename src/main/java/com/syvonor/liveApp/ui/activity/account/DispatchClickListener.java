/*
 * Click listener that maps a kind code to a target type and applies the stored position when
 * clicked. Most kinds switch a ViewPager on the target to that page. The rest forward the position
 * to an adapter callback, toggle a report-type selection, set a gift count and close its popup, or
 * hand the clicked view to a fragment's static handler. Kinds 0 to 11 are matched explicitly, and
 * every other value falls to the default, which expects a SquareFragment target.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.View;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher;
import com.syvonor.liveApp.ui.adapter.EpisodeAdapter;
import com.syvonor.liveApp.ui.adapter.EpisodeSelectAdapter;
import com.syvonor.liveApp.ui.adapter.ReportTypeAdapter;
import com.syvonor.liveApp.ui.dialog.live.LiveSendGiftDialog;
import com.syvonor.liveApp.ui.fragment.ShortVideoFragment;
import com.syvonor.liveApp.ui.fragment.home.HomeMainFragment;
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment;
import com.syvonor.liveApp.ui.fragment.rank.LiveRankGongxianFragment;
import com.syvonor.liveApp.ui.fragment.square.SquareFragment;

import java.util.Set;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. It must agree with the runtime type of target, because each branch
     * casts target without checking it.
     */
    public final int kind;
    public final Object target;
    public final int position;

    public DispatchClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The pager getter's result is null-checked here, unlike the LevelCenterActivity
                // branch, which calls setCurrentItem directly and throws if its pager is null.
                ViewPager pager = ((DressUpActivity) target).getOuterPager();
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
                return;
            }
            case 1:
                ((LevelCenterActivity) target).getViewPager().setCurrentItem(position);
                return;
            case 2: {
                ViewPager pager = ((NobilityActivity) target).getViewPager();
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
                return;
            }
            case 3: {
                ViewPager pager = ((PersonalHomeActivity) target).getViewPager();
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
                return;
            }
            case 4: {
                // The adapter's handler is optional, so with none attached the click does nothing.
                AnchorVerifyCallback callback = ((EpisodeAdapter) target).getAccountActionHandler();
                if (callback != null) {
                    callback.invoke(position);
                }
                return;
            }
            case 5: {
                EpisodeSelectAdapter adapter = (EpisodeSelectAdapter) target;
                // The selection is stored before the refresh so that rebinding shows the new
                // episode. The listener then receives the same position, boxed as an Integer.
                int selected = position; adapter.setSelectedEpisode(position);
                adapter.notifyDataSetChanged();
                kotlin.jvm.functions.Function1 listener = adapter.getListener();
                if (listener != null) {
                    listener.invoke(selected);
                }
                return;
            }
            case 6: {
                ReportTypeAdapter adapter = (ReportTypeAdapter) target;
                // The adapter's set is changed in place and holds boxed positions, so contains and
                // remove compare Integer values. Clicking position 3 twice adds 3 and then removes
                // it.
                Set selectedPositions = adapter.selectedPositions;
                // Toggle the clicked position in the selection
                if (selectedPositions.contains(position)) {
                    selectedPositions.remove(position);
                } else {
                    selectedPositions.add(position);
                }
                // Only the clicked row is rebound, not the whole list.
                adapter.notifyItemChanged(position);
                return;
            }
            case 7: {
                LiveSendGiftDialog dialog = (LiveSendGiftDialog) target;
                // In this branch the position is the chosen gift count, not a list index.
                dialog.setCount(position);
                PopupWindow window = dialog.popup;
                if (window != null) {
                    window.dismiss();
                }
                // Clearing the field after dismissing means a later click, or the dialog's own
                // dismiss relay, finds no popup and skips dismiss.
                dialog.popup = null;
                return;
            }
            case 8: {
                ViewPager pager = ((ShortVideoFragment) target).getViewPager();
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
                return;
            }
            case 9: {
                ViewPager pager = ((HomeMainFragment) target).getViewPager();
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
                return;
            }
            case 10:
                // The fragments' static handlers receive the clicked view as well as the position.
                LiveRoomFragment.onTabItemClick((LiveRoomFragment) target, position, view);
                return;
            case 11:
                LiveRankGongxianFragment.onRankItemClick((LiveRankGongxianFragment) target, position, view);
                return;
            default: {
                // The default branch covers kind 12 and every unexpected value, and each of them
                // casts the target to SquareFragment.
                ViewPager pager = ((SquareFragment) target).getViewPager();
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
                return;
            }
        }
    }
}
