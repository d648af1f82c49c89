/*
 * Names the nobility/check endpoint; its Bean maps is_noble and level but exposes only level.
 */
package com.syvonor.liveApp.http.api.nobility

import app.net.http.HttpApi

class NobilityCheckApi : HttpApi {
    override fun getPath(): String = "nobility/check"

    class Bean {
        private var is_noble: Boolean = false
        private var level: Int = 0
        fun getLevel(): Int = level
    }
}
