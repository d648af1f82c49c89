package com.syvonor.liveApp.ui.activity.account;

// Branches of DelayedActionRunnable.run() that only library-internal code builds; they reach
// private internals of CameraX (an obfuscated core.impl class, p_2) and cannot compile against its
// public API (see README).

import android.view.View;
import android.view.ViewPropertyAnimator;
import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity;
import com.syvonor.liveApp.ui.fragment.ShortVideoFragment;
import com.syvonor.liveApp.widget.GiftMessageDisplayView;

final class DelayedActionRunnableLibraryBranches {
    Object target; int position;

    public final void run(int kind) {
        switch (kind) {
            default:
                ((androidx.camera.core.impl.p_2) target).a(position);
        }
    }
}
