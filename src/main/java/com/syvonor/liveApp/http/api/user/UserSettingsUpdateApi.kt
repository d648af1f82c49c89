/*
 * Builds the JSON body for updating user/settings. Each flag is a nullable Boolean under its
 * snake_case key, so a request can carry only the flags a caller chose to change.
 */
package com.syvonor.liveApp.http.api.user

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName
import app.net.request.ApiConstants

class UserSettingsUpdateApi : HttpApi, HttpMethodProvider {
    override fun getPath(): String {
        return "user/settings"
    }

    /**
     * Each flag stays null until it is set. hide_ranking and sound_effect_enabled have setters.
     */
    @SerializedName("allow_stranger_msg")
    private var allowStrangerMsg: Boolean? = null

    @SerializedName("allow_private_msg")
    private var allowPrivateMsg: Boolean? = null

    @SerializedName("hide_ranking")
    private var hide_ranking: Boolean? = null

    @SerializedName("is_invisible")
    private var isInvisible: Boolean? = null

    @SerializedName("show_online_status")
    private var showOnlineStatus: Boolean? = null

    @SerializedName("show_location")
    private var showLocation: Boolean? = null

    @SerializedName("sound_effect_enabled")
    private var soundEffectEnabled: Boolean? = null

    /**
     * JSON is used here, while UserSettingsApi reads the same user/settings path with the FORM
     * method.
     */
    override fun getMethod(): HttpMethod {
        return ApiConstants.JSON
    }

    /**
     * Sets hide_ranking to the given value, so the body sends an explicit true or false for that
     * key.
     */
    fun setHideRanking(hide_ranking: Boolean) {
        this.hide_ranking = hide_ranking
    }

    /**
     * Sets sound_effect_enabled; the other five flags have no setter and stay null.
     */
    fun setSoundEffectEnabled(enabled: Boolean) {
        this.soundEffectEnabled = enabled
    }
}
