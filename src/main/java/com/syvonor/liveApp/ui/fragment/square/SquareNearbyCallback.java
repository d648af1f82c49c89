package com.syvonor.liveApp.ui.fragment.square;

import java.util.ArrayList;

import permissions.PermissionResultListener;
import r.ExecutorHolder;
import r.ExecutorTask;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Serves two unrelated interfaces. For permission results target must be a SquareNearbyFragment,
 * and for attach an ExecutorHolder; otherwise the cast throws.
 */
public final class SquareNearbyCallback implements PermissionResultListener, CallbackToFutureAdapter.Resolver {
    public final Object target;
    public final boolean flag;

    public SquareNearbyCallback(Object obj, boolean z) {
        this.target = obj;
        this.flag = z;
    }

    @Override // permissions.PermissionResultListener
    public void onResult(ArrayList arrayList, ArrayList arrayList2) {
        SquareNearbyFragment.onLocationPermissionResult((SquareNearbyFragment) this.target, this.flag, arrayList, arrayList2);
    }

    @Override // CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer taskContext) {
        ExecutorHolder executorHolder = (ExecutorHolder) this.target;
        // The task runs on the holder's executor, so attach returns before that work completes.
        executorHolder.executor.execute(new ExecutorTask(executorHolder, this.flag, taskContext));
        return "enableExternalFlashAeMode";
    }
}
