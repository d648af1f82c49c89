/*
 * Holds the signed-in user's profile in a volatile in-memory copy backed by Gson JSON in MMKV.
 * Saving writes both. Loading returns the memory copy when present, otherwise parses the stored
 * JSON and caches the result.
 */
package com.syvonor.liveApp.manager

import com.google.gson.Gson
import com.syvonor.liveApp.http.api.UserInfoApi
import com.tencent.mmkv.MMKV

/**
 * The signed-in user's profile, kept as JSON in MMKV id "user_profile".
 */
object UserInfoCache {

    private const val KEY_USER_INFO = "user_info"

    private val mmkv: Lazy<Any?> = lazy(LazyProvider(1))

    private val gson = Gson()

    @Volatile
    private var cached: UserInfoApi.Bean? = null

    private fun store(): MMKV = mmkv.value as MMKV

    @JvmStatic
    fun saveUserInfo(user: UserInfoApi.Bean?) {
        // The memory copy changes before the store, so a null save also empties the cache.
        cached = user
        if (user == null) {
            store().remove(KEY_USER_INFO)
        } else {
            store().encode(KEY_USER_INFO, gson.toJson(user))
        }
    }

    @JvmStatic
    fun loadUserInfo(): UserInfoApi.Bean? {
        cached?.let { return it }
        val json = store().decodeString(KEY_USER_INFO)
        // A missing or empty entry returns null without caching, so the next call reads the store
        // again.
        if (json.isNullOrEmpty()) return null
        // JSON that fails to parse yields null.
        val user = runCatching { gson.fromJson(json, UserInfoApi.Bean::class.java) }.getOrNull()
        cached = user
        return user
    }

    @JvmStatic
    fun clear() {
        saveUserInfo(null)
    }
}
