package com.syvonor.liveApp.ui.dialog.live

import android.view.View

/**
 * Anchor "more" panel tools: 0 beauty, 1 flash, 2 filter, any other value effects on/off. Beauty
 * and filter close the panel first.
 */
class LiveToolClickListener(
    private val owner: AnchorMoreDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val callback = owner.moreCallback
        when (kind) {
            0 -> {
                owner.dismiss()
                callback?.onBeauty()
            }
            1 -> callback?.onFlash()
            2 -> {
                owner.dismiss()
                callback?.onFilter()
            }
            else -> callback?.onEffect()
        }
    }
}
