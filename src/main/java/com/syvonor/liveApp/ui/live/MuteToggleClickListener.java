/*
 * On a tap, isMuted selects either an unmute request or a mute request, each with its own response
 * callback. That callback is handed a runnable that reports the user id and the inverse of isMuted
 * to the caller's Function2. Both branches skip non-positive ids and the logged-in user, and the
 * popup closes on every click.
 */
package com.syvonor.liveApp.ui.live;

import android.view.View;
import android.widget.PopupWindow;

import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.http.api.UserInfoApi;
import com.syvonor.liveApp.http.api.live.LiveRoomMuteDeleteApi;
import com.syvonor.liveApp.http.api.live.LiveRoomMutePostApi;
import com.syvonor.liveApp.manager.UserInfoCache;

import kotlin.jvm.functions.Function2;
import app.live.request.BaseRequest;
import app.live.request.HttpRequestBuilder;
import app.live.request.HttpRequestImpl;

public final class MuteToggleClickListener implements View.OnClickListener {
    public final AppActivity activity;
    public final boolean isMuted;
    public final long roomId;
    public final long userId;
    public final PopupWindow popupWindow;
    public final Function2 callback;

    public MuteToggleClickListener(boolean isMuted, AppActivity appActivity, long roomId, long userId, PopupWindow popupWindow, Function2 callback) {
        this.isMuted = isMuted;
        this.activity = appActivity;
        this.roomId = roomId;
        this.userId = userId;
        this.popupWindow = popupWindow;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isMuted = this.isMuted;
        AppActivity appActivity = this.activity;
        long roomId = this.roomId;
        long userId = this.userId;
        Function2 callback = this.callback;
        if (isMuted) {
            // ParamCallbackRunnable action 0 passes FALSE, so the caller receives (userId, false)
            // when UnmuteUserCallback runs this runnable.
            ParamCallbackRunnable onUnmuted = new ParamCallbackRunnable(callback, userId, 0);
            // For example, roomId 12 with userId -1 fails here, so nothing is sent and no toast
            // appears.
            if (roomId > 0L && userId > 0L) {
                UserInfoApi.Bean bean = UserInfoCache.loadUserInfo();
                long selfId;
                // With no cached user, selfId is 0, so the self check lets any positive target
                // through.
                if (bean != null) {
                    selfId = bean.getId();
                } else {
                    selfId = 0L;
                }
                // the current user is never the target
                if (selfId <= 0L || selfId != userId) {
                    BaseRequest request = new HttpRequestImpl(appActivity, 0);
                    LiveRoomMuteDeleteApi api = new LiveRoomMuteDeleteApi();
                    api.setRoomId(roomId);
                    api.setTargetUserId(userId);
                    request.api(api);
                    request.request(new UnmuteUserCallback(appActivity, onUnmuted));
                }
            }
        } else {
            // BooleanCallbackRunnable action 0 passes TRUE, giving (userId, true) after a mute.
            // The two runnable classes map action 0 to opposite flags, so swapping one class for
            // the other would invert the result.
            BooleanCallbackRunnable onMuted = new BooleanCallbackRunnable(callback, userId, 0);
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
                    LiveRoomMutePostApi api = new LiveRoomMutePostApi();
                    api.setRoomId(roomId);
                    api.setTargetUserId(userId);
                    request.api(api);
                    request.request(new MuteUserCallback(appActivity, onMuted));
                }
            }
        }
        this.popupWindow.dismiss();
    }
}
