/*
 * Describes a paged, type-filtered ledger request and its reply. A caller sets the page and a
 * type, which is one of the companion constants and recharge by default. The reply Bean lists
 * Items whose getters fall back across alternate keys, so amount, time and title resolve from
 * whichever key the reply fills. The class is open so that a subclass can reuse it under another
 * path.
 */
package com.syvonor.liveApp.http.api.payment

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

open class PaymentTransactionsApi : HttpApi {

    companion object {
        const val TYPE_RECHARGE = "recharge"
        const val TYPE_GIFT = "gift"
        const val TYPE_REWARD = "reward"
        const val TYPE_REFUND = "refund"
        const val TYPE_CREDIT = "credit"
        const val TYPE_WITHDRAW = "withdraw"
    }

    override fun getPath() = "payment/transactions"

    private var page: Int = 1

    private var page_size: Int = 20

    private var type: String = TYPE_RECHARGE

    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * Only restores the default of 20; no other size can be set.
     */
    fun resetPageSize() {
        this.page_size = 20
    }

    fun setType(type: String) {
        this.type = type
    }

    class Bean {
        fun getList(): List<Item> = list ?: emptyList()

        @JsonField("list")
        private var list: List<Item>? = null

        private var total: Int = 0
    }

    class Item {
        @JsonField("type")
        private var type: Int = 0
        private var amount: Long = 0L

        @JsonField("change_amount")
        private var changeAmount: Long = 0L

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

        @JsonField("description")
        private var description: String? = null

        fun getType(): Int = type

        /**
         * A non-zero change_amount wins, negative ones included; otherwise amount is used, e.g.
         * change_amount 0 and amount 50 gives 50.
         */
        fun getChangeAmount(): Long = if (changeAmount != 0L) changeAmount else amount

        /**
         * Takes the first positive value of created_at, create_time and time, else 0.
         */
        fun getCreatedTime(): Long = when {
            createdAt > 0L -> createdAt
            createTime > 0L -> createTime
            time > 0L -> time
            else -> 0L
        }

        /**
         * Null and blank strings are skipped, so a whitespace-only title falls through to remark.
         */
        fun getDisplayTitle(): String =
            title?.takeIf { it.isNotBlank() }
                ?: remark?.takeIf { it.isNotBlank() }
                ?: description?.takeIf { it.isNotBlank() }
                ?: ""
    }
}
