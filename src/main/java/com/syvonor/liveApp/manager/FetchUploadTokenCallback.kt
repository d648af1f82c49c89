/*
 * Turns the upload-token HTTP response into UploadHelper.UploadTokenCallback calls: a non-empty
 * token goes to onTokenReceived, and a missing token or any HTTP failure goes to onTokenError.
 */
package com.syvonor.liveApp.manager

import android.content.Context
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import com.syvonor.liveApp.http.api.UploadTokenApi
import com.syvonor.liveApp.http.model.HttpData

/**
 * The context must also implement OnHttpListener, or the cast in the superclass call throws
 * ClassCastException.
 */
class FetchUploadTokenCallback(
    context: Context,
    private val callback: UploadHelper.UploadTokenCallback,
) : HttpCallbackProxy<HttpData<UploadTokenApi.Bean>>(context as OnHttpListener<*>) {

    override fun onHttpSuccess(data: HttpData<UploadTokenApi.Bean>) {
        val bean = data.data
        // This check is also true when bean is null, so the !! below runs only on a non-null bean.
        if (bean?.token.isNullOrEmpty()) {
            callback.onTokenError(IllegalStateException("上传凭证为空"))
        } else {
            callback.onTokenReceived(bean!!)
        }
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        callback.onTokenError(throwable)
    }
}
