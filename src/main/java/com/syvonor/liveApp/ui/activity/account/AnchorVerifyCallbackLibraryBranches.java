package com.syvonor.liveApp.ui.activity.account;

// Branches of AnchorVerifyCallback.invoke() that only library-internal code builds; they reach
// private internals of kotlinx-coroutines-android (HandlerContext's handler, obfuscated qf.d_2) and
// cannot compile against its public API (see README).

import androidx.camera.core.impl.q0_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvonor.liveApp.ui.activity.drama.SeriesPlayerActivity;
import java.io.File;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import qf.d_2;

final class AnchorVerifyCallbackLibraryBranches {
    Object target; Object argument;

    public final void run(int kind) {
        switch (kind) {
            default:
                d_2 scheduler = (d_2) this.target;

                q0_2 dispatchRunnable = (q0_2) this.argument;

                // Removes any pending posts of dispatchRunnable from scheduler.c, so it no longer
                // runs.
                scheduler.c.removeCallbacks(dispatchRunnable);
        }
    }
}
