/*
 * Describes the paged withdrawal-history request, optionally filtered by status, and its reply.
 * The caller sets the page and a status, which is one of the companion constants or null, the
 * default. The Bean lists Items whose title and time fall back across alternate keys.
 */
package com.syvonor.liveApp.http.api.payment

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class PaymentWithdrawalsApi : HttpApi {

    companion object {
        const val STATUS_PENDING = "pending"
        const val STATUS_APPROVED = "approved"
        const val STATUS_REJECTED = "rejected"
    }

    override fun getPath() = "payment/withdrawals"

    private var page: Int = 1

    private var page_size: Int = 20

    private var status: String? = null

    fun setPage(page: Int) {
        this.page = page
    }

    fun resetPageSize() {
        this.page_size = 20
    }

    /**
     * Passing null clears a filter that was set before.
     */
    fun setStatus(status: String?) {
        this.status = status
    }

    class Bean {
        fun getList(): List<Item> = list ?: emptyList()

        @JsonField("list")
        private var list: List<Item>? = null

        private var total: Int = 0
    }

    class Item {
        fun getAmount(): Long = amount

        /**
         * A null or blank title and remark fall back to a fixed Chinese label, so the result is
         * never empty.
         */
        fun getDisplayTitle(): String =
            title?.takeIf { it.isNotBlank() }
                ?: remark?.takeIf { it.isNotBlank() }
                ?: "积分提现"

        /**
         * Takes the first positive value of created_at, create_time and time; 0 when none is
         * positive.
         */
        fun getCreatedTime(): Long = when {
            createdAt > 0L -> createdAt
            createTime > 0L -> createTime
            time > 0L -> time
            else -> 0L
        }

        private var amount: Long = 0L

        @JsonField("actual_amount")
        private var actualAmount: Long = 0L

        @JsonField("time")
        private var time: Long = 0L

        @JsonField("created_at")
        private var createdAt: Long = 0L

        @JsonField("create_time")
        private var createTime: Long = 0L

        @JsonField("title")
        private var title: String? = null

        @JsonField("remark")
        private var remark: String? = null

        @JsonField("status")
        private var status: String? = null

        @JsonField("state")
        private val state: Int = -1
    }
}
