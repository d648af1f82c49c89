/*
 * Routes the carnival party dialog's buttons by action code to the introduction dialog, the record
 * dialog, dismissal, or feeding one food type through dialog.liveRoom.
 */
package com.syvonor.liveApp.ui.dialog.live

import com.syvonor.liveApp.ui.live.FoodType
import android.view.View

class TeaPartyClickListener(
    val dialog: CarnivalPartyDialog,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val launcher = dialog.liveRoom?.launcher ?: return
                // the underlying dialog must exist while its buttons are clickable
                dialog.dialog!!
                // This local shadows the listener's dialog property, so showDialog below receives
                // the introduction dialog.
                val dialog = CarnivalPartyIntroductionDialog(launcher.host).apply {
                    activityId = launcher.roomId
                }
                launcher.showDialog(dialog)
            }
            // When liveRoom is null, the safe call skips evaluating its argument too, so
            // dialog.dialog!! runs only when a room is attached.
            1 -> dialog.liveRoom?.feedIngredient(dialog.dialog!!, FoodType.CABBAGE)
            2 -> dialog.liveRoom?.feedIngredient(dialog.dialog!!, FoodType.CHEESE)
            3 -> {
                val launcher = dialog.liveRoom?.launcher ?: return
                dialog.dialog!!
                launcher.showCarnivalTeaRecordDialog()
            }
            4 -> dialog.dismiss()
            5 -> dialog.liveRoom?.feedIngredient(dialog.dialog!!, FoodType.FISH)
            else -> dialog.liveRoom?.feedIngredient(dialog.dialog!!, FoodType.APPLE)
        }
    }
}
