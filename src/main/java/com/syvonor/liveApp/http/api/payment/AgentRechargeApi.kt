/*
 * Describes the agent recharge reply. The Bean maps the order number, diamonds, commission and
 * agent balance, and exposes only the diamond count, which stays 0 if the key is absent.
 */
package com.syvonor.liveApp.http.api.payment

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 经纪人代充。
 */
class AgentRechargeApi : HttpApi {

    override fun getPath() = "payment/agent-recharge"

    class Bean {
        fun getDiamonds(): Long = diamonds

        @JsonField("order_no")
        private var orderNo: String? = null

        @JsonField("diamonds")
        private var diamonds: Long = 0

        @JsonField("commission")
        private var commission: Long = 0

        @JsonField("agent_balance")
        private var agentBalance: Long = 0
    }
}
