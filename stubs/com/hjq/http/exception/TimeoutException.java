// Stands in for EasyHttp's (com.hjq.http) TimeoutException, which no reachable registry serves. Called members only.
package com.hjq.http.exception;

/** The server did not answer in time. */
public final class TimeoutException extends HttpException {

    public TimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
