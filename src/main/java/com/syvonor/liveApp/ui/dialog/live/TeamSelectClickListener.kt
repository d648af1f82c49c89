package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import android.widget.TextView

/**
 * PK camp dialog: 0 switches between the blue and red camp, any other value confirms the camp to
 * the callback and closes.
 */
class TeamSelectClickListener(
    private val owner: LiveRoomCallbackDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.camp = if (owner.camp == PkCamp.BLUE) PkCamp.RED else PkCamp.BLUE
                ((owner.campValue as Lazy<*>).value as TextView?)?.text = owner.camp.label
            }
            else -> {
                owner.dialog?.let { owner.callback?.onCampSelected(it, owner.camp) }
                owner.dismiss()
            }
        }
    }
}
