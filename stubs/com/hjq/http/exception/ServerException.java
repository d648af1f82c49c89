// Stands in for EasyHttp's (com.hjq.http) ServerException, which no reachable registry serves. Called members only.
package com.hjq.http.exception;

/** The server could not be reached while a network is up. */
public final class ServerException extends HttpException {

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
