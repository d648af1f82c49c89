/*
 * Turns a golden egg config response into an opened GoldenEggDialog. A missing or disabled config
 * only shows a toast. Otherwise the dialog starts in PRIMARY mode with the diamond balance and
 * both tier prices, gets a GoldenEggModeHandler built from the launcher, config and dialog, and is
 * shown through the launcher.
 */
package com.syvonor.liveApp.ui.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GoldenEggConfigApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.dialog.live.GoldenEggDialog
import com.syvonor.liveApp.ui.dialog.live.GoldenEggMode
import app.ui.action.ToastUtils
import android.widget.TextView

/**
 * HttpCallbackProxy for golden egg config.
 * Creates GoldenEggDialog, wires GoldenEggModeHandler, and shows it.
 */
internal class GoldenEggDialogCallback(
    private val gameLauncher: LiveRoomGameLauncher,
    host: AppActivity
) : HttpCallbackProxy<HttpData<GoldenEggConfigApi.Bean>>(host) {

    override fun onHttpSuccess(result: HttpData<GoldenEggConfigApi.Bean>) {
        val config = result.data
        // Null data and isEnabled false are treated alike: a toast and no dialog.
        if (config == null || !config.isEnabled) {
            ToastUtils.showText(gameLauncher.host.getString(R.string.live_golden_egg_not_open))
            return
        }
        GoldenEggDialog(gameLauncher.host).apply {
            mode = GoldenEggMode.PRIMARY
            balance = config.diamondBalance.toString()
            (balanceView as Lazy<TextView?>).value?.text = balance
            // Tier 1 prices PRIMARY and tier 2 the other mode, matching the tier that
            // smashGoldenEgg sends.
            primePrice = config.getCostDiamondsByTier(1)
            advancedPrice = config.getCostDiamondsByTier(2)
            refreshState()
            launcher = GoldenEggModeHandler(gameLauncher, config, this)
            gameLauncher.showDialog(this)
        }
    }
}
