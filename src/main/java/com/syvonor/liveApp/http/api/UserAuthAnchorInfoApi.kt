/*
 * Reads the anchor verification record at user/auth/anchor: identity details, face image, category
 * id, status, reject reason and two Long timestamps, all in private fields of Bean.
 */
package com.syvonor.liveApp.http.api

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

class UserAuthAnchorInfoApi : HttpApi {
    override fun getPath(): String = "user/auth/anchor"

    class Bean {
        @JsonField("real_name")
        private var realName: String? = null

        @JsonField("id_card")
        private var idCard: String? = null

        @JsonField("face_image")
        private var faceImage: String? = null

        @JsonField("category_id")
        private var categoryId: Int = 0

        /**
         * Has no JsonField annotation, so its key is status; it stays 0 if the key is missing.
         */
        private var status = 0

        @JsonField("reject_reason")
        private var rejectReason: String? = null

        @JsonField("created_at")
        private var createdAt: Long = 0

        @JsonField("updated_at")
        private var updatedAt: Long = 0
    }
}
