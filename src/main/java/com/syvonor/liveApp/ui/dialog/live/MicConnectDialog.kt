/*
 * Builds a bottom-sheet dialog for a mic connection request, with a voice mic button and a cancel
 * button. Callers set micConnectId and listener on the builder. Button clicks go to
 * DialogClickListener3 and DialogClickListener2, each given this builder.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.View
import base.BaseDialog
import base.BottomSheetDialog
import binding.lazyBindingView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment

class MicConnectDialog(context: Context) : BaseDialog.BaseDialogBuilder<MicConnectDialog>(context) {

    var micConnectId: Long = 0L
    var listener: LiveRoomFragment.MicConnectListener? = null

    private val voiceMicButton: View? by lazyBindingView(R.id.tv_voice_mic)
    private val cancelButton: View? by lazyBindingView(R.id.tv_cancel)

    init {
        setContentView(R.layout.dialog_live_mic_connect)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The button properties are first read here, after the content view has been set.
        voiceMicButton?.setOnClickListener(DialogClickListener3(this, 10))
        cancelButton?.setOnClickListener(DialogClickListener2(this, 5))
    }

    override fun createDialog(themeResId: Int, context: Context): BaseDialog {
        return BottomSheetDialog(context, R.style.BottomSheetDialog).apply {
            // The peek height is 35% of the screen height; for example, a 2000 px screen gives 700
            // px.
            val height = (context.resources.displayMetrics.heightPixels * 0.35).toInt()
            this.behavior.setPeekHeight(height)
        }
    }
}
