/*
 * On a tap, and only when allowed is true, sends one of two room admin requests chosen by isAdmin.
 * The response callback for that request is handed a runnable that reports the user id and a
 * boolean to the caller's Function2. Both branches skip a non-positive room or user id and a
 * target equal to the logged-in user. The popup is dismissed on every click, whether or not a
 * request was sent.
 */
package com.syvonor.liveApp.ui.live;

import android.view.View;
import android.widget.PopupWindow;

import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.http.api.UserInfoApi;
import com.syvonor.liveApp.http.api.live.LiveRoomAdminDeleteApi;
import com.syvonor.liveApp.manager.UserInfoCache;

import kotlin.jvm.functions.Function2;
import app.live.request.BaseRequest;
import app.live.request.HttpRequestBuilder;
import app.live.request.HttpRequestImpl;

public final class AdminToggleClickListener implements View.OnClickListener {
    public final AppActivity activity;
    public final boolean allowed;
    public final long roomId;
    public final boolean isAdmin;
    public final PopupWindow popupWindow;
    public final long userId;
    public final Function2 callback;

    public AdminToggleClickListener(boolean allowed, boolean isAdmin, AppActivity appActivity, long roomId, long userId, PopupWindow popupWindow, Function2 callback) {
        this.allowed = allowed;
        this.isAdmin = isAdmin;
        this.activity = appActivity;
        this.roomId = roomId;
        this.userId = userId;
        this.popupWindow = popupWindow;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean allowed = this.allowed;
        boolean isAdmin = this.isAdmin;
        AppActivity appActivity = this.activity;
        long roomId = this.roomId;
        long userId = this.userId;
        Function2 callback = this.callback;
        // When allowed is false nothing is sent, but the popup below still closes.
        if (allowed) {
            if (isAdmin) {
                // BooleanCallbackRunnable action 1 passes FALSE, so the caller receives (userId,
                // false) when RemoveRoomAdminCallback runs this runnable.
                BooleanCallbackRunnable onRemoved = new BooleanCallbackRunnable(callback, userId, 1);
                // Both ids must be positive. For example, roomId 0 skips the request silently,
                // with no toast.
                if (roomId > 0L && userId > 0L) {
                    UserInfoApi.Bean bean = UserInfoCache.loadUserInfo();
                    long selfId;
                    // With no cached user, selfId stays 0 and the self check below passes, so any
                    // positive target is accepted.
                    if (bean != null) {
                        selfId = bean.getId();
                    } else {
                        selfId = 0L;
                    }
                    // the current user is never the target
                    if (selfId <= 0L || selfId != userId) {
                        BaseRequest request = new HttpRequestImpl(appActivity, 0);
                        LiveRoomAdminDeleteApi api = new LiveRoomAdminDeleteApi();
                        api.setRoomId(roomId);
                        api.setTargetUserId(userId);
                        request.api(api);
                        request.request(new RemoveRoomAdminCallback(appActivity, onRemoved));
                    }
                }
            } else {
                // ParamCallbackRunnable action 1 passes TRUE, so the flag the caller receives is
                // always the inverse of isAdmin: false after the first branch, true after this
                // one.
                ParamCallbackRunnable onAdded = new ParamCallbackRunnable(callback, userId, 1);
                if (roomId > 0L && userId > 0L) {
                    UserInfoApi.Bean bean = UserInfoCache.loadUserInfo();
                    long selfId;
                    if (bean != null) {
                        selfId = bean.getId();
                    } else {
                        selfId = 0L;
                    }
                    // the current user is never the target
                    if (selfId <= 0L || selfId != userId) {
                        HttpRequestBuilder request = new HttpRequestBuilder(appActivity, 1);
                        LiveRoomAdminDeleteApi api = new LiveRoomAdminDeleteApi();
                        api.setRoomId(roomId);
                        api.setTargetUserId(userId);
                        request.api(api);
                        request.request(new SetRoomAdminCallback(appActivity, onAdded));
                    }
                }
            }
        }
        this.popupWindow.dismiss();
    }
}
