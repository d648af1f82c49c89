/*
 * Names the short_drama/banner path and declares the reply shape: a Bean whose "list" key holds
 * BannerItem entries with ids, title, cover and tag. Every field is private, and these classes
 * declare no accessor for any of them.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 短剧 Banner
 * 路由：/short_drama/banner
 */
class ShortDramaBannerApi : HttpApi {

    class Bean {
        @JsonField("list")
        private val list: List<BannerItem>? = null
    }

    class BannerItem {
        private val id: Long = 0L
        @JsonField("drama_id")
        private val dramaId: Long = 0L
        private val title: String? = null
        @JsonField("cover_url")
        private val coverUrl: String? = null
        private val tag: String? = null
    }

    override fun getPath(): String = "short_drama/banner"
}
