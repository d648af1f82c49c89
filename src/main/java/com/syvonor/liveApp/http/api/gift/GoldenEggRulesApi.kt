package com.syvonor.liveApp.http.api.gift

import ca.c_2
import d8.b_2

/**
 * 砸金蛋规则说明接口。
 */
class GoldenEggRulesApi : c_2 {
    override fun d(): String = "gift/egg/rules"

    /**
     * All fields are private, and this class has no getters.
     */
    class Bean {
        private var title: String? = null
        @b_2("rule_content") private var ruleContent: String? = null
        @b_2("legal_content") private var legalContent: String? = null
    }
}
