package com.syvonor.liveApp.manager

import com.syvonor.liveApp.http.api.UploadTokenApi
import hd.d0_2
import hd.e0_2
import hd.e_2
import hd.f0_2
import hd.g_2
import hd.i0_2
import java.io.File
import java.io.IOException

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
        // ServiceProvider(0) builds an f0_2, so this cast matches the lazy uploader.
        val manager = UploadHelper.uploader.value as f0_2
        val handler = a7.i_2(holder, 8)
        val config = manager.a
        // A true result ends the upload here; the same check runs again on the wrapped source.
        if (f0_2.a(key, token, source, handler)) return
        val uploadSource = i0_2(source)
        if (f0_2.a(key, token, uploadSource, handler)) return
        val upToken = a1.b_2.f(token)
        // A token that fails to parse or fails e() is reported with code -5 and nothing is
        // uploaded.
        if (upToken == null || !upToken.e()) {
            f0_2.b(token, key, uploadSource, yc.b_2.b(-5, "invalid token"), null, null, handler)
            return
        }
        ad.j_2.a(upToken, config, config.a)
        id.c_2.b
        id.f_2.a = token
        val sourceFile = uploadSource.b
        // 为空或超过 4MB 时按文件上传，否则读入内存按数据上传
        if (sourceFile.length() <= 0L || sourceFile.length() > 4194304L) {
            // 4194304 is 4 × 1024 × 1024; an empty file or a 5 MB file goes through this file
            // runnable on kd.b_2.b.
            val completion = e0_2(manager, token, uploadSource, handler)
            val uploadRunnable = g_2(uploadSource, null, sourceFile.name, key, upToken, config, key, completion)
            kd.b_2.b.submit(uploadRunnable)
            return
        }
        var error: yc.b_2? = null
        var bytes: ByteArray? = null
        try {
            // Length is at most 4194304 here, so toInt cannot overflow.
            bytes = uploadSource.e(sourceFile.length().toInt(), 0L)
        } catch (e: IOException) {
            error = yc.b_2.b(-7, "get upload file data error:" + e.message)
        } finally {
            // Runs whether or not the read failed.
            uploadSource.a()
        }
        if (error == null) {
            val name = sourceFile.name
            // The in-memory path parses and checks the token again before submitting.
            val dataToken = a1.b_2.f(token)
            if (dataToken != null && dataToken.e()) {
                ad.j_2.a(dataToken, config, config.a)
                id.c_2.b
                id.f_2.a = token
                val completion = d0_2(manager, token, bytes, handler)
                val uploadRunnable = e_2(bytes, key, name, dataToken, manager.a, completion)
                kd.b_2.b.submit(uploadRunnable)
            } else {
                f0_2.b(token, key, bytes, yc.b_2.b(-5, "invalid token"), null, null, handler)
            }
        } else {
            // A read failure is reported with code -7 and the IOException message.
            f0_2.b(token, key, uploadSource, error, null, null, handler)
        }
    }

    override fun onTokenError(e: Throwable) {
        // Posted to the main thread; a throwable without a message falls back to toString.
        UploadHelper.mainHandler.post { listener.onUploadFailure(e.message ?: e.toString()) }
    }
}
