/*
 * Inherits HttpCallbackProxy unchanged for the given AppActivity, so all response handling is the
 * proxy's default.
 */
package com.syvonor.liveApp.ui.dialog.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.model.HttpData

internal class PkRequestCallback(
    activity: AppActivity
) : HttpCallbackProxy<HttpData<Any?>>(activity)
