/*
 * Click handler for a CarnivalSelectFoodDialog: action 0 lowers the chosen quantity by one, and
 * any other action places a tea-party bet. The bet takes room, party and host from the owner's
 * foodListener.launcher and the ingredient from foodListener.ingredient, sends a TeaPartyBetApi
 * and routes the result to TeaPartyBetCallback.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import com.syvonor.liveApp.http.api.game.TeaPartyBetApi
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.live.TeaPartyBetCallback
import app.live.request.HttpRequestBuilder
import java.util.UUID

public class TeaPartyBetClickListener (private val owner: CarnivalSelectFoodDialog, private val action: Int) : View.OnClickListener {

    public override fun onClick(view: View) {
        if (action == 0) {
            var count = owner.quantity
            // Quantity never drops below 1: at 1 the tap does nothing, and at 3 it becomes 2 and
            // the count view is refreshed.
            if (count > 1) {
                count -= 1
                owner.quantity = count
                owner.refreshCount()
            }
        } else {
            // With no dialog or no listener, the bet is dropped silently.
            val d = owner.dialog ?: return
            val listener = owner.foodListener ?: return
            val deps = listener.launcher
            val act = deps.host
            val party = deps.party
            val food = listener.ingredient
            val myCount = owner.quantity
            val cb = ActivityCallbackDispatcher(deps, 12)
            HttpRequestBuilder(act, 1)
                .request(TeaPartyBetApi().also {
                    it.setRoomId(deps.roomId)
                    it.setIngredientId(food.id)
                    it.setBetCount(myCount)
                    // A new random id on each tap, so two taps send two distinct request ids.
                    it.setRequestId(UUID.randomUUID().toString())
                })
                .listener(TeaPartyBetCallback(d, deps, party, { cb(it) }, act))
        }
    }
}
