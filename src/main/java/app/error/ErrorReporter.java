/*
 * Routes an error straight to the current thread's uncaught-exception handler instead of throwing
 * it. The throwable is first normalised: a null is replaced, and a type outside the accepted set
 * is wrapped. The stack trace is then printed, and the handler is called on the calling thread.
 */
package app.error;

import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class ErrorReporter {
    /**
     * Null becomes a new error describing it; types outside the six listed are wrapped in
     * UndeliverableException, and listed types pass as they are.
     */
    public static void reportError(final Throwable throwable) {
        final Throwable t;
        if ((throwable == null)) {
            t = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        } else if (
            (!(throwable instanceof OnErrorNotImplementedException))
                && (!(throwable instanceof MissingBackpressureException))
                && (!(throwable instanceof IllegalStateException))
                && (!(throwable instanceof NullPointerException))
                && (!(throwable instanceof IllegalArgumentException))
                && (!(throwable instanceof CompositeException))
        ) {
            t = new UndeliverableException(throwable);
        } else t = throwable;
        // The trace is printed before the handler runs, so it is logged whatever the handler then
        // does.
        t.printStackTrace();
        final Thread currentThread = Thread.currentThread();
        // The handler is invoked directly, so if it returns, reportError returns normally and the
        // caller carries on.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, t);
    }
}
