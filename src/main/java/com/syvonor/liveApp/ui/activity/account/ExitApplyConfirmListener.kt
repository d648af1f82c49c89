/*
 * Links the exit confirmation dialog to the activity: confirming calls submitGuildExitApply on the
 * activity it was given.
 */
package com.syvonor.liveApp.ui.activity.account

import base.BaseDialog
import app.ui2.ConfirmListener

/**
 * 退出公会二次确认：确认后提交退出申请。
 */
class ExitApplyConfirmListener(
    private val activity: MyGuildCenterActivity,
) : ConfirmListener {
    override fun onConfirm(dialog: BaseDialog) {
        activity.submitGuildExitApply()
    }
}
