package com.syvonor.liveApp.manager

import com.tencent.mmkv.MMKV

/**
 * Youth mode (MMKV id "youth_mode"): "enabled" and the guardian password.
 */
object EnabledFlags {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    val mmkv: Lazy<MMKV> = lazy(ServiceProvider(2)) as Lazy<MMKV>

    @JvmStatic
    fun isEnabled(): Boolean = mmkv.value.decodeBool("enabled", false)
}
