/*
 * Requests upload credentials at upload/token for a provider and a type. The response Bean carries
 * the token, an object key and a domain, and buildFileUrl joins the domain and a key into a file
 * address. The provider stays null until resetProvider runs.
 */
package com.syvonor.liveApp.http.api

import com.google.gson.annotations.SerializedName as JsonField
import app.net.http.HttpApi

class UploadTokenApi : HttpApi {

    private var provider: String? = null

    private var type: String? = null

    /**
     * Sets the provider to its single fixed value; no setter takes another value.
     */
    fun resetProvider() {
        provider = "qiniu"
    }

    fun setType(type: String?) {
        this.type = type
    }

    override fun getPath(): String = "upload/token"

    class Bean {
        /**
         * Accepts the token from either the token key or the upload_token key in the response.
         */
        @JsonField(value = "token", alternate = ["upload_token"])
        var token: String? = null
            private set

        @JsonField("key")
        private var objectKey: String? = null

        @JsonField("domain")
        private var domain: String? = null

        /**
         * Gives read access to the parsed key, because the private field name is shadowed by
         * buildFileUrl's parameter.
         */
        val objectKey2: String?
            get() = objectKey

        // Joins the domain and the key (the given one, else the stored one) with a single slash
        fun buildFileUrl(objectKey: String?): String? {
            // Trailing slashes come off the domain and leading slashes off the key, so " files/ "
            // plus "/img/1.png" gives "files/img/1.png"; a null domain, or null for both keys,
            // returns null.
            val baseDomain = domain?.trim()?.trimEnd('/') ?: return null
            val key = (objectKey ?: this.objectKey)?.trim()?.trimStart('/') ?: return null
            return "$baseDomain/$key"
        }
    }
}
