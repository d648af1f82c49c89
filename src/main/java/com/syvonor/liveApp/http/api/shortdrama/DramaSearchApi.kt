/*
 * Holds the keyword and paging values for a drama/search request; the reset methods restore the
 * defaults of page 1 and page size 20.
 */
package com.syvonor.liveApp.http.api.shortdrama

import app.net.http.HttpApi

class DramaSearchApi : HttpApi {

    private var keyword: String = ""
    private var page: Int = 1
    private var page_size: Int = 20

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun resetPage() {
        page = 1
    }

    fun resetPageSize() {
        page_size = 20
    }

    override fun getPath(): String = "drama/search"
}
