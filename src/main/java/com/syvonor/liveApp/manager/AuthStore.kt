package com.syvonor.liveApp.manager

import com.tencent.mmkv.MMKV

/**
 * Keeps the sign-in state (MMKV id "user_token"): token, refresh_token and their expiry values.
 */
object AuthStore {

    private val mmkv: Lazy<Any?> = lazy(ServiceProvider(1))

    @JvmStatic
    fun store(): MMKV = mmkv.value as MMKV

    /** Saves the tokens a login answer carries. */
    @JvmStatic
    fun saveLogin(token: String?, refreshToken: String?) {
        store().encode("token", token.orEmpty())
        if (refreshToken.isNullOrEmpty()) {
            store().remove("refresh_token")
        } else {
            store().encode("refresh_token", refreshToken)
        }
    }

    /** Drops every stored sign-in value and the cached user. */
    @JvmStatic
    fun clearAuth() {
        val kv = store()
        kv.remove("token")
        kv.remove("refresh_token")
        kv.remove("token_expire_at")
        kv.remove("refresh_token_expire_at")
        kv.remove("last_token_refresh_day")
        UserInfoCache.clear()
    }
}
