/*
 * Describes the paginated request for an anchor's live sessions and the Gson-mapped classes its
 * reply is read into. The request holds only a page number and a page size, which start at 1 and
 * 20; its reset methods only put those starting values back. The reply getters smooth out missing
 * or blank values, so callers get empty lists and empty strings instead of nulls.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 主播场次列表（分页）。
 */
class LiveAnchorSessionsApi : HttpApi {

    /**
     * Pages count from 1, not 0; resetPage writes this same starting value back.
     */
    private var page: Int = 1

    /**
     * Twenty rows per page by default; resetPageSize restores it.
     */
    private var page_size: Int = 20

    fun resetPage() {
        this.page = 1
    }

    fun resetPageSize() {
        this.page_size = 20
    }

    override fun getPath(): String = "live/anchor/sessions"

    class Bean {

        private var page: Int = 0
        @JsonField("page_size")
        private var pageSize: Int = 0
        private var total: Int = 0
        @JsonField("list")
        private var list: List<SessionItem>? = null

        /**
         * Returns an empty list instead of null when the reply has no "list" key, so callers can
         * loop over it without a null check.
         */
        fun getList(): List<SessionItem> {
            return list ?: emptyList()
        }
    }

    class SessionItem {

        @JsonField("room_id")
        private var roomId: Long = 0
        private var title: String? = null
        private var cover: String? = null
        @JsonField("start_time")
        private var startTime: Long = 0
        @JsonField("end_time")
        private var endTime: Long = 0
        private var duration: Long = 0
        @JsonField("viewer_count")
        private var viewerCount: Long = 0
        @JsonField("like_count")
        private var likeCount: Long = 0
        @JsonField("gift_income")
        private var giftIncome: Long = 0
        @JsonField("effect_gift_income")
        private var effectGiftIncome: Long = 0
        @JsonField("fun_gift_income")
        private var funGiftIncome: Long = 0
        @JsonField("new_followers")
        private var newFollowers: Int = 0
        @JsonField("room_type")
        private var roomType: Int = 0

        fun getRoomId(): Long = roomId

        /**
         * Trims the title and turns a missing one into "": null gives "", and " Night show " gives
         * "Night show".
         */
        fun getTitle(): String = title?.trim().orEmpty()

        /**
         * Unlike getTitle, a blank cover comes back as null rather than "": "  " trims to empty
         * and returns null, so one null check covers both a missing and an empty image.
         */
        fun getCover(): String? {
            val value = cover?.trim()
            return if (value.isNullOrEmpty()) null else value
        }

        fun getStartTime(): Long = startTime

        fun getEndTime(): Long = endTime

        fun getViewerCount(): Long = viewerCount

        fun getGiftIncome(): Long = giftIncome

        fun getEffectGiftIncome(): Long = effectGiftIncome

        fun getFunGiftIncome(): Long = funGiftIncome

        fun getNewFollowers(): Int = newFollowers
    }
}
