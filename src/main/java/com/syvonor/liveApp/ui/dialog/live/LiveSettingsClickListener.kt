/*
 * Dispatches settings panel row clicks by action. Action 0 defers to the panel's
 * onPrimaryRowClick. Action 1 toggles the "win_sound_enabled" flag in MMKV, which defaults to
 * true, and updates the panel. Any other value opens the live report.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import app.ui.action.ToastUtils
import com.syvonor.liveApp.manager.MmkvHolder

/**
 * Settings panel row click listener, dispatched by action.
 */
internal class LiveSettingsClickListener(
    private val panel: UserMoreSettingsDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                panel.onPrimaryRowClick()
            }
            1 -> {
                val current = MmkvHolder.mmkv().decodeBool("win_sound_enabled", true)
                val newVal = !current
                MmkvHolder.mmkv().encode("win_sound_enabled", newVal)
                panel.setWinSoundEnabled(newVal)
                // The flag is saved and shown on the panel even without a liveRoomListener; only
                // the toast needs one.
                if (panel.liveRoomListener != null) {
                    ToastUtils.show(if (newVal) "已开启音效" else "已关闭音效")
                }
            }
            else -> {
                // Dismiss the panel first, then open the report page
                val listener = panel.liveRoomListener
                if (listener != null) {
                    panel.dialog.dismiss()
                    listener.outer.openLiveReport()
                }
            }
        }
    }
}
