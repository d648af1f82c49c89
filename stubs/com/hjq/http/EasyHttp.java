// Stands in for EasyHttp's (com.hjq.http) entry point, which no reachable registry serves: it hands
// out the project's own request classes. Called members only.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;

import app.live.request.HttpRequestBuilder;
import app.live.request.HttpRequestImpl;

public final class EasyHttp {

    private EasyHttp() {}

    public static HttpRequestImpl get(LifecycleOwner owner) {
        return new HttpRequestImpl(owner, 1);
    }

    public static HttpRequestBuilder post(LifecycleOwner owner) {
        return new HttpRequestBuilder(owner, 1);
    }

    public static HttpRequestImpl delete(LifecycleOwner owner) {
        return new HttpRequestImpl(owner, 0);
    }

    public static DownloadRequest download(LifecycleOwner owner) {
        return new DownloadRequest(owner);
    }
}
