/*
 * Describes the user/settings read request, sent with the FORM method, and the shapes its reply is
 * parsed into. Bean wraps one settings object, and Settings holds the privacy and display flags
 * under their snake_case keys, of which only two have getters.
 */
package com.syvonor.liveApp.http.api.user

import app.net.http.HttpMethod
import app.net.http.HttpApi
import app.net.http.HttpMethodProvider
import com.google.gson.annotations.SerializedName
import app.net.request.ApiConstants

class UserSettingsApi : HttpApi, HttpMethodProvider {
    override fun getPath(): String {
        return "user/settings"
    }

    override fun getMethod(): HttpMethod {
        return ApiConstants.FORM
    }

    /**
     * getSettings returns null when the reply has no settings key, because Gson leaves the field
     * at its null initializer.
     */
    class Bean {
        @SerializedName("settings")
        private var settings: Settings? = null

        fun getSettings(): Settings? {
            return settings
        }

    }

    /**
     * The first five flags default to true and the last three to false; because every field has an
     * initializer, Kotlin gives the class a no-argument constructor, so Gson keeps these defaults
     * for any key missing from the reply.
     */
    class Settings {
        /**
         * 允许接收陌生人消息(全都默认是true)
         */
        @SerializedName("allow_stranger_msg")
        private val allowStrangerMsg: Boolean = true

        @SerializedName("allow_private_msg")
        private val allowPrivateMsg: Boolean = true

        @SerializedName("show_online_status")
        private val showOnlineStatus: Boolean = true

        @SerializedName("show_location")
        private val showLocation: Boolean = true

        @SerializedName("sound_effect_enabled")
        private val soundEffectEnabled: Boolean = true

        @SerializedName("hide_ranking")
        private var hideRanking: Boolean = false

        @SerializedName("is_invisible")
        private var isInvisible: Boolean = false

        @SerializedName("youth_mode_enabled")
        private var youthModeEnabled: Boolean = false

        /**
         * Only the sound-effect and hide-ranking flags can be read from outside; the other six are
         * private with no getter.
         */
        fun isSoundEffectEnabled():Boolean = soundEffectEnabled

        fun isHideRanking(): Boolean {
            return hideRanking
        }
    }


}
