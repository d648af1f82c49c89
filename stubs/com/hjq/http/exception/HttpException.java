// Stands in for EasyHttp's (com.hjq.http) HttpException, which no reachable registry serves. Called members only.
package com.hjq.http.exception;

/** A request failure; its message can be replaced by the response handler. */
public class HttpException extends Exception {

    private String mMessage;

    public HttpException(String message) {
        super(message);
        mMessage = message;
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
        mMessage = message;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
