/*
 * Loads one anchor's task progress from fanclub/tasks. The reply gives progress counters, targets,
 * claimed flags and a reward amount, and only the gift intimacy, the three targets and the reward
 * have getters.
 */
package com.syvonor.liveApp.http.api.fanclub

import app.net.http.HttpApi

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 拉主播粉丝团任务进度.
 */
class FanClubTasksApi : HttpApi {

    private var anchor_id: Long = 0L

    fun setAnchorId(anchor_id: Long) {
        this.anchor_id = anchor_id
    }

    override fun getPath(): String = "fanclub/tasks"

    class Bean {

        @JsonField("gift_intimacy") private var giftIntimacy: Long = 0L
        @JsonField("barrage_count") private var barrageCount: Int = 0
        @JsonField("watch_seconds") private var watchSeconds: Long = 0L
        /**
         * Unlike the second and third targets, this one has no fallback and reads 0 when the key
         * is missing.
         */
        @JsonField("task1_target") private var task1Target: Long = 0L
        /**
         * A val with an initializer: when the reply omits task2_target the no-arg constructor's
         * 300 is kept, and task3_target falls back to 3 in the same way.
         */
        @JsonField("task2_target") private val task2Target: Long = 300L
        @JsonField("task3_target") private val task3Target: Int = 3
        @JsonField("task1_claimed") private var task1Claimed: Boolean = false
        @JsonField("task2_claimed") private var task2Claimed: Boolean = false
        @JsonField("task3_claimed") private var task3Claimed: Boolean = false
        /**
         * Falls back to 5 when task_reward is missing.
         */
        @JsonField("task_reward") private val taskReward: Long = 5L

        fun getGiftIntimacy(): Long = giftIntimacy
        fun getTask1Target(): Long = task1Target
        fun getTask2Target(): Long = task2Target
        fun getTask3Target(): Int = task3Target
        fun getTaskReward(): Long = taskReward

    }

}
