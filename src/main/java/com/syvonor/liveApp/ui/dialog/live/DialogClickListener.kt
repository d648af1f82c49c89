package com.syvonor.liveApp.ui.dialog.live

import android.view.View

/**
 * Anchor "more" panel buttons: 0 close, 1 flip camera, 2 mirror, 3 allow viewer mic, any other
 * value own mic on/off. The panel's other buttons use LiveToolClickListener.
 */
class DialogClickListener(
    private val owner: AnchorMoreDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val callback = owner.moreCallback
        when (kind) {
            0 -> owner.dismiss()
            1 -> callback?.onFlipCamera()
            2 -> callback?.onMirror()
            3 -> callback?.onAllowMic()
            else -> callback?.onSelfMic()
        }
    }
}
