// Stands in for EasyHttp's (com.hjq.http) HttpCallbackProxy: a callback that hands every event on
// to the listener it wraps (an activity or fragment). The request stack reads T from the
// subclass's generic superclass. Called members only.
package com.hjq.http.listener;

import app.net.http.HttpApi;

@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallbackProxy<T> implements OnHttpListener<T> {

    private final OnHttpListener mListener;

    public HttpCallbackProxy(OnHttpListener listener) {
        mListener = listener;
    }

    @Override
    public void onHttpStart(HttpApi api) {
        if (mListener != null) mListener.onHttpStart(api);
    }

    @Override
    public void onHttpSuccess(T result) {
        if (mListener != null) mListener.onHttpSuccess(result, false);
    }

    @Override
    public void onHttpFail(Throwable throwable) {
        if (mListener != null) mListener.onHttpFail(throwable);
    }

    @Override
    public void onHttpEnd(HttpApi api) {
        if (mListener != null) mListener.onHttpEnd(api);
    }
}
