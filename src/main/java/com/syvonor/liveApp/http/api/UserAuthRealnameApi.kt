/*
 * Submits real-name verification to user/auth/realname using ApiConstants.DEFAULT_METHOD, with
 * name, ID number, ID card images, face image and mobile.
 */
package com.syvonor.liveApp.http.api

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class UserAuthRealnameApi : HttpApi, HttpMethodProvider {
    /**
     * Only real_name and id_card start as null; the other fields start as empty strings, though
     * every setter takes a non-null String.
     */
    private var real_name: String? = null

    private var id_card: String? = null

    private var id_card_front = ""

    private var id_card_back = ""

    private var face_image = ""

    private var mobile = ""

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRealName(realName: String) {
        real_name = realName
    }

    fun setIdCard(idCard: String) {
        id_card = idCard
    }

    fun setIdCardFront(idCardFront: String) {
        id_card_front = idCardFront
    }

    fun setIdCardBack(idCardBack: String) {
        id_card_back = idCardBack
    }

    fun setMobile(mobile: String) {
        this.mobile = mobile
    }

    override fun getPath(): String = "user/auth/realname"
}
