package com.syvonor.liveApp.ui.live;

import hf.BinaryFunction;
import hf.BooleanCallback;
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
        // 0 passes FALSE and 1 passes TRUE. Any other value casts to BooleanCallback and passes
        // only the id; a callback of the wrong type throws ClassCastException.
        switch (this.action) {
            case 0:
                BinaryFunction binaryFunction = (BinaryFunction) this.callback;
                // A null callback is skipped quietly.
                if (binaryFunction != null) {
                    binaryFunction.invoke(Long.valueOf(this.userId), Boolean.FALSE);
                    return;
                }
                return;
            case 1:
                BinaryFunction binaryFunction2 = (BinaryFunction) this.callback;
                if (binaryFunction2 != null) {
                    binaryFunction2.invoke(Long.valueOf(this.userId), Boolean.TRUE);
                    return;
                }
                return;
            default:
                BooleanCallback booleanCallback = (BooleanCallback) this.callback;
                if (booleanCallback != null) {
                    booleanCallback.invoke(Long.valueOf(this.userId));
                    return;
                }
                return;
        }
    }
}
