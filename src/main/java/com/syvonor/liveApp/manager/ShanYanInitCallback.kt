package com.syvonor.liveApp.manager

import android.app.Application
import android.util.Log
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.InitListener

/**
 * 闪验 init listener: on success (1022) run one phone info prefetch so the masked phone and carrier subtitle get cached.
 * Does nothing on failure.
 */
class ShanYanInitCallback(private val app: Application) : InitListener {
    override fun getInitStatus(code: Int, result: String?) {
        Log.i("ShanYan", "init status: $code $result")
        // 1022 is the only code treated as success; any other code logs and skips the prefetch.
        if (code != 1022) return
        // The application is passed on so the operator lookup needs no activity.
        val listener = ShanYanPhoneInfoCallback(app)
        OneKeyLoginManager.getInstance().getPhoneInfo(listener)
    }
}
