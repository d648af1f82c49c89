/*
 * Bottom-sheet dialog for typing one live chat message. The keyboard send action and the send
 * button are wired to dispatcher classes built with this dialog. submitInput passes the trimmed
 * text to listener and then closes the dialog.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.account.EditorActionDispatcher
import base.BaseDialog
import base.BaseDialog.BaseDialogBuilder
import base.BottomSheetDialog
import binding.lazyBindingView

class LiveChatInputDialog(activity: FragmentActivity?) :
    BaseDialogBuilder<LiveChatInputDialog?>(activity) {
    private val inputField: Lazy<EditText?> = this.lazyBindingView(R.id.et_live_chat_input)
    private val sendButton: Lazy<TextView?> = this.lazyBindingView(R.id.btn_live_chat_send)

    /**
     * Receives each non-empty message; while it is null, submitted text is dropped.
     */
    var listener: StringResultListener? = null


    init {
        this.setLayoutRes(R.layout.dialog_live_chat_input)
        this.setWidth(-1)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        this.addOnShowListener(MessageDismissListener(this, 2))
        val editText = this.inputField.value
        // 4 = IME "send" action
        editText?.setImeOptions(4)
        editText?.setOnEditorActionListener(
            EditorActionDispatcher(
                this, 3
            )
        )
        (sendButton.value as TextView?)?.setOnClickListener(
            DialogClickListener3(
                this, 2
            )
        )
    }

    /**
     * Only context is used; the result is always a bottom sheet with the live chat input style.
     */
    override fun createDialog(x: Int, context: Context): BaseDialog? {
        return BottomSheetDialog(context, R.style.LiveChatInputBottomSheetDialog)
    }

    fun getInputField(): EditText? {
        return inputField.value
    }

    fun getInputView(): EditText? = getInputField()

    /**
     * Whitespace-only input such as "   " trims to empty and is not passed on, yet the dialog
     * dismisses in every case.
     */
    fun submitInput() {
        val text = if (getInputField()?.getText() == null) "" else getInputField()?.getText()
            .toString().trim()
        if (!text.isEmpty()) {
            if (listener != null) {
                listener!!.accept(text)
            }
        }
        this.dismiss()
    }
}
