/*
 * Builds a titled dialog with one text field whose content goes to an InputConfirmListener on
 * confirm, while cancel only closes it.
 */
package com.syvonor.liveApp.ui.dialog.common

import android.content.Context
import android.view.View
import android.widget.EditText
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.dialog.InputConfirmListener

/**
 * One line of text to enter, with a title.
 */
class InputDialog {

    class Builder(context: Context) : CommonDialog.Builder<Builder>(context, R.layout.input_dialog) {

        var listener: InputConfirmListener? = null

        fun getInputView(): EditText? = findViewById(R.id.tv_input_message)

        init {
            bindButtons()
            setConfirm("确定")
            setCancel("取消")
        }

        fun setContent(text: CharSequence?): Builder {
            getInputView()?.setText(text)
            // Puts the cursor after the text; if the field or its text is missing, it goes to
            // position 0.
            getInputView()?.setSelection(getInputView()?.text?.length ?: 0)
            return this
        }

        override fun onClick(view: View) {
            val dialog = dialog
            when (view) {
                confirmView -> {
                    dismiss()
                    // The text is read after dismiss(), and a missing field reports an empty
                    // string rather than null.
                    if (dialog != null) listener?.onInputConfirmed(dialog, getInputView()?.text?.toString().orEmpty())
                }
                cancelView -> dismiss()
            }
        }
    }
}
