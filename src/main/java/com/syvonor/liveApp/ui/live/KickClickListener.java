/*
 * On a tap, sends a kick request for one user in one room, then closes the popup whether or not
 * the request was sent. Unlike the admin and mute listeners, it takes no caller callback;
 * KickUserCallback receives only the activity.
 */
package com.syvonor.liveApp.ui.live;

import android.view.View;
import android.widget.PopupWindow;

import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.http.api.UserInfoApi;
import com.syvonor.liveApp.http.api.live.LiveRoomKickPostApi;
import com.syvonor.liveApp.manager.UserInfoCache;

import app.live.request.HttpRequestBuilder;

public final class KickClickListener implements View.OnClickListener {
    public final AppActivity activity;
    public final long roomId;
    public final long userId;
    public final PopupWindow popupWindow;

    public KickClickListener(AppActivity appActivity, long roomId, long userId, PopupWindow popupWindow) {
        this.activity = appActivity;
        this.roomId = roomId;
        this.userId = userId;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long roomId = this.roomId;
        // The room and user ids must both be positive. For example, userId 0 skips the request
        // silently.
        if (roomId > 0L) {
            long userId = this.userId;
            if (userId > 0L) {
                UserInfoApi.Bean bean = UserInfoCache.loadUserInfo();
                long selfId;
                // If no user is cached, selfId is 0 and the self check cannot block the request.
                if (bean != null) {
                    selfId = bean.getId();
                } else {
                    selfId = 0L;
                }
                // the current user is never the target
                if (selfId <= 0L || selfId != userId) {
                    AppActivity appActivity = this.activity;
                    HttpRequestBuilder request = new HttpRequestBuilder(appActivity, 1);
                    LiveRoomKickPostApi api = new LiveRoomKickPostApi();
                    api.setRoomId(roomId);
                    api.setTargetUserId(userId);
                    request.api(api);
                    request.request(new KickUserCallback(appActivity));
                }
            }
        }
        // Runs on every path, including when a check above skipped the request.
        this.popupWindow.dismiss();
    }
}
