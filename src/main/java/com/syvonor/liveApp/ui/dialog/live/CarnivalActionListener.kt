/*
 * Maps a tap on a carnival party control to the action code given at construction. Codes 0, 1, 4
 * and every other code pass the owner's dialog and a food type to the live room's feedIngredient.
 * Code 2 requests the consumption records, and code 3 only checks the dialog. Each branch skips
 * its work when owner.liveRoom is null.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import app.live.request.BaseRequest
import app.live.request.HttpRequestImpl
import com.syvonor.liveApp.http.api.game.TeaPartyConsumptionRecordsApi
import com.syvonor.liveApp.ui.live.ExpenseRecordsCallback
import com.syvonor.liveApp.ui.live.FoodType

class CarnivalActionListener(
    val owner: CarnivalPartyDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val host = owner.liveRoom
                if (host != null) {
                    host.feedIngredient(
                        owner.dialog!!,
                        FoodType.CORN
                    )
                }
            }
            1 -> {
                val host = owner.liveRoom
                if (host != null) {
                    host.feedIngredient(
                        owner.dialog!!,
                        FoodType.WATERMELON
                    )
                }
            }
            2 -> {
                // This branch returns early. The dialog is still dereferenced with !!, so a null
                // dialog throws before any request is built.
                val host = owner.liveRoom ?: return
                owner.dialog!!
                val activity = host.launcher.host
                // No request is sent once the activity is finishing.
                if (activity.isFinishing) {
                    return
                }
                val request: BaseRequest = HttpRequestImpl(activity, 1)
                val api = TeaPartyConsumptionRecordsApi()
                // resetPage and resetPageSize run before setConfig takes the api, so the request
                // is configured with the reset paging.
                api.resetPage()
                api.resetPageSize()
                request.setConfig(api)
                request.request(ExpenseRecordsCallback(host.launcher, activity))
            }
            3 -> {
                // Only requires the dialog to exist; this action does nothing else
                val host = owner.liveRoom
                if (host != null) {
                    owner.dialog!!
                }
            }
            4 -> {
                val host = owner.liveRoom
                if (host != null) {
                    host.feedIngredient(
                        owner.dialog!!,
                        FoodType.MEAT
                    )
                }
            }
            else -> {
                // Any code outside 0 to 4, negatives included, lands here and feeds carrot.
                val host = owner.liveRoom
                if (host != null) {
                    host.feedIngredient(
                        owner.dialog!!,
                        FoodType.CARROT
                    )
                }
            }
        }
    }
}
