/*
 * Drives a file upload: upload wraps the listener in an UploadTask and requests a token for the
 * given type. FetchUploadTokenCallback then hands the response to the task, which puts the file
 * through the lazily built uploader.
 */
package com.syvonor.liveApp.manager

import android.os.Handler
import android.os.Looper
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UploadTokenApi
import app.live.request.HttpRequestImpl
import java.io.File

object UploadHelper {

    /**
     * Used to post every upload result and token error onto the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** 上传器，延迟创建 */
    val uploader: Lazy<Any?> = lazy(ServiceProvider(0))

    /** 上传结果回调 */
    interface UploadListener {
        fun onUploadSuccess(url: String, objectKey: String)
        fun onUploadFailure(reason: String?)
    }

    /** 获取上传凭证回调 */
    interface UploadTokenCallback {
        fun onTokenReceived(bean: UploadTokenApi.Bean)
        fun onTokenError(e: Throwable)
    }

    /**
     * 获取上传凭证后上传文件。
     * @param owner 发起请求的页面
     * @param file 待上传文件
     * @param type 上传类型
     * @param listener 上传结果回调
     */
    fun upload(
        owner: AppActivity,
        file: File,
        type: String,
        listener: UploadListener,
    ) {
        val task = UploadTask(file, listener)
        val request = HttpRequestImpl(owner, 1)
        val api = UploadTokenApi().apply { setType(type); resetProvider() }
        request.setConfig(api)
        request.request(FetchUploadTokenCallback(owner, task))
    }
}
