/*
 * Names the guild invite-rules endpoint and maps its title and content into a model whose getters
 * trim the text and turn a missing value into "".
 */
package com.syvonor.liveApp.http.api.guild

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

class GuildInviteRulesApi : HttpApi {

    override fun getPath(): String {
        return "guild/invite/rules"
    }

    class Bean {
        @JsonField("title")
        private var titleRaw: String? = null

        @JsonField("content")
        private var contentRaw: String? = null

        val title: String
            get() = titleRaw?.trim().orEmpty()

        val content: String
            get() = contentRaw?.trim().orEmpty()
    }
}
