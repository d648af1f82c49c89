/*
 * Runnable whose constructor index picks one deferred job: back-press exit handling for 0, chat
 * path setup for 1, deferred chat service init for 2, or a live room socket reconnect for any
 * other value, including negatives.
 */
package com.syvonor.liveApp.ui.activity;

import com.syvonor.liveApp.manager.AuthStore;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import app.sytato.LiveRoomSocket;

public final class HomeStartupTask implements Runnable {

    public final int index;



    public HomeStartupTask(int i) {

        this.index = i;

    }



    @Override

    public final void run() {

        int i = this.index;

        if (i == 0) {

            HomeActivity.onBackPressedExit();

            return;

        }

        if (i == 1) {

            TUIConfig.initPath();

            return;

        }

        if (i == 2) {

            TUIChatService.runDeferredInit();

            return;

        }

        // Reconnect the room socket unless the user closed it

        if (LiveRoomSocket.closedByUser.get()) {

            return;

        }

        long j = LiveRoomSocket.roomId;

        String str = LiveRoomSocket.token;

        // When no token is held in memory, the task falls back to the one stored under the "token"
        // key.
        if (str == null) {

            str = AuthStore.store().decodeString("token");

        }

        // A reconnect needs a positive room id and a non-empty token. For example, roomId 0 or an
        // empty stored token ends the task without connecting.
        if (j <= 0 || str == null || str.length() == 0) {

            return;

        }

        LiveRoomSocket.connect(j, str, null);

    }

}
