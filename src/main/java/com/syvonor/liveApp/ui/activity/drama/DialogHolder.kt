/*
 * Keeps at most one shown dialog: a new one first dismisses the held one, and a failed dismiss
 * does not stop the new dialog.
 */
package com.syvonor.liveApp.ui.activity.drama

import base.BaseDialog

/**
 * 对话框容器：showDialog 先关闭旧对话框（忽略异常），再持有并 show 新对话框。
 */
class DialogHolder {
    var dialog: BaseDialog? = null
    fun showDialog(dialog: BaseDialog) {
        try {
            if (this.dialog != null) this.dialog!!.dismiss()
        } catch (ignored: Exception) {
        }
        this.dialog = dialog
        dialog.show()
    }
}
