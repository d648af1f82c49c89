/*
 * Shows a centred, scale-animated youth-mode prompt with two clickable views. The acknowledge
 * button only closes it. The enter view first passes the dialog to onConfirm and then closes it.
 */
package com.syvonor.liveApp.ui.dialog

import android.view.Gravity
import android.view.View
import base.BaseDialog
import binding.lazyBindingView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.activity.HomeActivity
import action.AnimAction

class YouthModeDialog {

    class Builder(context: HomeActivity) : BaseDialog.BaseDialogBuilder<Builder>(context) {
        private val enterView: View? by lazyBindingView(R.id.tv_youth_mode_enter)
        private val knownButton: View? by lazyBindingView(R.id.btn_youth_mode_known)
        var onConfirm: ActivityCallbackDispatcher? = null

        init {
            setContentView(R.layout.youth_mode_dialog)
            setAnimStyle(AnimAction.ANIM_SCALE)
            setGravity(Gravity.CENTER)
            setOnClickListener(enterView, knownButton)
        }

        @SingleClick
        override fun onClick(view: View) {
            when (view.id) {
                R.id.btn_youth_mode_known -> {
                    dismiss(); return
                }
                R.id.tv_youth_mode_enter -> {
                    // The safe call evaluates requireNotNull only when onConfirm is set. The
                    // callback runs before dismiss, so it gets the dialog while it is still
                    // showing.
                    onConfirm?.invoke(requireNotNull(dialog))
                    dismiss()
                }
            }
        }
    }
}
