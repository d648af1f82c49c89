/*
 * Runs per-dialog work when a dialog is shown, choosing the branch by the type fixed at
 * construction and casting the shared builder to the matching class. Some branches refresh local
 * state (status icons, the audience tab, the chat sheet layout, message focus). Others start HTTP
 * requests whose callbacks receive both the activity and the builder. These network branches need
 * the builder's context or activity to be an AppActivity, and the fan club and membership lists
 * also need a positive id; otherwise the branch returns without doing anything.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.http.api.UserLevelApi;
import com.syvonor.liveApp.http.api.fanclub.FanClubInfoApi;
import com.syvonor.liveApp.http.api.fanclub.FanClubMembersApi;
import com.syvonor.liveApp.http.api.gift.GiftJackpotApi;
import com.syvonor.liveApp.http.api.gift.GiftTabsApi;
import com.syvonor.liveApp.http.api.membership.MembershipMembersApi;
import com.syvonor.liveApp.http.api.payment.PaymentBalanceApi;

import base.BottomSheetDialog;
import base.BaseDialog;
import kotlin.Lazy;
import app.math.NumberRanges;
import app.live.request.BaseRequest;
import app.live.request.HttpRequestImpl;
import app.ui.action.ActionRunnable;

/**
 * Shared show handler for several dialog builders. The type picks which concrete class builder
 * is cast to, and any value outside 0–7 means LiveSendGiftDialog. Pairing a type with a builder of
 * another class throws ClassCastException.
 */
public final class MessageDismissListener implements BaseDialog.LiveDialogListener {
    public final int type;
    /**
     * Holds the dialog builder; its runtime class must match the branch its type selects.
     */
    public final BaseDialog.Builder builder;

    public MessageDismissListener(BaseDialog.Builder builder, int type) {
        this.type = type;
        this.builder = builder;
    }

    @Override
    public final void onShow(BaseDialog dialog) {
        AppActivity appActivity;
        int type = this.type;
        BaseDialog.Builder builder = this.builder;
        switch (type) {
            case 0:
                ((AnchorMoreDialog) builder).refreshStatusIcons();
                return;
            case 1:
                LiveAudienceDialog.Builder audienceDialog = (LiveAudienceDialog.Builder) builder;
                // The stored tab index is clamped into the tab range before use; e.g. index 5 with
                // three titles becomes 2, and a negative index becomes 0.
                int tabIndex = NumberRanges.coerceInt(audienceDialog.getCurrentIndex(), 0, kotlin.collections.ArraysKt.getLastIndex(audienceDialog.getTabTitles()));
                ViewPager viewPager = audienceDialog.getViewPager();
                if (viewPager != null) {
                    viewPager.setCurrentItem(tabIndex);
                }
                // The board load uses the clamped index, so it matches the page the pager was just
                // moved to.
                audienceDialog.loadBoardData(tabIndex, 1, true);
                return;
            case 2:
                LiveChatInputDialog chatInputDialog = (LiveChatInputDialog) builder;
                BottomSheetDialog sheetDialog;
                // Only a BottomSheetDialog gets the keyboard layout below; with any other dialog
                // type this branch does nothing.
                if (dialog instanceof BottomSheetDialog) {
                    sheetDialog = (BottomSheetDialog) dialog;
                } else {
                    sheetDialog = null;
                }
                if (sheetDialog != null) {
                    Window window = sheetDialog.getWindow();
                    if (window != null) {
                        // With the decor fitting system windows again, insets such as the keyboard
                        // and the navigation bar pad the content instead of overlapping it.
                        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, true);
                        // 20 combines SOFT_INPUT_ADJUST_RESIZE (16) with
                        // SOFT_INPUT_STATE_ALWAYS_VISIBLE (4), so the window resizes for the
                        // keyboard and the keyboard is asked to show.
                        window.setSoftInputMode(20);
                        BottomSheetBehavior bottomSheetBehavior = sheetDialog.behavior;
                        // With fitToContents set, the expanded height follows the content height.
                        bottomSheetBehavior.setFitToContents(true);
                        bottomSheetBehavior.setSkipCollapsed(true);
                        // State 3 is BottomSheetBehavior.STATE_EXPANDED; with skipCollapsed set,
                        // the sheet opens fully and passes over the collapsed state when it is
                        // hidden.
                        bottomSheetBehavior.setState(3);
                        // Any exception from this call is swallowed, so the sheet still shows and
                        // the input step below still runs.
                        try {
                            bottomSheetBehavior.setGestureInsetBottomIgnored(true);
                        } catch (Exception ignored) {
                        }
                        View inputField = chatInputDialog.getInputField();
                        if (inputField != null) {
                            // Posting to the input field moves the action onto the view's message
                            // queue, so it runs after this show callback returns.
                            inputField.post(new ActionRunnable(chatInputDialog, 19));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ((LiveExclusiveMemberDialog.Builder) builder).loadMembershipData();
                return;
            case 4:
                FanClubHomeDialog fanClubHomeDialog = (FanClubHomeDialog) builder;
                Context fanClubContext = fanClubHomeDialog.context;
                // Only an AppActivity context can host the request; any other context skips the
                // load.
                if (fanClubContext instanceof AppActivity) {
                    appActivity = (AppActivity) fanClubContext;
                } else {
                    appActivity = null;
                }
                AppActivity homeActivity = appActivity;
                if (homeActivity != null) {
                    // A zero or negative fan club id means there is nothing to load, so no request
                    // is made.
                    if (fanClubHomeDialog.fanClubId > 0L) {
                        BaseRequest homeRequest = new HttpRequestImpl(homeActivity, 1);
                        FanClubInfoApi fanClubInfoApi = new FanClubInfoApi();
                        fanClubInfoApi.setAnchorId(fanClubHomeDialog.fanClubId);
                        homeRequest.api(fanClubInfoApi);
                        homeRequest.request(new FanClubHomeInfoCallback(homeActivity, fanClubHomeDialog));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                FanClubMembersDialog fanClubMembersDialog = (FanClubMembersDialog) builder;
                Context membersContext = fanClubMembersDialog.context;
                if (membersContext instanceof AppActivity) {
                    appActivity = (AppActivity) membersContext;
                } else {
                    appActivity = null;
                }
                AppActivity membersActivity = appActivity;
                if (membersActivity != null) {
                    if (fanClubMembersDialog.clubId > 0L) {
                        // Paging is reset before the request: page 1, total 0, and isLoading set
                        // to true.
                        fanClubMembersDialog.setPage(1);
                        fanClubMembersDialog.setTotalMembers(0L);
                        fanClubMembersDialog.isLoading = true;
                        // The request and the callback both get the activity, and the callback
                        // also gets the dialog.
                        BaseRequest membersRequest = new HttpRequestImpl(membersActivity, 1);
                        FanClubMembersApi fanClubMembersApi = new FanClubMembersApi();
                        fanClubMembersApi.setAnchorId(fanClubMembersDialog.clubId);
                        // getPage() is read after setPage(1), so the API here always asks for page
                        // 1, using the dialog's pageSize.
                        fanClubMembersApi.setPage(fanClubMembersDialog.getPage());
                        fanClubMembersApi.setPageSize(fanClubMembersDialog.pageSize);
                        membersRequest.api(fanClubMembersApi);
                        membersRequest.request(new ReloadFromFirstPageCallback(membersActivity, fanClubMembersDialog));
                        return;
                    }
                    return;
                }
                return;
            case 6:
                MembershipMembersDialog membershipMembersDialog = (MembershipMembersDialog) builder;
                Context membershipContext = membershipMembersDialog.context;
                if (membershipContext instanceof AppActivity) {
                    appActivity = (AppActivity) membershipContext;
                } else {
                    appActivity = null;
                }
                AppActivity membershipActivity = appActivity;
                if (membershipActivity != null) {
                    if (membershipMembersDialog.clubId > 0L) {
                        // This is the same reset-and-reload sequence as the fan club member list,
                        // run against the membership member API.
                        membershipMembersDialog.setPage(1);
                        membershipMembersDialog.setTotalMembers(0L);
                        membershipMembersDialog.isLoading = true;
                        BaseRequest membershipRequest = new HttpRequestImpl(membershipActivity, 1);
                        MembershipMembersApi membershipMembersApi = new MembershipMembersApi();
                        membershipMembersApi.setAnchorId(membershipMembersDialog.clubId);
                        membershipMembersApi.setPage(membershipMembersDialog.getPage());
                        membershipMembersApi.setPageSize(membershipMembersDialog.pageSize);
                        membershipRequest.api(membershipMembersApi);
                        membershipRequest.request(new MembershipReloadCallback(membershipActivity, membershipMembersDialog));
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // Without a conversation panel there is nothing to focus, and the show is
                // ignored.
                ConversationPanel conversationPanel = ((LiveMessageDialog) builder).adapter;
                if (conversationPanel != null) {
                    conversationPanel.getPresenter().setFocus(true);
                    return;
                }
                return;
            default:
                LiveSendGiftDialog liveSendGiftDialog = (LiveSendGiftDialog) builder;
                // Each show starts the gift dialog from a clean state, before fresh data is
                // requested: the combo countdown is reset, the search text is emptied and the
                // quantity is set to 1.
                GiftComboCountdown.reset();
                liveSendGiftDialog.searchText = "";
                liveSendGiftDialog.quantity = 1;
                // Level, balance and jackpot are fetched on every show, each in its own request,
                // and each is skipped when getActivity() returns null.
                AppActivity levelActivity = liveSendGiftDialog.getActivity();
                if (levelActivity != null) {
                    BaseRequest levelRequest = new HttpRequestImpl(levelActivity, 1);
                    levelRequest.api(new UserLevelApi());
                    levelRequest.request(new RequestUserLevelCallback(levelActivity, liveSendGiftDialog));
                }
                AppActivity balanceActivity = liveSendGiftDialog.getActivity();
                if (balanceActivity != null) {
                    BaseRequest balanceRequest = new HttpRequestImpl(balanceActivity, 1);
                    balanceRequest.api(new PaymentBalanceApi());
                    balanceRequest.request(new RequestPaymentBalanceCallback(balanceActivity, liveSendGiftDialog));
                }
                AppActivity jackpotActivity = liveSendGiftDialog.getActivity();
                if (jackpotActivity != null) {
                    BaseRequest jackpotRequest = new HttpRequestImpl(jackpotActivity, 1);
                    jackpotRequest.api(new GiftJackpotApi());
                    jackpotRequest.request(new RequestJackpotInfoCallback(jackpotActivity, liveSendGiftDialog));
                }
                // Gift tabs are fetched only while pending is false; pending is set before the
                // activity check, so later shows skip the tabs request for as long as it stays
                // true.
                if (!liveSendGiftDialog.pending) {
                    liveSendGiftDialog.pending = true;
                    AppActivity tabsActivity = liveSendGiftDialog.getActivity();
                    if (tabsActivity != null) {
                        BaseRequest tabsRequest = new HttpRequestImpl(tabsActivity, 1);
                        tabsRequest.api(new GiftTabsApi());
                        tabsRequest.request(new RequestGiftTabsCallback(tabsActivity, liveSendGiftDialog));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
