/*
 * Runnable that dispatches on a kind code; only kind 0 does work, treating the target as a
 * membership dialog builder, optionally reloading its membership data and then dismissing it.
 */
package com.syvonor.liveApp.ui.dialog.live;


public final class DeferredRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * The two-argument constructor always yields kind 0.
     */
    public DeferredRunnable(boolean z, LiveExclusiveMemberDialog.Builder builder) {
        this.kind = 0;
        this.flag = z;
        this.target = builder;
    }

    public DeferredRunnable(Object target, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LiveExclusiveMemberDialog.Builder joinBuilder = (LiveExclusiveMemberDialog.Builder) this.target;
                // The reload runs only when flag is true; dismiss runs either way, after it.
                if (this.flag) joinBuilder.loadMembershipData();
                joinBuilder.dismiss();
                return;
            // Any other kind does nothing.
            default:
                return;
        }
    }
}
