/*
 * Applies switch changes to DramaDetailDialog while picture-in-picture is available; otherwise it
 * forces the switch back off and leaves the dialog's stored state and callback untouched.
 */
package com.syvonor.liveApp.ui.dialog

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

class PipSwitchListener(
    private val dialog: DramaDetailDialog,
    private val pipSwitch: SwitchCompat
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (dialog.pipAvailable) {
            dialog.pictureInPictureOn = isChecked
            dialog.onPictureInPictureChanged?.invoke(isChecked)
        } else {
            pipSwitch.isChecked = false
        }
    }
}
