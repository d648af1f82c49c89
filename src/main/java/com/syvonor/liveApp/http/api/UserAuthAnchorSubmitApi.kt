/*
 * Submits anchor verification to user/auth/anchor, the same path UserAuthAnchorInfoApi reads, but
 * with ApiConstants.DEFAULT_METHOD from HttpMethodProvider. The identity strings start as empty
 * strings rather than null, and category_id starts at 0.
 */
package com.syvonor.liveApp.http.api

import app.net.request.ApiConstants
import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider

class UserAuthAnchorSubmitApi : HttpApi, HttpMethodProvider {
    /**
     * The setters below take non-null Strings, so these fields can never become null.
     */
    private var real_name = ""

    private var id_card = ""

    private var id_card_front = ""

    private var id_card_back = ""

    private var face_image = ""

    private var category_id = 0

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRealName(realName: String) {
        real_name = realName
    }

    /**
     * Returns the category to 0, the same value it starts with.
     */
    fun resetCategoryId() {
        category_id = 0
    }

    fun setCategoryId(categoryId: Int) {
        category_id = categoryId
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

    override fun getPath(): String = "user/auth/anchor"
}
