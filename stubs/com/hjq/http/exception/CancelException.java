// Stands in for EasyHttp's (com.hjq.http) CancelException, which no reachable registry serves. Called members only.
package com.hjq.http.exception;

/** The request was cancelled or its connection failed. */
public final class CancelException extends HttpException {

    public CancelException(String message, Throwable cause) {
        super(message, cause);
    }
}
