// Stands in for EasyHttp's (com.hjq.http) DataException, which no reachable registry serves. Called members only.
package com.hjq.http.exception;

/** The response could not be read or parsed. */
public final class DataException extends HttpException {

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
