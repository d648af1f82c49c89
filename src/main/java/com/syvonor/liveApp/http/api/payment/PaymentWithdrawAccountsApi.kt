/*
 * Describes the reply that lists saved withdrawal accounts. Each Item trims its strings and maps
 * null to an empty string. It also reads the default flag from whatever JSON type the reply used.
 */
package com.syvonor.liveApp.http.api.payment

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 获取用户已保存的提现账号列表
 */
class PaymentWithdrawAccountsApi : HttpApi {

    override fun getPath() = "payment/withdraw/accounts"

    class Bean {
        /**
         * 获取账号列表，为空时返回新的空列表。
         */
        fun getList(): List<Item> = list ?: ArrayList()

        @JsonField("list")
        private var list: List<Item>? = null
    }

    class Item {
        fun getId(): Long = id
        fun getType(): String = type?.trim() ?: ""
        fun getAccountNo(): String = accountNo?.trim() ?: ""
        fun getAccountName(): String = accountName?.trim() ?: ""

        // 服务端可能以布尔、数字或字符串返回是否默认
        fun isDefault(): Boolean {
            // The field is Any?, so when Gson fills it, numbers arrive as Double by default. A
            // number counts only when its integer part is 1, so 1.0 is true and 2 is false. A
            // string must be exactly "1" or "true" in any letter case.
            val value = isDefault
            return when (value) {
                is Boolean -> value
                is Number -> value.toInt() == 1
                is String -> value == "1" || value.equals("true", ignoreCase = true)
                else -> false
            }
        }

        @JsonField("id")
        private var id: Long = 0

        @JsonField("account_type")
        private var type: String? = null

        @JsonField("account_no")
        private var accountNo: String? = null

        @JsonField("account_name")
        private var accountName: String? = null

        @JsonField("is_default")
        private var isDefault: Any? = null
    }
}
