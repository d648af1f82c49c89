/*
 * Holds one of two deferred calls, picked by action, together with the target, payload and flag
 * that call needs until run executes.
 */
package com.syvonor.liveApp.ui.fragment.square;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

import java.io.Serializable;

import kotlin.Pair;

public final class SquareRunnable implements Runnable {
    public final Object target;
    public final Serializable payload;
    public final boolean flag;
    public final int action;

    public SquareRunnable(Object obj, Serializable serializable, boolean z, int i) {
        this.action = i;
        this.target = obj;
        this.payload = serializable;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The casts depend on the action. Action 0 needs a SquareNearbyFragment target and a Pair
        // payload, and any other value needs a ChatPresenter and a TUIMessageBean; otherwise run
        // throws ClassCastException.
        switch (this.action) {
            case 0:
                SquareNearbyFragment.onLocationResolved((SquareNearbyFragment) this.target, (Pair) this.payload, this.flag);
                return;
            default:
                ((ChatPresenter) this.target).onMessageSent((TUIMessageBean) this.payload, this.flag);
                return;
        }
    }
}
