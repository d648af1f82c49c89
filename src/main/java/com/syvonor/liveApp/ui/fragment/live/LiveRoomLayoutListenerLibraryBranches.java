package com.syvonor.liveApp.ui.fragment.live;

// Branches of LiveRoomLayoutListener.onLayoutChange() that only library-internal code builds; they
// reach private internals of CameraX's PreviewView (its layout listener's redraw and controller
// attach) and cannot compile against its public API (see README).

import android.view.View;
import androidx.camera.view.PreviewView;

final class LiveRoomLayoutListenerLibraryBranches {
    Object currentTarget; int left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom;

    public final void run(int kind) {
        switch (kind) {
            default:
                PreviewView previewView = (PreviewView) currentTarget;
                PreviewView.c_2 ignored = PreviewView.n;
                // Only width and height are compared. A pure move, for example 0..100 shifted to
                // 50..150, keeps width 100 and skips the refresh.
                int width = right - left;
                int oldWidth = oldRight - oldLeft;
                int height = bottom - top;
                int oldHeight = oldBottom - oldTop;
                // Refresh the preview only when its size actually changed
                if (width != oldWidth || height != oldHeight) {
                    previewView.b();
                    previewView.a();
                    return;
                }
        }
    }
}
