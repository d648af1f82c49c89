package com.syvonor.liveApp.manager

import com.tencent.mmkv.MMKV

/**
 * Live-room effect and sound switches (MMKV id "live_effect_settings").
 */
object MmkvHolder {

    private val lazyMmkv: Lazy<Any?> = lazy(LazyProvider(0))

    @JvmStatic
    fun mmkv(): MMKV = lazyMmkv.value as MMKV
}
