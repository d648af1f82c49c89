/*
 * Carries the token bean and its listener into UploadTask's completion handler.
 */
package com.syvonor.liveApp.manager

import com.syvonor.liveApp.http.api.UploadTokenApi

class UploadTokenHolder(
    val bean: UploadTokenApi.Bean,
    val listener: UploadHelper.UploadListener,
)
