/*
 * Describes the "config/check-update" request and its Gson-mapped Bean. The request sends a
 * version string and a platform fixed at "android". The Bean holds the update flag, latest
 * version, download URL, changelog and force flag.
 */
package com.syvonor.liveApp.http.api.config

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 检查更新
 */
class CheckUpdateApi : HttpApi {
    /** 当前版本号 */
    private var version: String = ""

    private var platform: String = "android"

    /**
     * This is the only setter for version. Until it is called, version stays empty.
     */
    fun setVersionToOnePointOne() {
        version = "1.1"
    }

    class Bean {
        @JsonField("has_update")
        private var hasUpdate: Boolean = false
        @JsonField("latest_version")
        private var latestVersion: String? = null
        @JsonField("download_url")
        private var downloadUrl: String? = null
        @JsonField("changelog")
        private var changelog: String? = null
        @JsonField("force_update")
        private var forceUpdate: Boolean = false
        @JsonField("publish_time")
        private var publishTime: Long = 0

        fun isHasUpdate(): Boolean = hasUpdate
        /**
         * Null strings come back empty rather than null.
         */
        fun getLatestVersion(): String = latestVersion ?: ""
        fun getDownloadUrl(): String = downloadUrl ?: ""
        fun getChangelog(): String = changelog ?: ""
        fun isForceUpdate(): Boolean = forceUpdate
    }

    override fun getPath(): String = "config/check-update"
}
