/*
 * Holds an optional image File for the update/image path; the field starts as null.
 */
package com.syvonor.liveApp.http.api

import app.net.http.HttpApi
import java.io.File

class UpdateImageApi : HttpApi {

    private var image: File? = null

    override fun getPath(): String {
        return "update/image"
    }
}
