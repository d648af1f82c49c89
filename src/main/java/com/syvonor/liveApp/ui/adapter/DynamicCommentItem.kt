/*
 * One comment row's data.
 */
package com.syvonor.liveApp.ui.adapter

import com.syvonor.liveApp.R

/**
 * 单条动态评论
 */
data class DynamicCommentItem(
    val commentId: Int,
    val userId: Int,
    val avatarUrl: String?,
    val gender: Int,
    val name: String,
    val time: String,
    val content: String,
) {
    /**
     * As a body property, every item gets the same icon, and equals and copy ignore it.
     */
    val avatarResId: Int = R.mipmap.launcher_ic
}
