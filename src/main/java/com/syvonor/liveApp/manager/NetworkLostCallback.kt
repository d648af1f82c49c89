package com.syvonor.liveApp.manager

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import activitystack.ActivityManager
import app.ui.action.ToastUtils
import com.syvonor.liveApp.R

/**
 * Shows a network error toast when the network is lost while the foreground activity is resumed.
 */
class NetworkLostCallback : ConnectivityManager.NetworkCallback() {
    override fun onLost(network: Network) {
        // Returns without a toast when there is no foreground activity or it is not a
        // LifecycleOwner.
        val foreground = ActivityManager.topActivity as? LifecycleOwner ?: return
        // Losses while the activity is paused or stopped stay silent.
        val resumed = foreground.lifecycle.currentState == Lifecycle.State.RESUMED
        if (resumed) {
            ToastUtils.showRes(R.string.common_network_error)
        }
    }
}
