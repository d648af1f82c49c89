// Stands in for EasyHttp's (com.hjq.http) OnHttpListener, which no reachable registry serves.
// Called members only.
package com.hjq.http.listener;

import app.net.http.HttpApi;

public interface OnHttpListener<T> {

    default void onHttpStart(HttpApi api) {}

    void onHttpSuccess(T result);

    default void onHttpSuccess(T result, boolean cache) {
        onHttpSuccess(result);
    }

    void onHttpFail(Throwable throwable);

    default void onHttpEnd(HttpApi api) {}
}
