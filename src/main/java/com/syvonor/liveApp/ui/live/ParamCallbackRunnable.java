package com.syvonor.liveApp.ui.live;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.b_2;

/**
 * Deferred callback for moderation results. The action code selects how callback is cast and what
 * goes with the user id.
 */
public final class ParamCallbackRunnable implements Runnable {
    public final int action;
    public final b_2 callback;
    public final long userId;

    public ParamCallbackRunnable(b_2 callback, long j, int i) {
        this.action = i;
        this.callback = callback;
        this.userId = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 passes FALSE and 1 passes TRUE. Any other value casts to Function1 and passes
        // only the id; a callback of the wrong type throws ClassCastException.
        switch (this.action) {
            case 0:
                Function2 binaryFunction = (Function2) this.callback;
                // A null callback is skipped quietly.
                if (binaryFunction != null) {
                    binaryFunction.invoke(Long.valueOf(this.userId), Boolean.FALSE);
                    return;
                }
                return;
            case 1:
                Function2 binaryFunction2 = (Function2) this.callback;
                if (binaryFunction2 != null) {
                    binaryFunction2.invoke(Long.valueOf(this.userId), Boolean.TRUE);
                    return;
                }
                return;
            default:
                Function1 booleanCallback = (Function1) this.callback;
                if (booleanCallback != null) {
                    booleanCallback.invoke(Long.valueOf(this.userId));
                    return;
                }
                return;
        }
    }
}
