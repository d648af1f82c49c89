/*
 * Click listener holding a kind and two objects whose types depend on that kind, usually an
 * adapter and the row item it bound. Most branches fetch an optional callback from the adapter and
 * pass it the item, so whatever was attached to the adapter decides what the click does, and an
 * unset callback drops the click. Other branches show a report menu, forward popup or
 * permission-dialog clicks to their owners, or run a gift-combo trigger that is throttled by a
 * shared timestamp. Kinds above 14 do nothing.
 */
package com.syvonor.liveApp.ui.activity.account;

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


public final class MultiArgClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Cast according to kind: an adapter, a popup, a trigger function or a PermissionActivity.
     */
    public final Object first;
    /**
     * Cast according to kind: the row item, activity, fragment or dialog that goes with first.
     */
    public final Object second;

    public MultiArgClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object obj = first;
        Object second = this.second;
        switch (kind) {
            case 0:
                ((PersonalHomeActivity) second).onReportMenuClick((PopupWindow) obj);
                return;
            case 1:
                BlacklistAdapter adapter = (BlacklistAdapter) obj;
                BlacklistAdapter.BlacklistItem btnItem = (BlacklistAdapter.BlacklistItem) second;
                // The adapter holds the handler in a public field, and when none has been attached
                // the click does nothing.
                ActivityCallbackDispatcher act = adapter.blacklistActivity;
                if (act != null) {
                    act.invoke(btnItem);
                }
                return;
            case 2:
                GuildContractReviewAdapter gcra = (GuildContractReviewAdapter) obj;
                GuildContractTerminateListApi.LeaveApplicationRow guildcrlar = (GuildContractTerminateListApi.LeaveApplicationRow) second;
                // Kinds 2 and 9 hand the row to an ActivityLambdaDispatcher, and kinds 1 and 3
                // hand it to an ActivityCallbackDispatcher. Which screen reacts depends on what
                // was set on the adapter.
                ActivityLambdaDispatcher gcall = gcra.getHostActivity();
                if (gcall != null) {
                    gcall.invoke(guildcrlar);
                }
                return;
            case 3:
                DramaRecommendAdapter drAda = (DramaRecommendAdapter) obj;
                DramaRecommendApi.RecommendItem item = (DramaRecommendApi.RecommendItem) second;
                ActivityCallbackDispatcher drid = drAda.getHostActivity();
                if (drid != null) {
                    drid.invoke(item);
                }
                return;
            case 4:
                GuildListAdapter auildli = (GuildListAdapter) obj;
                GuildListAdapter.GuildItem guilditem = (GuildListAdapter.GuildItem) second;
                kotlin.jvm.functions.Function1 alid = auildli.roomActivity;
                if (alid != null) {
                    alid.invoke(guilditem);
                }
                return;
            case 5:
                GuildQuickActionAdapter gqda = (GuildQuickActionAdapter) obj;
                GuildQuickAction quickAction = (GuildQuickAction) second;
                // Unlike the other adapter branches, this one calls the listener without a null
                // check, so the listener must be set before any row is clicked.
                gqda.getListener().invoke(quickAction);
                return;
            case 6:
                // Kinds 6 and 8 both pass a MoreLiveItem to a LiveRoomFunction, each taken from a
                // different adapter.
                LiveRecommendAdapter lre = (LiveRecommendAdapter) obj;
                MoreLiveItem lreItem = (MoreLiveItem) second;
                LiveRoomFunction lreFun = lre.getCallback();
                if (lreFun != null) {
                    lreFun.invoke(lreItem);
                }
                return;
            case 7:
                LiveSessionAdapter lsa = (LiveSessionAdapter) obj;
                LiveSessionAdapter.LiveSessionItem lsid = (LiveSessionAdapter.LiveSessionItem) second;
                // Kinds 4, 7 and 11 read the handler straight from a public adapter field rather
                // than through a getter, and the field may be null.
                kotlin.jvm.functions.Function1 lsdisaba = lsa.activity;
                if (lsdisaba != null) {
                    lsdisaba.invoke(lsid);
                }
                return;
            case 8:
                MoreLiveAdapter mle = (MoreLiveAdapter) obj;
                MoreLiveItem mleitem = (MoreLiveItem) second;
                LiveRoomFunction mlelvf = mle.getHostFragment();
                if (mlelvf != null) {
                    mlelvf.invoke(mleitem);
                }
                return;
            case 9:
                MyFanClubAdapter mfca = (MyFanClubAdapter) obj;
                FanClubMineApi.Bean.Item mfcai = (FanClubMineApi.Bean.Item) second;
                ActivityLambdaDispatcher fcad = mfca.getActivity();
                if (fcad != null) {
                    fcad.invoke(mfcai);
                }
                return;
            case 10:
                UserSearchAdapter usad = (UserSearchAdapter) obj;
                UserSearchApi.Item usidus = (UserSearchApi.Item) second;
                // Clicks in the user-search list are sent to the follow-click handler together
                // with the full UserSearchApi.Item.
                kotlin.jvm.functions.Function1 acd = usad.getFollowClickListener();
                if (acd != null) {
                    acd.invoke(usidus);
                }
                return;
            case 11:
                ContractReviewAdapter crad = (ContractReviewAdapter) obj;
                FamilySignPendingApi.PendingMemberRow crpmrow = (FamilySignPendingApi.PendingMemberRow) second;
                kotlin.jvm.functions.Function1 crdac = crad.activity;
                if (crdac != null) {
                    crdac.invoke(crpmrow);
                }
                return;
            case 12:
                kotlin.jvm.functions.Function0 onTrigger = (kotlin.jvm.functions.Function0) obj;
                AppActivity prog = (AppActivity) second;
                // comboTime is a static field on GiftComboCountdown, so the gap is measured
                // against the last accepted click from any listener, not only this one.
                long currentTime = System.currentTimeMillis();
                long interval = currentTime - GiftComboCountdown.comboTime;
                // Ignore clicks arriving within 100 ms of the previous one
                if (interval >= 100) {
                    // The timestamp changes only on accepted clicks. With the last click at 1000
                    // ms, a click at 1050 is ignored and leaves comboTime at 1000. A click at 1100
                    // then has an interval of 100 and passes.
                    GiftComboCountdown.comboTime = currentTime;
                    onTrigger.invoke();
                    // The countdown is drawn into the activity's content FrameLayout. If that view
                    // is not found, the trigger still runs but no countdown appears.
                    FrameLayout container = (FrameLayout) prog.findViewById(android.R.id.content);
                    if (container != null) {
                        GiftComboCountdown.show(prog, container);
                    }
                }
                return;
            case 13:
                // Popup option clicks go to a static handler that receives the popup, the fragment
                // and the clicked view.
                LiveRoomFragment.onPopupOptionClick((PopupWindow) obj, (LiveRoomFragment) second, view);
                return;
            case 14:
                ((PermissionActivity) obj).onDialogClick((Dialog) second, view);
                return;
            default:
                return;
        }
    }
}
