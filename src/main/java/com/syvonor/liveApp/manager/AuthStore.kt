package com.syvonor.liveApp.manager

import android.content.Context
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.mmkv.MMKV

/**
 * Keeps the sign-in state (MMKV id "user_token"): token, refresh_token and their expiry values, and
 * the IM sign-in (user id, signature, IM app id).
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

    /** Saves the IM sign-in values a login answer carries. */
    @JvmStatic
    fun saveIm(userId: Int, userSig: String?, sdkAppId: Long) {
        store().encode("im_user_id", if (userId > 0) userId.toString() else "")
        store().encode("im_user_sig", userSig.orEmpty())
        store().encode("im_sdk_app_id", sdkAppId.toInt())
    }

    /** Signs in to IM with the saved values, unless they are missing or that user is signed in. */
    @JvmStatic
    fun loginIm(context: Context) {
        val userId = store().decodeString("im_user_id").orEmpty()
        val userSig = store().decodeString("im_user_sig").orEmpty()
        val sdkAppId = store().decodeInt("im_sdk_app_id", 0)
        if (userId.isEmpty() || userSig.isEmpty() || sdkAppId <= 0) return
        val im = V2TIMManager.getInstance()
        if (im.loginUser == userId) return
        im.initSDK(context.applicationContext, sdkAppId, V2TIMSDKConfig())
        im.login(userId, userSig, null)
    }

    /** Drops every stored sign-in value, the IM sign-in and the cached user. */
    @JvmStatic
    fun clearAuth() {
        val kv = store()
        kv.remove("token")
        kv.remove("refresh_token")
        kv.remove("token_expire_at")
        kv.remove("refresh_token_expire_at")
        kv.remove("last_token_refresh_day")
        kv.remove("im_user_id")
        kv.remove("im_user_sig")
        kv.remove("im_sdk_app_id")
        V2TIMManager.getInstance().logout(null)
        UserInfoCache.clear()
    }
}
