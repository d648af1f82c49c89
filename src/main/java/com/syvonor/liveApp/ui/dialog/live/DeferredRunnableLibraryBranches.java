/*
 * Carries out one of two deferred state changes chosen by kind, with target as the object to
 * change and flag as the new value. Kind 1 records an open request on a CameraController and
 * starts opening at once when the controller is pending open or retrying after an error. Any other
 * kind switches a CaptureRequest's active state: activating runs a pending start once through the
 * controller on the control's executor, and deactivating fails any pending completer with
 * CameraInactiveException and clears it.
 */
package com.syvonor.liveApp.ui.dialog.live;

// Branches of DeferredRunnable.run() that only library-internal code builds; they reach private
// internals of CameraX (Camera2CameraImpl's open state, a camera control's active/pending state)
// and cannot compile against its public API (see README).

import camera.CameraController;
import camera.CameraSession;
import cameraconfig.CaptureRequest;
import cameraops.ControlOperations;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.core.impl.utils.futures.FutureChain;
import dispatch.DispatchTask;
import tasks.TaskRunnable;

final class DeferredRunnableLibraryBranches {
    /**
     * Both fields must be set before run(), and target must have the type that the chosen kind
     * casts it to, or run throws ClassCastException.
     */
    Object target; boolean flag;

    public final void run(int kind) {
        switch (kind) {
            case 1:
                CameraController cameraController = (CameraController) this.target;
                cameraController.openRequested = this.flag;
                // Opening starts only for a true request; false just records that no open is
                // wanted.
                if (cameraController.openRequested && (cameraController.state == CameraController.State.PENDING_OPEN || cameraController.state == CameraController.State.OPENING_WITH_ERROR))
                    cameraController.startOpen(false);
                return;
            default:
                CaptureRequest cameraControl = (CaptureRequest) this.target;
                boolean z = this.flag;
                // Setting the same value again does nothing, so repeated calls neither rerun the
                // pending start nor fail the completer twice.
                if (cameraControl.active != z) {
                    cameraControl.active = z;
                    if (z) {
                        if (cameraControl.pendingStart) {
                            CameraSession applyAsync = cameraControl.controller;
                            FutureChain.from(CallbackToFutureAdapter.getFuture(new DispatchTask(applyAsync, 25))).addListener(new TaskRunnable(cameraControl, 26), cameraControl.executor);
                            // Cleared after scheduling so that a later activation does not start
                            // it again.
                            cameraControl.pendingStart = false;
                        }
                    } else {
                        ControlOperations.CameraInactiveException cameraInactiveException = new ControlOperations.CameraInactiveException("The camera control has became inactive.");
                        CallbackToFutureAdapter.Completer<Void> completer = cameraControl.pendingCompleter;
                        if (completer != null) {
                            completer.setException(cameraInactiveException);
                            // Set to null so the completer is failed only once.
                            cameraControl.pendingCompleter = null;
                        }
                    }
                }
        }
    }
}
