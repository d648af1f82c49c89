/*
 * Holds one reward parsed from JSON, giving trimmed icon and name text, or an empty string when
 * the JSON lacks them.
 */
package com.syvonor.liveApp.http.api.game

import com.google.gson.annotations.SerializedName as JsonField

class Reward {
    val icon: String
        get() = rawIcon?.trim() ?: ""

    val name: String
        get() = rawName?.trim() ?: ""

    var amount: Long = 0
        private set
    private var count: Long = 0

    @JsonField("icon")
    private var rawIcon: String? = null

    @JsonField("name")
    private var rawName: String? = null
}
