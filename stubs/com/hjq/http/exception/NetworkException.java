// Stands in for EasyHttp's (com.hjq.http) NetworkException, which no reachable registry serves. Called members only.
package com.hjq.http.exception;

/** No network is available. */
public final class NetworkException extends HttpException {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
