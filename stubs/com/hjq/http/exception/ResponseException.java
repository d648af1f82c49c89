// Stands in for EasyHttp's (com.hjq.http) ResponseException, which no reachable registry serves. Called members only.
package com.hjq.http.exception;

import okhttp3.Response;

/** The server answered with a non-2xx status. */
public final class ResponseException extends HttpException {

    private final Response mResponse;

    public ResponseException(String message, Response response) {
        super(message);
        mResponse = response;
    }

    public Response getResponse() {
        return mResponse;
    }
}
