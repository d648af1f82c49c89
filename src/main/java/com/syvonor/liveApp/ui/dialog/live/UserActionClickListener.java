/*
 * Click handler for the user info dialog that picks one of two actions by code. Code 0 blacklists
 * the shown user; any other code toggles following, sending unfollow when already following and
 * follow otherwise. Each request needs the dialog's context to be an AppActivity and a positive
 * user id, sets a busy flag before sending, and hands the activity and dialog to a callback class
 * for the result.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.view.View;

import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.http.api.UserBlacklistAddApi;
import com.syvonor.liveApp.http.api.UserFollowApi;
import com.syvonor.liveApp.http.api.UserUnfollowApi;
import app.live.request.HttpRequestBuilder;
import app.ui.action.ToastUtils;

public final class UserActionClickListener implements View.OnClickListener {

    public final int action;
    public final UserInfoDialog owner;

    public UserActionClickListener(UserInfoDialog userInfoDialog, int i) {
        this.action = i;
        this.owner = userInfoDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UserInfoDialog owner = this.owner;
                Object obj = owner.context;
                AppActivity appActivity = obj instanceof AppActivity ? (AppActivity) obj : null;
                // isRequesting guards only the blacklist path; it is set before the request, so
                // repeat taps do nothing while it stays set.
                if (appActivity != null && !owner.isRequesting) {
                    // On the user's own profile a toast is shown and no request is sent.
                    if (owner.isSelf()) {
                        ToastUtils.show("不能拉黑自己");
                        return;
                    }
                    // A user id of 0 or below does nothing.
                    if (owner.userId > 0) {
                        owner.isRequesting = true;
                        // The second HttpRequestBuilder argument is 1 here and for follow, but 0
                        // for unfollow.
                        HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder(appActivity, 1);
                        UserBlacklistAddApi userBlacklistAddApi = new UserBlacklistAddApi();
                        userBlacklistAddApi.setTarget_id(owner.userId);
                        httpRequestBuilder.api(userBlacklistAddApi);
                        httpRequestBuilder.request(new BlacklistCallback(appActivity, owner));
                        return;
                    }
                    return;
                }
                return;
            default:
                UserInfoDialog owner2 = this.owner;
                // The follow path uses isLoading, a separate flag from isRequesting, and returns
                // early while busy, for a non-positive id or on the user's own profile.
                if (owner2.isLoading || owner2.userId <= 0 || owner2.isSelf()) return;
                Object obj2 = owner2.context;
                // isFollowing picks the request: true sends unfollow, false falls through to
                // follow.
                if (owner2.isFollowing) {
                    AppActivity appActivity2 = obj2 instanceof AppActivity ? (AppActivity) obj2 : null;
                    if (appActivity2 == null || owner2.userId <= 0) return;
                    owner2.isLoading = true;
                    HttpRequestBuilder httpRequestBuilder2 = new HttpRequestBuilder(appActivity2, 0);
                    UserUnfollowApi userUnfollowApi = new UserUnfollowApi();
                    userUnfollowApi.setTargetId(owner2.userId);
                    httpRequestBuilder2.api(userUnfollowApi);
                    httpRequestBuilder2.request(new UnfollowCallback(appActivity2, owner2));
                    return;
                }
                AppActivity appActivity3 = obj2 instanceof AppActivity ? (AppActivity) obj2 : null;
                if (appActivity3 != null && owner2.userId > 0) {
                    owner2.isLoading = true;
                    HttpRequestBuilder httpRequestBuilder3 = new HttpRequestBuilder(appActivity3, 1);
                    UserFollowApi userFollowApi = new UserFollowApi();
                    userFollowApi.setTarget_id(owner2.userId);
                    httpRequestBuilder3.api(userFollowApi);
                    httpRequestBuilder3.request(new FollowCallback(appActivity3, owner2));
                }
        }
    }
}
