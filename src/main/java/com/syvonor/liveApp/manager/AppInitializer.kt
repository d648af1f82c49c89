package com.syvonor.liveApp.manager

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.chuanglan.shanyan_sdk.OneKeyLoginManager

/**
 * Starts the SDKs that may only run after the user has accepted the privacy policy.
 */
object AppInitializer {

    private const val SHANYAN_APP_ID = "YOUR_SHANYAN_APP_ID"

    private var initialized = false

    @JvmStatic
    fun initThirdParty(application: Application) {
        if (initialized) return
        initialized = true
        val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivity?.registerDefaultNetworkCallback(NetworkLostCallback())
        // One-key login: a successful init prefetches the masked number for LoginActivity.
        OneKeyLoginManager.getInstance().init(application, SHANYAN_APP_ID, ShanYanInitCallback(application))
    }
}
