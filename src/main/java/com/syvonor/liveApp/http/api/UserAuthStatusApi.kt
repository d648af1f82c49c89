/*
 * Builds the request for user/auth/status. Its Bean holds the real-name and anchor status codes,
 * plus an optional Info for each of the two. Info stores every raw image key and resolves them on
 * read: frontImage and backImage return the first candidate that is still non-empty after
 * trimming, in a fixed order. faceImage applies the same rule, trimming the value and turning a
 * blank into null.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/** 获取认证状态（实名/主播认证状态及信息） */
class UserAuthStatusApi : HttpApi {

    override fun getPath(): String = "user/auth/status"

    /**
     * 认证状态响应
     */
    class Bean {
        @SerializedName("realname_status")
        val realnameStatus: Int = 0

        @SerializedName("anchor_status")
        val anchorStatus: Int = 0

        @SerializedName("realname_info")
        val realnameInfo: Info? = null

        @SerializedName("anchor_info")
        val anchorInfo: Info? = null
    }

    /**
     * 认证信息
     */
    class Info {
        @SerializedName("real_name")
        val realName: String? = null

        @SerializedName("id_card")
        val idCard: String? = null

        @SerializedName("id_card_front")
        val idCardFront: String? = null

        @SerializedName("front_view")
        val frontView: String? = null

        @SerializedName("id_card_back")
        val idCardBack: String? = null

        @SerializedName("back_view")
        val backView: String? = null

        @SerializedName("card_back")
        val cardBack: String? = null

        @SerializedName("face_image")
        private var _faceImage: String? = null
        val faceImage: String?
            get() = _faceImage?.trim()?.takeIf { it.isNotEmpty() }

        @SerializedName("need_face_verify")
        val isNeedFaceVerify: Boolean = false

        @SerializedName("reject_reason")
        val rejectReason: String? = null

        val status: Int = 0

        fun frontImage(): String? = firstNonBlank(idCardFront, frontView)

        /**
         * The order decides the winner: id_card_back beats card_back, and card_back beats
         * back_view.
         */
        fun backImage(): String? = firstNonBlank(idCardBack, cardBack, backView)

        private companion object {
            // Scans from left to right and returns the first value that is non-null and non-empty
            // after trimming, or null when none qualifies. For example, (null, " ", " b.png")
            // gives "b.png".
            fun firstNonBlank(vararg values: String?): String? =
                values.firstNotNullOfOrNull { raw ->
                    raw?.trim()?.takeIf { it.isNotEmpty() }
                }
        }
    }
}
