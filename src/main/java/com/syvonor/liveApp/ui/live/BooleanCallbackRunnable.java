/*
 * Defers a call to a Function2 with the stored user id and a fixed boolean: action 0 passes TRUE,
 * and every other action passes FALSE.
 */
package com.syvonor.liveApp.ui.live;

import kotlin.jvm.functions.Function2;

public final class BooleanCallbackRunnable implements Runnable {
    public final int action;
    public final Function2 callback;
    public final long userId;

    public BooleanCallbackRunnable(Function2 binaryFunction, long j, int i) {
        this.action = i;
        this.callback = binaryFunction;
        this.userId = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A null callback makes either branch a no-op, so a caller that needs no notification can
        // pass null.
        switch (this.action) {
            case 0:
                Function2 binaryFunction = this.callback;
                if (binaryFunction != null) {
                    binaryFunction.invoke(Long.valueOf(this.userId), Boolean.TRUE);
                    return;
                }
                return;
            default:
                Function2 binaryFunction2 = this.callback;
                if (binaryFunction2 != null) {
                    binaryFunction2.invoke(Long.valueOf(this.userId), Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
