/*
 * Serves as an initializer for lazy delegates: invoke switches on the integer selector and builds
 * one value, such as an MMKV store, an adapter from another screen, an empty SparseArray or
 * ArrayList, or an OkHttpClient, while some selectors only perform a side effect and return Unit.
 */
package com.syvonor.liveApp.manager

import android.util.SparseArray
import app.sytato.LiveRoomSocket
import app.ui.action.ToastUtils
import com.syvonor.liveApp.ui.activity.account.FeedbackActivity
import com.syvonor.liveApp.ui.activity.common.BrowserActivity
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Provides values for lazy delegates; [param] selects the value.
 */
class LazyProvider(private val param: Int) : () -> Any? {

    /**
     * The message is ignored, and this constructor always selects 15, which reaches the else
     * branch and returns Unit.
     */
    constructor(message: String) : this(15)

    override fun invoke(): Any? {
        return when (param) {
            0 -> MMKV.mmkvWithID("live_effect_settings")
            1 -> MMKV.mmkvWithID("user_profile")
            2 -> FeedbackActivity.createImageAdapter()
            3 -> BrowserActivity.createLazyValue()
            4 -> {
                // Each invoke with selector 4 shows the toast again and returns Unit rather than a
                // stored value.
                ToastUtils.showText("已清除未读")
                Unit
            }
            5 -> LiveRoomFragment.createLazyValue()
            6 -> SparseArray<Any?>()
            7, 8, 9, 10, 11 -> ArrayList<Any?>()
            12 -> {
                val c = OkHttpClient.Builder()
                // In OkHttp, a read timeout of 0 means no read timeout at all, so reads on this
                // client can wait indefinitely.
                c.readTimeout(0L, TimeUnit.MILLISECONDS)
                c.build()
            }
            13 -> {
                val cb = LiveRoomSocket.listener
                val msg = "消息超过 4096 字节"
                if (cb != null) IllegalArgumentException(msg)
                Unit
            }
            14 -> {
                val cb = LiveRoomSocket.listener
                val msg = "room_id 无效"
                if (cb != null) IllegalStateException(msg)
                Unit
            }
            else -> {
                LiveRoomSocket.mainHandler
                Unit
            }
        }
    }
}
