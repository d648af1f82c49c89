package com.syvonor.liveApp.manager

import com.tencent.mmkv.MMKV

/**
 * The youth-mode store, read where the guardian password is looked up.
 */
object MmkvStore {

    @JvmStatic
    val lazyMmkv: Lazy<MMKV> = EnabledFlags.mmkv
}
