/*
 * The Gson shape of one topic in hot topic lists. Text getters trim and turn null into empty
 * strings, while counts default to 0.
 */
package com.syvonor.liveApp.http.api.social

import com.google.gson.annotations.SerializedName as JsonField

class SocialTopicPayload {
    private var id: Long = 0L
    private var name: String? = null
    private var cover: String? = null
    private var description: String? = null
    @JsonField("dynamic_count") private var dynamicCount: Int = 0
    @JsonField("participant_count") private var participantCount: Int = 0
    @JsonField("hot_value") private var hotValue: Long = 0L

    fun getId(): Long = id
    /**
     * Example: "  news " gives "news", and a missing name gives "".
     */
    fun getName(): String = name?.trim().orEmpty()
    fun getCover(): String = cover?.trim().orEmpty()
    fun getDescription(): String = description?.trim().orEmpty()
    fun getDynamicCount(): Int = dynamicCount
    fun getParticipantCount(): Int = participantCount
}
