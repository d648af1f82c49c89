/*
 * Requests live/stop-info for the room set through setRoomId and maps the summary of the finished
 * stream. The response can carry the same figure under several keys. Each public getter walks a
 * fixed chain of private fields and returns the first positive value, so callers get one number or
 * text per metric.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import com.google.gson.annotations.SerializedName as JsonField

/**
 * 本场直播数据
 */
class LiveStopInfoApi : HttpApi {

    private var room_id: Int = 0

    override fun getPath(): String = "live/stop-info"

    fun setRoomId(id: Int) {
        room_id = id
    }

    class Bean {
        @JsonField("room_id")
        private var roomId: Int = 0

        private var duration: Int = 0

        @JsonField("duration_seconds")
        private var durationSecondsRaw: Int = 0
        /**
         * duration_seconds wins when it is above 0, then duration, otherwise 0.
         */
        val durationSeconds: Int
            get() = when {
                durationSecondsRaw > 0 -> durationSecondsRaw
                duration > 0 -> duration
                else -> 0
            }

        @JsonField("viewer_count")
        private var viewerCount: String? = null

        @JsonField("viewers")
        private var viewers: Long = 0

        @JsonField("total_viewers")
        private var totalViewers: Long = 0

        @JsonField("max_viewers")
        private var maxViewers: Long = 0

        @JsonField("gift_income")
        private var giftIncome: Long = 0

        @JsonField("gift_score")
        private var giftScore: Long = 0

        @JsonField("gift_points")
        private var giftPoints: Long = 0

        @JsonField("ticket_score")
        private var ticketScore: Long = 0

        private var points: Long = 0
        /** 本场送礼收益 */
        val revenue: Long
            get() = when {
                // Checked in order: gift_income, gift_score, gift_points, ticket_score. For
                // example, income 0 and score 350 give 350. If none is positive, points is
                // returned as it is, even when it is 0 or negative.
                giftIncome > 0L -> giftIncome
                giftScore > 0L -> giftScore
                giftPoints > 0L -> giftPoints
                ticketScore > 0L -> ticketScore
                else -> points
            }
        /**
         * Order is total, then max, then the trimmed viewer_count text, then viewers; the result
         * is "" when none has a value. A total and max of 0 with viewer_count " 15 " yield "15".
         */
        val viewersText: String
            get() = when {
                totalViewers > 0L -> totalViewers.toString()
                maxViewers > 0L -> maxViewers.toString()
                !viewerCount.isNullOrBlank() -> viewerCount!!.trim()
                viewers > 0L -> viewers.toString()
                else -> ""
            }

        @JsonField("gift_user_count")
        private var giftUserCountRaw: Int = 0
        @JsonField("gifters")
        private var gifters: Int = 0

        /**
         * gift_user_count first, then gifters, and 0 when neither is positive.
         */
        val giftUserCount: Int
            get() = when {
                giftUserCountRaw > 0 -> giftUserCountRaw
                gifters > 0 -> gifters
                else -> 0
            }

        @JsonField("new_followers")
        private var newFollowersRaw: Int = 0
        @JsonField("new_fans")
        private var newFans: Int = 0

        @JsonField("fans")
        private var fans: Int = 0

        /**
         * Takes the first value above 0 among new_followers, new_fans and fans.
         */
        val newFollowers: Int
            get() = when {
                newFollowersRaw > 0 -> newFollowersRaw
                newFans > 0 -> newFans
                fans > 0 -> fans
                else -> 0
            }
    }
}
