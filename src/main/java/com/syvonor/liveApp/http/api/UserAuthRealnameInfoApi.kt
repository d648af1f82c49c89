/*
 * Builds the request for user/auth/realname and gives the shape that Gson fills from its reply.
 * Bean keeps each raw key in its own field. It exposes the face image and the back image through
 * getters that trim the value and drop blanks, so a caller gets either a usable string or null.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/** 获取已提交的实名认证信息（含驳回原因） */
class UserAuthRealnameInfoApi : HttpApi {

    override fun getPath(): String = "user/auth/realname"

    class Bean {

        @SerializedName("face_image")
        private var _faceImage: String? = null
        /**
         * This property has no backing field, so Gson only writes _faceImage, and this getter
         * cleans that value on each read. For example, "  " gives null and " a.jpg " gives
         * "a.jpg".
         */
        val faceImage: String?
            get() = _faceImage?.trim()?.takeIf { it.isNotEmpty() }

        val mobile: String? = null

        @SerializedName("real_name")
        val realName: String? = null

        @SerializedName("id_card")
        val idCard: String? = null

        @SerializedName("id_card_front")
        val idCardFront: String? = null

        @SerializedName("id_card_back")
        val idCardBack: String? = null

        @SerializedName("front_view")
        val frontView: String? = null

        @SerializedName("back_view")
        val backView: String? = null

        val status: Int = 0

        @SerializedName("reject_reason")
        val rejectReason: String? = null

        @SerializedName("created_at")
        val createdAt: Long = 0

        @SerializedName("updated_at")
        val updatedAt: Long = 0

        /** 返回非空的反面图片 URL（优先 id_card_back，兼容 back_view） */
        fun backImage(): String? =
            idCardBack?.trim()?.takeIf { it.isNotEmpty() }
                ?: backView?.trim()?.takeIf { it.isNotEmpty() }
    }
}
