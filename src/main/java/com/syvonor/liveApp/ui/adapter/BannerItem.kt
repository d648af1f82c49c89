/*
 * Holds one banner's image URL, title, tag, drama id, link type and link value, each with a
 * default.
 */
package com.syvonor.liveApp.ui.adapter

data class BannerItem(
    val imageUrl: String? = null,
    val title: String? = "",
    val tag: String = "",
    val dramaId: Long = 0,
    val linkType: Int = 1,
    val linkValue: String? = null,
)
