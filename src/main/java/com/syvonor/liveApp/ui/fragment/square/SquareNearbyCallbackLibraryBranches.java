package com.syvonor.liveApp.ui.fragment.square;

// Members of SquareNearbyCallback that only library-internal code reaches; they use obfuscated
// internals of CameraX (r.ExecutorHolder, r.ExecutorTask) and cannot compile against its public API
// (see README).

import r.ExecutorHolder;
import r.ExecutorTask;
import androidx.concurrent.futures.CallbackToFutureAdapter;

final class SquareNearbyCallbackLibraryBranches implements CallbackToFutureAdapter.Resolver {
    public final Object target;
    public final boolean flag;

    SquareNearbyCallbackLibraryBranches(Object obj, boolean z) {
        this.target = obj;
        this.flag = z;
    }

    @Override // CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer taskContext) {
        ExecutorHolder executorHolder = (ExecutorHolder) this.target;
        // The task runs on the holder's executor, so attach returns before that work completes.
        executorHolder.executor.execute(new ExecutorTask(executorHolder, this.flag, taskContext));
        return "enableExternalFlashAeMode";
    }
}
