/*
 * Turns a star shift config response into an opened StarShiftDialog. A missing or disabled config
 * only shows a toast. Otherwise the dialog starts in PRIMARY mode with the diamond balance, gets a
 * GoldenEggRoundModeHandler built from the launcher, config and dialog, and is shown through the
 * launcher.
 */
package com.syvonor.liveApp.ui.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GoldenEggConfigApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.dialog.live.StarShiftDialog
import com.syvonor.liveApp.ui.dialog.live.StarShiftMode
import app.ui.action.ToastUtils
import android.widget.TextView

/**
 * HttpCallbackProxy for star shift config.
 * Creates StarShiftDialog, wires GoldenEggRoundModeHandler, and shows it.
 */
internal class StarShiftDialogCallback(
    private val gameLauncher: LiveRoomGameLauncher,
    host: AppActivity
) : HttpCallbackProxy<HttpData<GoldenEggConfigApi.Bean>>(host) {

    override fun onHttpSuccess(result: HttpData<GoldenEggConfigApi.Bean>) {
        val config = result.data
        // Uses the same not-open toast string as the golden egg path.
        if (config == null || !config.isEnabled) {
            ToastUtils.showText(gameLauncher.host.getString(R.string.live_golden_egg_not_open))
            return
        }
        StarShiftDialog(gameLauncher.host).apply {
            mode = StarShiftMode.PRIMARY
            // Unlike the golden egg dialog, no tier prices are set and refreshState is not called
            // here.
            balance = config.diamondBalance.toString()
            (balanceView as Lazy<TextView?>).value?.text = balance
            launcher = GoldenEggRoundModeHandler(gameLauncher, config, this)
            gameLauncher.showDialog(this)
        }
    }
}
