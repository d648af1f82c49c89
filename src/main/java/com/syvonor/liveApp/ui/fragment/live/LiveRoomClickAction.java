/*
 * Turns a Kotlin no-argument function into a click listener; the type code picks which
 * LiveRoomFragment helper receives the function together with the clicked view.
 */
package com.syvonor.liveApp.ui.fragment.live;

import android.view.View;

public final class LiveRoomClickAction implements View.OnClickListener {
    public final int type;
    public final kotlin.jvm.functions.Function0 supplier;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 goes through runTaskDelayed; every other value uses runTaskIfEnabled, so an
        // unexpected code is not rejected but takes that path.
        switch (this.type) {
            case 0:
                LiveRoomFragment.runTaskDelayed(this.supplier, view);
                return;
            default:
                LiveRoomFragment.runTaskIfEnabled(this.supplier, view);
                return;
        }
    }

    public LiveRoomClickAction(int type, kotlin.jvm.functions.Function0 supplier) {
        this.type = type;
        this.supplier = supplier;
    }
}
