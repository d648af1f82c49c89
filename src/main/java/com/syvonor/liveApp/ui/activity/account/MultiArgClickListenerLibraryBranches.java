/*
 * Handles a click on a banner page. It maps the clicked holder's adapter position back to an index
 * computed over the adapter's items, then passes that index and the clicked view to
 * ShortVideoFragment.onBannerClick. The fields obj, second and view must be set before run is
 * called, because they supply the adapter, the holder and the view. Every kind reaches the default
 * branch, so the kind argument does not change the path.
 */
package com.syvonor.liveApp.ui.activity.account;

// Branches of MultiArgClickListener.onClick() that only library-internal code builds; they reach
// private internals of the zhpan banner (BaseBannerAdapter's page click listener, BannerViewPager's
// flags) and cannot compile against its public API (see README).

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.http.api.UserSearchApi;
import com.syvonor.liveApp.http.api.family.FamilySignPendingApi;
import com.syvonor.liveApp.http.api.fanclub.FanClubMineApi;
import com.syvonor.liveApp.http.api.guild.GuildContractTerminateListApi;
import com.syvonor.liveApp.http.api.shortdrama.DramaRecommendApi;
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher;
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher;
import com.syvonor.liveApp.ui.adapter.BlacklistAdapter;
import com.syvonor.liveApp.ui.adapter.ContractReviewAdapter;
import com.syvonor.liveApp.ui.adapter.DramaRecommendAdapter;
import com.syvonor.liveApp.ui.adapter.GuildContractReviewAdapter;
import com.syvonor.liveApp.ui.adapter.GuildListAdapter;
import com.syvonor.liveApp.ui.adapter.GuildQuickActionAdapter;
import com.syvonor.liveApp.ui.adapter.GuildQuickAction;
import com.syvonor.liveApp.ui.adapter.LiveRecommendAdapter;
import com.syvonor.liveApp.ui.adapter.LiveSessionAdapter;
import com.syvonor.liveApp.ui.adapter.MoreLiveAdapter;
import com.syvonor.liveApp.ui.adapter.MoreLiveItem;
import com.syvonor.liveApp.ui.adapter.MyFanClubAdapter;
import com.syvonor.liveApp.ui.adapter.UserSearchAdapter;
import com.syvonor.liveApp.ui.dialog.live.GiftComboCountdown;
import com.syvonor.liveApp.ui.fragment.ShortVideoFragment;
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment;
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFunction;
import com.tencent.qcloud.tuicore.permission.PermissionActivity;
import com.zhpan.bannerview.BannerViewPager;
import tasks.BannerAdapter;
import tasks.BannerViewHolder;
import app.ui.dispatch.BannerClickHandler;
import app.util2.AppUtils;

final class MultiArgClickListenerLibraryBranches {
    Object obj; Object second; View view;

    public final void run(int kind) {
        switch (kind) {
            default:
                BannerAdapter bannerAdapter = (BannerAdapter) obj;
                BannerViewHolder itemHolder = (BannerViewHolder) second;

                // The position covers the whole adapter and is NO_POSITION when the holder is not
                // bound to an item, for example after it was removed.
                int holderPosition = itemHolder.getAbsoluteAdapterPosition();
                // If no page listener is set, the click is dropped. A click is also dropped when
                // the position is NO_POSITION; nothing is reported in either case.
                if (bannerAdapter.pageClickListener != null) {
                    if (holderPosition != RecyclerView.NO_POSITION) {
                        // The value passed on is this result, not holderPosition, and it is
                        // computed from both the holder position and the current item count.
                        int realPosition = AppUtils.getRealPosition(holderPosition, bannerAdapter.items.size());
                        com.google.gson.internal.a_2 clickListener = bannerAdapter.pageClickListener;
                        Object listenerValue = clickListener.c;
                        // The listener's d field must hold a BannerClickHandler whose owner is a
                        // ShortVideoFragment; any other type throws a ClassCastException at these
                        // casts.
                        BannerClickHandler bannerHolder = (BannerClickHandler) clickListener.d;
                        int bannerFlag = BannerViewPager.p;
                        // onBannerClick is static, so the fragment comes in as an argument
                        // together with the clicked view and the real position.
                        ShortVideoFragment.onBannerClick((ShortVideoFragment) bannerHolder.owner, view, realPosition);
                    }
                }
        }
    }
}
