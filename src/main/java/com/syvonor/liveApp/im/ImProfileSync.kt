package com.syvonor.liveApp.im

import com.syvonor.liveApp.http.api.UserInfoApi
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo

/**
 * Copies the app profile (nickname, avatar) to the IM account so chats show the same name and face.
 */
object ImProfileSync {

    @JvmStatic
    fun updateSelfInfo(user: UserInfoApi.Bean, callback: V2TIMCallback?) {
        val info = V2TIMUserFullInfo()
        user.nickname?.let { info.setNickname(it) }
        user.avatar?.let { info.setFaceUrl(it) }
        V2TIMManager.getInstance().setSelfInfo(info, callback)
    }
}
