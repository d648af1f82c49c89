// Stands in for EasyHttp's (com.hjq.http) NullBodyException, which no reachable registry serves. Called members only.
package com.hjq.http.exception;

/** The response had no body. */
public final class NullBodyException extends HttpException {

    public NullBodyException(String message) {
        super(message);
    }
}
