/*
 * Once a token arrives, this task uploads the file under the bean's objectKey2 using the shared
 * UploadManager. Results and token errors reach the listener through posts to the main handler.
 */
package com.syvonor.liveApp.manager

import com.syvonor.liveApp.http.api.UploadTokenApi
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import java.io.File

class UploadTask(
    private val file: File,
    private val listener: UploadHelper.UploadListener,
) : UploadHelper.UploadTokenCallback {

    override fun onTokenReceived(bean: UploadTokenApi.Bean) {
        // The !! relies on FetchUploadTokenCallback passing only beans with a non-empty token.
        val token = bean.token!!
        val key = bean.objectKey2
        val holder = UploadTokenHolder(bean, listener)
        val source = file
        // ServiceProvider(0) builds an UploadManager, so this cast matches the lazy uploader.
        val manager = UploadHelper.uploader.value as UploadManager
        // A URL is built only when info.isOK, and otherwise info.error goes to onUploadFailure.
        val handler = UpCompletionHandler { upKey, info, _ ->
            val url = if (info.isOK) holder.bean.buildFileUrl(upKey) else null
            UploadHelper.mainHandler.post {
                if (url != null) holder.listener.onUploadSuccess(url, upKey!!) else holder.listener.onUploadFailure(info.error)
            }
        }
        manager.put(source, key, token, handler, null)
    }

    override fun onTokenError(e: Throwable) {
        // Falls back to toString() when the throwable has no message, so the listener always gets
        // a reason.
        UploadHelper.mainHandler.post { listener.onUploadFailure(e.message ?: e.toString()) }
    }
}
