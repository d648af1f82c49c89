/*
 * Describes the parameterless "config/app" request and its Gson-mapped Bean of contact details,
 * agreement and policy URLs and a record string. Each getter returns an empty string when its key
 * is absent or null, so callers test for emptiness rather than null.
 */
package com.syvonor.liveApp.http.api.config

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 获取客户端配置
 */
class AppConfigApi : HttpApi {
    class Bean {
        @JsonField("contact_qq")
        private var contactQq: String? = null
        @JsonField("contact_wechat")
        private var contactWechat: String? = null
        @JsonField("contact_phone")
        private var contactPhone: String? = null
        @JsonField("contact_email")
        private var contactEmail: String? = null
        @JsonField("anchor_agreement_url")
        private var anchorAgreementUrl: String? = null
        /** 隐私政策 URL */
        @JsonField("privacy_policy_url")
        private var privacyPolicyUrl: String? = null
        /** 用户协议 URL */
        @JsonField("terms_of_service_url")
        private var termsOfServiceUrl: String? = null
        @JsonField("icp_record")
        private var icpRecord: String? = null

        /**
         * The QQ contact is the only one with a getter. The WeChat, phone and email contacts are
         * parsed but have no accessor.
         */
        fun getContactQq(): String = contactQq ?: ""
        fun getAnchorAgreementUrl(): String = anchorAgreementUrl ?: ""
        fun getPrivacyPolicyUrl(): String = privacyPolicyUrl ?: ""
        fun getTermsOfServiceUrl(): String = termsOfServiceUrl ?: ""
        fun getIcpRecord(): String = icpRecord ?: ""
    }

    override fun getPath(): String = "config/app"
}
