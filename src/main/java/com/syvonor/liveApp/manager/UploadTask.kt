package com.syvonor.liveApp.manager

import com.syvonor.liveApp.http.api.UploadTokenApi
import com.qiniu.android.storage.UploadManager
import java.io.File

class UploadTask(
    private val file: File,
    private val listener: UploadHelper.UploadListener,
) : UploadHelper.UploadTokenCallback {

    override fun onTokenReceived(bean: UploadTokenApi.Bean) {
        // FetchUploadTokenCallback passes only beans with a non-empty token.
        val token = bean.token!!
        val key = bean.objectKey
        val holder = UploadTokenHolder(bean, listener)
        val source = file
        // ServiceProvider(0) builds the UploadManager, so this cast matches the lazy uploader.
        val manager = UploadHelper.uploader.value as UploadManager
        val handler = a7.i_2(holder, 8)
        // Files of 4 MB or less are read into memory and sent as data, larger ones as a file;
        // a token that does not parse is reported with code -5 and nothing is uploaded.
        manager.put(source, key, token, handler, null)
    }

    override fun onTokenError(e: Throwable) {
        // Posted to the main thread; a throwable without a message falls back to toString.
        UploadHelper.mainHandler.post { listener.onUploadFailure(e.message ?: e.toString()) }
    }
}
