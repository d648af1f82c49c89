/*
 * Handles two rows of the settings panel. Action 0 flips the gift effect flag stored in MMKV under
 * "effect_enabled", which defaults to true, and shows the new state on the panel. Any other action
 * dismisses the panel and opens the room's share chooser. Both live-room calls run only when the
 * panel has a liveRoomListener.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import app.ui.action.ToastUtils
import com.syvonor.liveApp.manager.MmkvHolder

/**
 * Panel row click listener, dispatched by action:
 *   0 = gift effects switch, any other = share chooser.
 */
internal class LiveEffectClickListener(
    private val panel: UserMoreSettingsDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val current = MmkvHolder.mmkv().decodeBool("effect_enabled", true)
                val newVal = !current
                MmkvHolder.mmkv().encode("effect_enabled", newVal)
                panel.setEffectEnabled(newVal)
                val listener = panel.liveRoomListener
                if (listener != null) {
                    // Effects are cleared only on a change from on to off; for example, current
                    // true gives newVal false and clears them.
                    if (current && !newVal) {
                        listener.outer.clearGiftEffects()
                    }
                    ToastUtils.show(if (newVal) "已开启礼物特效" else "已关闭礼物特效")
                }
            }
            else -> {
                // Share chooser
                val listener = panel.liveRoomListener
                if (listener != null) {
                    panel.dialog.dismiss()
                    listener.outer.openLiveRoomShareChooser()
                }
            }
        }
    }
}
