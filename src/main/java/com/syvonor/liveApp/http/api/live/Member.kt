/*
 * Holds one room member parsed by Gson from snake_case keys. Ids, seat, readiness, score and team
 * are exposed read-only, so callers cannot change them after parsing.
 */
package com.syvonor.liveApp.http.api.live

import com.google.gson.annotations.SerializedName

class Member {
    @SerializedName(value = "user_id")
    private var userIdRaw: Long = 0L

    @SerializedName(value = "room_id")
    private var roomIdRaw: Long = 0L

    @SerializedName(value = "seat_index")
    private val seatIndexRaw: Int = -1

    @SerializedName(value = "is_ready")
    var isReady: Boolean = false
        private set

    private var nickname: String? = null
    private var avatar: String? = null
    var score: Long = 0L
        private set
    val status: Int = 1

    var team: Int = 0
        private set


    val userId: Long
        get() = userIdRaw

    val roomId: Long
        get() = roomIdRaw

    val seatIndex: Int
        get() = seatIndexRaw

    /**
     * Trims the nickname and maps a missing one to an empty string, so " Ann " becomes "Ann" and
     * null becomes "". avatarUrl below does the same.
     */
    val displayNickname: String
        get() = nickname?.trim().orEmpty()

    val avatarUrl: String
        get() = avatar?.trim().orEmpty()


}
