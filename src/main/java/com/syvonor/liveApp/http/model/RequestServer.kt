package com.syvonor.liveApp.http.model

import app.net.http.HttpMethod
import app.net.http.ServerConfig
import app.net.request.ApiConstants

/**
 *    desc   : 服务器配置
 */
class RequestServer : ServerConfig {

    override fun getMethod(): HttpMethod {
        return ApiConstants.FORM
    }

    /**
     * Base address for requests set up through this server; it ends in a slash.
     */
    override fun base(): String {
        return BASE_URL
    }

    companion object {
        /** The system property that points the API and the room WebSocket at another server. */
        const val PROPERTY = "liveapp.server.url"

        /** The system property that names the upload host (host:port, plain http) for the Qiniu uploader. */
        const val UPLOAD_PROPERTY = "liveapp.upload.host"

        /** The gateway's address unless the property is set (e.g. to a stand-in on this machine). */
        @JvmStatic
        val BASE_URL: String
            get() = System.getProperty(PROPERTY) ?: "https://api-gateway.example/api/v1/"
    }
}
