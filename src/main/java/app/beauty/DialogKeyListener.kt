/*
 * Turns each key event passed to onKey into the owner's goBack and returns true, so the event
 * counts as handled.
 */
package app.beauty

import android.view.KeyEvent
import base.BaseDialog

/**
 * describe 对话框按键监听器
 */
class DialogKeyListener(val owner: BeautyDialog) : BaseDialog.OnKeyListener {

    override fun onKey(dialog: BaseDialog, event: KeyEvent?): Boolean {
        owner.goBack()
        return true
    }
}
