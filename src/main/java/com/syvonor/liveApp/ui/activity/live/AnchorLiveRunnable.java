/*
 * Runnable that calls one of three static AnchorLiveActivity tasks, chosen by kind, each time it
 * runs; it holds no state beyond the activity and the kind.
 */
package com.syvonor.liveApp.ui.activity.live;

/**
 * 按 kind 在 AnchorLiveActivity 上执行对应的任务。
 */
public final class AnchorLiveRunnable implements Runnable {
    public final int kind;
    public final AnchorLiveActivity activity;

    public AnchorLiveRunnable(AnchorLiveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AnchorLiveActivity.refreshAnchorRoomOnlineCount2(this.activity);
                break;

            case 1:
                AnchorLiveActivity.forwardShowPkResultDialog(this.activity);
                break;
            // Any kind other than 0 or 1 updates the multi-PK state.
            default:
                AnchorLiveActivity.handleMultiPkStateUpdate2(this.activity);
                break;
        }
    }
}
