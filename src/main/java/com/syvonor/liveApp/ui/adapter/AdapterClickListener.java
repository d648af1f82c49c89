/*
 * Shared click handler for several list adapters, where kind decides how the untyped target and
 * extra are read and what a click does. Kinds 0, 1 and 2 and the default case update selection or
 * forward the clicked item and position to a callback the adapter exposes, skipping a null
 * callback. Kinds 3 and 4 toggle follow state for a user. They first reject a user id of zero or
 * less and a busy flag on the adapter, then set that flag. They then build a follow or unfollow
 * request whose callback gets the view holder, the item, the position and the adapter.
 */
package com.syvonor.liveApp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.http.api.UserFollowApi;
import com.syvonor.liveApp.http.api.UserInfoApi;
import com.syvonor.liveApp.http.api.UserUnfollowApi;
import com.syvonor.liveApp.http.api.payment.PaymentWithdrawAccountsApi;
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi;
import com.syvonor.liveApp.ui.activity.ActivityDispatchFunction;
import com.syvonor.liveApp.ui.activity.live.CallbackDispatcher;

import base.BaseListAdapter;
import kotlin.jvm.functions.Function2;
import app.live.request.HttpRequestBuilder;

/**
 * 多个列表适配器共用的点击处理，按 kind 区分：
 * 选中项回调、关注/取消关注请求等。
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    /**
     * Their meaning depends on kind. Usually target is the adapter and extra the item, but kind 3
     * takes a view holder as target, and kind 4 takes a user bean as target with the view holder
     * as extra.
     */
    public final Object target, extra;

    /**
     * Fills the same fields as the other constructor; only the order of position and item differs,
     * so the overload is chosen by argument types, not by meaning.
     */
    public AdapterClickListener(BaseListAdapter adapter, int pos, Object item, int type) {
        this.kind = type;
        this.target = adapter;
        this.position = pos;
        this.extra = item;
    }

    public AdapterClickListener(Object adapter, Object item, int pos, int type) {
        this.kind = type;
        this.target = adapter;
        this.extra = item;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Blocked word row: the callback gets the position first, then the item.
                BlockedWordAdapter adapter = (BlockedWordAdapter) this.target;
                BlockedWordAdapter.BlockedWordItem item = (BlockedWordAdapter.BlockedWordItem) this.extra;
                ActivityDispatchFunction function1 = adapter.blockedWordActivity;
                if (function1 != null) {
                    function1.invoke(this.position, item);
                }
                break;
            case 1:
                DressUpAdapter dressAdapter = (DressUpAdapter) this.target;
                DressUpAdapter.DressUpItem dressItem = (DressUpAdapter.DressUpItem) this.extra;
                // The old selection is read before it is overwritten so both rows can be redrawn.
                // For example, moving from 2 to 5 rebinds rows 2 and 5, and clicking the selected
                // row rebinds it twice.
                int previous = dressAdapter.selectedPosition;
                int clicked = this.position;
                dressAdapter.selectedPosition = clicked;
                dressAdapter.notifyItemChanged(previous);
                dressAdapter.notifyItemChanged(clicked);
                // The callback runs after the rows are marked changed, so it sees the new
                // selectedPosition.
                CallbackDispatcher function2 = dressAdapter.selectCallback;
                if (function2 != null) {
                    function2.invoke(clicked, dressItem);
                }
                break;
            case 2:
                EpisodeRangeAdapter epAdapter = (EpisodeRangeAdapter) this.target;
                EpisodeRangeItem epItem = (EpisodeRangeItem) this.extra;
                // All range rows redraw, then the callback gets the bounds: an item with start 1
                // and end 30 invokes it with 1 and 30.
                epAdapter.setSelectedIndex(this.position);
                epAdapter.notifyDataSetChanged();
                Function2 function3 = epAdapter.getOnRangeSelected();
                if (function3 != null) {
                    function3.invoke(epItem.start, epItem.end);
                }
                break;
            case 3:
                SquareFeedAdapter.SquareFeedViewHolder vh = (SquareFeedAdapter.SquareFeedViewHolder) this.target;
                SocialDynamicsApi.DynamicItem dyn = (SocialDynamicsApi.DynamicItem) this.extra;
                SquareFeedAdapter feedAdapter = (SquareFeedAdapter) vh.getOwnerAdapter();
                Context ctx = feedAdapter.context;
                // Only an AppActivity context can host the request; any other context makes the
                // click do nothing.
                AppActivity activity1 = ctx instanceof AppActivity ? (AppActivity) ctx : null;
                // The autoRefresh flag serves as an in-flight guard: while it is true, further
                // clicks are ignored.
                if (activity1 != null && dyn.getUserId() > 0 && !feedAdapter.getAutoRefresh()) {
                    // A followed user gets an unfollow request and any other user a follow
                    // request; the flag is set before either request is built.
                    if (dyn.isFollowed()) {
                        feedAdapter.setAutoRefresh(true);
                        HttpRequestBuilder httpBuilder = new HttpRequestBuilder(activity1, 0);
                        UserUnfollowApi api = new UserUnfollowApi();
                        api.setTargetId(dyn.getUserId());
                        httpBuilder.setApi(api);
                        httpBuilder.setCallback(new SquareFeedUnfollowCallback(activity1, vh, dyn, this.position, feedAdapter));
                    } else {
                        feedAdapter.setAutoRefresh(true);
                        HttpRequestBuilder httpBuilder = new HttpRequestBuilder(activity1, 1);
                        UserFollowApi api = new UserFollowApi();
                        api.setTarget_id(dyn.getUserId());
                        httpBuilder.setApi(api);
                        httpBuilder.setCallback(new SquareFeedFollowCallback(activity1, vh, dyn, this.position, feedAdapter));
                    }
                }
                break;
            case 4:
                UserInfoApi.Bean bean = (UserInfoApi.Bean) this.target;
                UserFollowAdapter.UserFollowViewHolder vh2 = (UserFollowAdapter.UserFollowViewHolder) this.extra;
                UserFollowAdapter followAdapter = (UserFollowAdapter) vh2.getOwnerAdapter();
                // Same flow as kind 3, but keyed on the bean's follow state and guarded by the
                // adapter's loadingMore flag instead.
                if (bean.isFollowed()) {
                    Context c = followAdapter.context;
                    AppActivity activity2 = c instanceof AppActivity ? (AppActivity) c : null;
                    if (activity2 != null) {
                        int uid = bean.getId();
                        // Ids of zero or less and clicks made while the flag is up are skipped.
                        // The flag is raised before building the request, so a quick second tap is
                        // rejected.
                        if (uid > 0 && !followAdapter.getLoadingMore()) {
                            followAdapter.setLoadingMore(true);
                            HttpRequestBuilder httpBuilder = new HttpRequestBuilder(activity2, 0);
                            UserUnfollowApi api = new UserUnfollowApi();
                            api.setTargetId(uid);
                            httpBuilder.setApi(api);
                            httpBuilder.setCallback(new UserFansUnfollowCallback(activity2, bean, vh2, followAdapter, this.position, uid));
                        }
                    }
                } else {
                    Context c = followAdapter.context;
                    AppActivity activity2 = c instanceof AppActivity ? (AppActivity) c : null;
                    if (activity2 != null) {
                        int uid = bean.getId();
                        if (uid > 0 && !followAdapter.getLoadingMore()) {
                            followAdapter.setLoadingMore(true);
                            HttpRequestBuilder httpBuilder = new HttpRequestBuilder(activity2, 1);
                            UserFollowApi api = new UserFollowApi();
                            api.setTarget_id(uid);
                            httpBuilder.setApi(api);
                            httpBuilder.setCallback(new UserFansFollowCallback(activity2, bean, vh2, followAdapter, this.position, uid));
                        }
                    }
                }
                break;
            default:
                // Withdraw account row: this callback takes the item first and the position
                // second, the reverse of the blocked word case.
                WithdrawAccountAdapter wAdapter = (WithdrawAccountAdapter) this.target;
                PaymentWithdrawAccountsApi.Item accountItem = (PaymentWithdrawAccountsApi.Item) this.extra;
                ActivityDispatchFunction func = wAdapter.getAccountCallback();
                if (func != null) {
                    func.invoke(accountItem, this.position);
                }
                break;
        }
    }
}
