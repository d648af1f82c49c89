/*
 * Declares the golden egg rules endpoint gift/egg/rules, whose reply Gson reads into a title, rule
 * content and legal content.
 */
package com.syvonor.liveApp.http.api.gift

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName

/**
 * 砸金蛋规则说明接口。
 */
class GoldenEggRulesApi : HttpApi {
    override fun getPath(): String = "gift/egg/rules"

    class Bean {
        private var title: String? = null
        @SerializedName("rule_content") private var ruleContent: String? = null
        @SerializedName("legal_content") private var legalContent: String? = null
    }
}
