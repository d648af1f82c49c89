/*
 * Describes the nobility/configs endpoint, whose response is a list of level configurations. Each
 * ConfigItem tolerates loose server data: price may be a number or a string, and privileges may
 * arrive as typed privilege_items, a JSON string in privileges_json, or a raw array in privileges.
 * getPrivileges tries these sources in that order and reduces the enabled entries to a set of
 * codes.
 */
package com.syvonor.liveApp.http.api.nobility

import app.net.http.HttpApi
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName as JsonField

class NobilityConfigsApi : HttpApi {
    override fun getPath(): String = "nobility/configs"

    companion object {
        /**
         * Several names share one code, such as the two entries yielding anti_kick; a name missing
         * from this map yields no code, so getPrivileges drops that privilege.
         */
        private val privilegeNameToCode = mapOf(
            "贵族标记" to "noble_mark",
            "贵族头像框" to "avatar_frame",
            "头像框" to "avatar_frame",
            "公聊勋章" to "public_chat_badge",
            "贵族铭牌" to "nameplate",
            "发言气泡" to "chat_bubble",
            "进场特效" to "entry_effect",
            "贵族弹幕" to "noble_barrage",
            "防禁言" to "anti_mute",
            "厅内防踢" to "anti_kick",
            "防被踢" to "anti_kick",
            "榜单隐身" to "hide_ranking",
            "独特座驾" to "vehicle"
        )
    }

    class Bean {
        @JsonField("items")
        private var items: List<ConfigItem>? = null

        fun getItems(): List<ConfigItem>? = items
    }

    class ConfigItem {
        @JsonField("level")
        private var level: Int = 0

        @JsonField("name")
        private var name: String? = null

        @JsonField("duration_days")
        private var durationDays: Int = 0

        // 可能是数字或字符串，这里不强制为 Number
        @JsonField("price")
        private var priceElement: JsonElement? = null

        // 可能是 JSON 字符串
        @JsonField("privileges_json")
        private var privilegesJson: String? = null

        // 可能是 JSON 数组
        @JsonField("privileges")
        private var privilegesElement: JsonElement? = null

        @JsonField("privilege_items")
        private var privilegeItems: List<PrivilegeItem>? = null

        fun getLevel(): Int = level
        fun getDurationDays(): Int = durationDays
        /**
         * Accepts a JSON number or a numeric string and clamps negatives to 0, so " 300 " gives
         * 300 and -5 gives 0; null, booleans, arrays, objects and unparseable text all give 0.
         */
        fun getPrice(): Int {
            val pe = priceElement ?: return 0
            if (!pe.isJsonPrimitive) return 0
            val prim = pe.asJsonPrimitive
            return when {
                prim.isNumber -> runCatching { prim.asLong.toInt() }.getOrDefault(0).coerceAtLeast(0)
                prim.isString -> prim.asString.trim().toIntOrNull()?.coerceAtLeast(0) ?: 0
                else -> 0
            }
        }

        fun getPrivileges(): Set<String> {
            // Explicit items only contribute their codes; names are mapped only for the JSON fallbacks
            val fromItems = privilegeItems
                ?.filter { it.isEnabled() }
                ?.mapNotNull { item -> item.getCode().takeIf { code -> code.isNotBlank() } }
                ?.toSet()
            // A list with no enabled, non-blank codes counts as empty here and falls through to
            // the JSON sources.
            if (!fromItems.isNullOrEmpty()) {
                return fromItems
            }

            // privilegesJson is used when it is non-blank and parses to an array; a parse failure
            // or non-array result falls back to privilegesElement, and if that is not an array
            // either, the result is empty.
            val parsed =
                privilegesJson
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { runCatching { parsePrivilegeItems(JsonParser.parseString(it)) }.getOrNull() }
                    ?: parsePrivilegeItems(privilegesElement)
                    ?: return emptySet()

            // An entry's own code wins; when it is blank the name is looked up, and unmatched
            // names are skipped.
            return parsed
                .filter { it.isEnabled() }
                .mapNotNull { item ->
                    item.getCode().takeIf { it.isNotBlank() }
                        ?: privilegeNameToCode[item.getName()]
                }
                .toSet()
        }

        /**
         * Falls back to Lv plus the level when name is null or blank, so level 3 gives Lv3.
         */
        fun getDisplayName(): String {
            val n = name?.takeIf { it.isNotBlank() }
            return n ?: "Lv$level"
        }

        /**
         * Returns null unless the element is an array; non-object entries are skipped, and missing
         * or JSON-null fields become empty strings or enabled false.
         */
        private fun parsePrivilegeItems(element: JsonElement?): List<PrivilegeItem>? {
            if (element == null || !element.isJsonArray) return null
            val arr = element.asJsonArray
            return arr.mapNotNull { item ->
                if (!item.isJsonObject) return@mapNotNull null
                val obj = item.asJsonObject
                PrivilegeItem(
                    code = obj.get("code")?.takeUnless { it.isJsonNull }?.asString ?: "",
                    name = obj.get("name")?.takeUnless { it.isJsonNull }?.asString ?: "",
                    enabled = obj.get("enabled")?.takeUnless { it.isJsonNull }?.asBoolean == true
                )
            }
        }
    }

    class PrivilegeItem {
        /**
         * Leaves code and name null and enabled false for Gson to fill.
         */
        constructor() {}
        constructor(code: String, name: String, enabled: Boolean) {
            this.code = code
            this.name = name
            this.enabled = enabled
        }
        @JsonField("code")
        private var code: String? = null
        @JsonField("name")
        private var name: String? = null
        @JsonField("enabled")
        private var enabled: Boolean = false

        fun getCode(): String = code.orEmpty()
        fun getName(): String = name.orEmpty()
        fun isEnabled(): Boolean = enabled
    }
}
