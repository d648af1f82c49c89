/*
 * Maps an integer selector to one value when invoked, in the same way as LazyProvider but with its
 * own table: 0 gives the upload manager, other small numbers give MMKV stores, screen-supplied
 * defaults and adapters or fresh SparseArray and ArrayList instances, 15 and 16 only read
 * LiveRoomSocket state and return Unit, and any other number falls back to
 * BrowserFragment.createLazyValue().
 */
package com.syvonor.liveApp.manager

import android.util.SparseArray
import app.sytato.LiveRoomSocket
import com.hjq.base.BaseActivity
import com.syvonor.liveApp.ui.activity.drama.SeriesPlayerActivity
import com.syvonor.liveApp.ui.activity.live.LiveReportActivity
import com.syvonor.liveApp.ui.activity.square.PublishDynamicActivity
import com.syvonor.liveApp.ui.fragment.common.BrowserFragment
import com.tencent.mmkv.MMKV
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.syvonor.liveApp.http.model.RequestServer

/**
 * Provides values for lazy delegates; [param] selects the value.
 */
class ServiceProvider(private val param: Int) : () -> Any? {

    /**
     * The exception is ignored, and this constructor always selects 16, which reads
     * LiveRoomSocket.mainHandler and returns Unit.
     */
    constructor(error: Exception) : this(16)

    override fun invoke(): Any? {
        return when (param) {
            // UploadHelper.uploader casts this value to UploadManager, so selector 0 must keep
            // returning that type.
            // RequestServer.UPLOAD_PROPERTY, when set, names the upload host (host:port, plain http)
            // in place of the SDK's own hosts.
            0 -> System.getProperty(RequestServer.UPLOAD_PROPERTY)?.let {
                // System.getProperty returns null when the property is unset, and the elvis then
                // falls back to an UploadManager with default configuration.
                UploadManager(Configuration.Builder().zone(FixedZone(arrayOf(it))).useHttps(false).build())
            } ?: UploadManager()
            1 -> MMKV.mmkvWithID("user_token")
            2 -> MMKV.mmkvWithID("youth_mode")
            3 -> SeriesPlayerActivity.returnDefaultResult()
            4 -> LiveReportActivity.provideReportReasonOptions()
            5 -> LiveReportActivity.provideMaterialAdapter()
            6 -> PublishDynamicActivity.createMediaAdapter()
            7 -> MMKV.mmkvWithID("beauty_settings")
            8 -> BaseActivity.createLazyValue()
            9 -> SparseArray<Any?>()
            // Each call returns a new empty list, so every caller using selectors 10 to 14 gets
            // its own instance.
            10, 11, 12, 13, 14 -> ArrayList<Any?>()
            15 -> {
                val cb = LiveRoomSocket.listener
                val msg = "未登录或 token 为空"
                if (cb != null) IllegalStateException(msg)
                Unit
            }
            16 -> {
                LiveRoomSocket.mainHandler
                Unit
            }
            else -> {
                // Reached by any selector outside 0 to 16, including negative values.
                BrowserFragment.createLazyValue()
            }
        }
    }
}
