// Stands in for EasyHttp's (com.hjq.http) FileMd5Exception, which no reachable registry serves. Called members only.
package com.hjq.http.exception;

/** A downloaded file's MD5 did not match. */
public final class FileMd5Exception extends HttpException {

    public FileMd5Exception(String message) {
        super(message);
    }
}
