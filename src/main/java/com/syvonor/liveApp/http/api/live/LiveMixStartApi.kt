/*
 * Describes the request for path "live/mix/start", sent with ApiConstants.DEFAULT_METHOD. It holds
 * a room id, session id, stream names and layout in private fields that callers fill through the
 * setters before the request is used. The nested Bean models the reply: a session id, the mixed
 * stream name, and RTMP, FLV and HLS pull addresses.
 */
package com.syvonor.liveApp.http.api.live

import app.net.http.HttpApi
import app.net.http.HttpMethod
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName as JsonField
import app.net.request.ApiConstants

class LiveMixStartApi : HttpApi, HttpMethodProvider {
    private var room_id: Long = 0L
    private var session_id: String = ""
    private var stream_names: List<String> = emptyList()
    private var layout: String? = null

    override fun getMethod(): HttpMethod = ApiConstants.DEFAULT_METHOD

    fun setRoomId(room_id: Long) {
        this.room_id = room_id
    }

    fun setSessionId(sessionId: String) {
        this.session_id = sessionId
    }

    fun setStreamNames(streamNames: List<String>) {
        this.stream_names = streamNames
    }

    /**
     * layout starts as null, and this is the only method that writes it, so it is always either
     * null or "auto".
     */
    fun resetLayout() {
        this.layout = "auto"
    }

    override fun getPath(): String {
        return "live/mix/start"
    }

    /**
     * Every field is nullable, defaults to null and is private, with no getter declared here.
     */
    data class Bean(
        @JsonField("session_id") private var sessionId: String? = null,
        @JsonField("mix_stream_name") private var mixStreamName: String? = null,
        @JsonField("mix_pull_url_rtmp") private var mixPullUrlRtmp: String? = null,
        @JsonField("mix_pull_url_flv") private var mixPullUrlFlv: String? = null,
        @JsonField("mix_pull_url_hls") private var mixPullUrlHls: String? = null,
    )
}
