/*
 * Describes the paged list of an agent's orders and the parsed reply. The page comes from the
 * constructor and cannot change afterwards, while the page size stays at 20. The reply Bean holds
 * the order rows, the total amount and commission, and a Pagination block. Each Order exposes its
 * target user, amount, diamonds, status, time and commission.
 */
package com.syvonor.liveApp.http.api.payment

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 经纪人订单列表。
 */
class AgentOrdersApi(
    private val page: Int = 1
) : HttpApi {

    /**
     * Fixed at 20, and there is no setter for it.
     */
    private val pageSize: Int = 20

    override fun getPath() = "payment/agent-orders"

    class Bean {
        /**
         * A missing or null orders key gives an empty list rather than null.
         */
        fun getOrders(): List<Order> = orders ?: emptyList()

        @JsonField("orders")
        private var orders: List<Order>? = null

        @JsonField("total_amount")
        private var totalAmount: Long = 0

        @JsonField("total_commission")
        private var totalCommission: Long = 0

        @JsonField("pagination")
        private var pagination: Pagination? = null
    }

    class Order {
        fun getTargetUid(): Long = targetUid
        /**
         * A null nickname is returned as an empty string.
         */
        fun getTargetNickname(): String = targetNickname ?: ""
        fun getAmount(): Long = amount
        fun getDiamonds(): Long = diamonds
        fun getStatus(): Int = status
        fun getCreatedAt(): Long = createdAt
        fun getCommission(): Long = commission

        @JsonField("id")
        private var id: Long = 0

        @JsonField("order_no")
        private var orderNo: String? = null

        @JsonField("target_uid")
        private var targetUid: Long = 0

        @JsonField("target_nickname")
        private var targetNickname: String? = null

        @JsonField("amount")
        private var amount: Long = 0

        @JsonField("diamonds")
        private var diamonds: Long = 0

        @JsonField("status")
        private var status: Int = 0

        @JsonField("created_at")
        private var createdAt: Long = 0

        @JsonField("commission")
        private var commission: Long = 0
    }

    class Pagination {
        @JsonField("page")
        private val page: Int = 1

        @JsonField("page_size")
        private val pageSize: Int = 20

        @JsonField("total")
        private var total: Int = 0
    }
}
