/*
 * Holds the like reply: an optional like count and a liked flag whose JSON type may vary.
 */
package com.syvonor.liveApp.http.api.shortdrama

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName as JsonField

class DramaEpisodeLikeResult {
    @JsonField("is_liked")
    private var isLiked: JsonElement? = null

    @JsonField("like_count")
    var likeCount: Int? = null
        private set

    /**
     * Returns null when the key is missing or JSON null, is an object or array, or holds an
     * unknown word. A number counts as liked when its int value is not 0. A string is trimmed and
     * lowercased, so " Yes " gives true and "maybe" gives null.
     */
    fun getLiked(): Boolean? {
        val el = isLiked ?: return null
        if (el is JsonNull) return null

        if (el is JsonPrimitive) {
            val p = el.asJsonPrimitive
            return when {
                p.isBoolean -> p.asBoolean
                p.isNumber -> p.asInt != 0
                p.isString -> {
                    when (p.asString.trim().lowercase()) {
                        "1", "true", "y", "yes", "on" -> true
                        "0", "false", "n", "no", "off" -> false
                        else -> null
                    }
                }
                else -> null
            }
        }

        return null
    }
}
