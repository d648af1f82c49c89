/*
 * Names the membership/check endpoint and holds a Gson-mapped Bean of three membership flags, each
 * false when its key is absent.
 */
package com.syvonor.liveApp.http.api.membership

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class MembershipCheckApi : HttpApi {
    override fun getPath(): String = "membership/check"

    private var anchor_id = 0L

    class Bean {
        @JsonField("is_member")
        private var isMember: Boolean = false
        /**
         * Unannotated, so Gson fills it from the JSON key member.
         */
        private var member: Boolean = false
        @JsonField("subscribed")
        private var subscribed: Boolean = false
    }
}
