package app.error;

import app.util3.BackpressureException;
import app.util3.CompositeErrorException;
import app.util3.ErrorNotImplementedException;
import app.util3.UndeliverableErrorException;

import errors.ErrorFactory;

public final class ErrorReporter {
    /**
     * Null becomes a new error describing it; types outside the six listed are wrapped in
     * UndeliverableErrorException, and listed types pass as they are.
     */
    public static void reportError(final Throwable throwable) {
        final Throwable t;
        if ((throwable == null)) {
            t = ErrorFactory.create("onError called with a null Throwable.");
        } else if (
            (!(throwable instanceof ErrorNotImplementedException))
                && (!(throwable instanceof BackpressureException))
                && (!(throwable instanceof IllegalStateException))
                && (!(throwable instanceof NullPointerException))
                && (!(throwable instanceof IllegalArgumentException))
                && (!(throwable instanceof CompositeErrorException))
        ) {
            t = new UndeliverableErrorException(throwable);
        } else t = throwable;
        // Printed before the handler runs, so the trace appears even if the handler ends the
        // process.
        t.printStackTrace();
        final Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, t);
    }
}
