/*
 * On a tap, checks the target id, skips the logged-in user, sends a blacklist request whose
 * callback is handed a runnable that passes the id to the caller's Function1, and always closes
 * the popup.
 */
package com.syvonor.liveApp.ui.live;

import android.view.View;
import android.widget.PopupWindow;

import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.http.api.UserBlacklistAddApi;
import com.syvonor.liveApp.http.api.UserInfoApi;
import com.syvonor.liveApp.manager.UserInfoCache;

import app.ui.action.ToastUtils;
import kotlin.jvm.functions.Function1;
import app.live.request.HttpRequestBuilder;

public final class BlacklistClickListener implements View.OnClickListener {
    public final AppActivity activity;
    public final long userId;
    public final PopupWindow popupWindow;
    public final Function1 callback;

    public BlacklistClickListener(AppActivity appActivity, long userId, PopupWindow popupWindow, Function1 callback) {
        this.activity = appActivity;
        this.userId = userId;
        this.popupWindow = popupWindow;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long userId = this.userId;
        // Action 2 selects the Function1 branch, which receives only the user id.
        ParamCallbackRunnable onBlocked = new ParamCallbackRunnable(this.callback, userId, 2);
        // the blacklist API takes an int id
        if (userId > 0L && userId <= 2147483647L) {
            UserInfoApi.Bean bean = UserInfoCache.loadUserInfo();
            long selfId;
            if (bean != null) {
                selfId = bean.getId();
            } else {
                selfId = 0L;
            }
            // the current user is never the target
            if (selfId <= 0L || selfId != userId) {
                AppActivity appActivity = this.activity;
                HttpRequestBuilder request = new HttpRequestBuilder(appActivity, 1);
                UserBlacklistAddApi api = new UserBlacklistAddApi();
                // The range check above makes this cast exact. An id such as 3000000000 never
                // reaches this line and gets the toast instead.
                api.setTarget_id((int) userId);
                request.api(api);
                request.request(new BlacklistUserCallback(appActivity, onBlocked));
            }
        } else {
            // Only out-of-range ids show this toast. A target equal to the logged-in user is
            // skipped without one.
            ToastUtils.show("\u65e0\u6548\u7528\u6237");
        }
        // Runs on every path, so the popup closes after the toast, after a skipped request, and
        // after a sent one.
        this.popupWindow.dismiss();
    }
}
