/*
 * Reads the title and content of the rules from fanclub/rules; the getters trim both and return ""
 * when either is null.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi

/**
 * 粉丝团规则说明.
 */
class FanClubRulesApi : HttpApi {

    override fun getPath(): String = "fanclub/rules"

    class Bean {

        private var title: String? = null
        private var content: String? = null

        /**
         * " Rules " becomes "Rules", and null becomes "".
         */
        fun getTitle(): String = title?.trim() ?: ""
        fun getContent(): String = content?.trim() ?: ""
    }

}
