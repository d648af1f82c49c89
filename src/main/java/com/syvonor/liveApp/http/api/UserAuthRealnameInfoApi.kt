package com.syvonor.liveApp.http.api

import ca.c_2
import d8.b_2

/** 获取已提交的实名认证信息（含驳回原因） */
class UserAuthRealnameInfoApi : c_2 {

    override fun d(): String = "user/auth/realname"

    /**
     * Each string field stays null when absent. Only faceImage and backImage drop padding and
     * blanks, so the other fields may hold empty or padded text.
     */
    class Bean {

        @b_2("face_image")
        private var _faceImage: String? = null
        /**
         * Whitespace is trimmed, and a blank result becomes null, so callers need only a null
         * check.
         */
        val faceImage: String?
            get() = _faceImage?.trim()?.takeIf { it.isNotEmpty() }

        val mobile: String? = null

        @b_2("real_name")
        val realName: String? = null

        @b_2("id_card")
        val idCard: String? = null

        @b_2("id_card_front")
        val idCardFront: String? = null

        @b_2("id_card_back")
        val idCardBack: String? = null

        @b_2("front_view")
        val frontView: String? = null

        @b_2("back_view")
        val backView: String? = null

        val status: Int = 0

        @b_2("reject_reason")
        val rejectReason: String? = null

        @b_2("created_at")
        val createdAt: Long = 0

        @b_2("updated_at")
        val updatedAt: Long = 0

        /** 返回非空的反面图片 URL（优先 id_card_back，兼容 back_view） */
        fun backImage(): String? =
            idCardBack?.trim()?.takeIf { it.isNotEmpty() }
                ?: backView?.trim()?.takeIf { it.isNotEmpty() }
    }
}
