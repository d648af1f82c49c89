package com.syvonor.liveApp.ui.dialog.common

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import app.ui2.ConfirmListener
import base.BaseDialog
import com.syvonor.liveApp.R

/**
 * A message with confirm / cancel; with an icon it is a short notice that can close by itself.
 */
class MessageDialog {

    companion object {
        /** Icon of a finished action. */
        @JvmField
        val ICON_SUCCESS: Int = R.mipmap.icon_approved
    }

    open class Builder(context: Context) :
        CommonDialog.Builder<Builder>(context, R.layout.message_dialog) {

        @set:JvmName("assignListener")
        var listener: ConfirmListener? = null

        private var dismissAction: ((BaseDialog) -> Unit)? = null

        @get:JvmName("findMessageView")
        private val messageView: TextView? get() = findViewById(R.id.tv_message_message)
        private val iconView: ImageView? get() = findViewById(R.id.iv_tips_icon)

        init {
            bindButtons()
            addOnDismissListener(BaseDialog.OnDismissListener { dialog -> dismissAction?.invoke(dialog) })
        }

        fun getMessageView(): TextView? = messageView

        fun setMessage(@StringRes id: Int): Builder = setMessage(getString(id))

        fun setMessage(text: CharSequence?): Builder {
            messageView?.text = text
            return this
        }

        /** Shows [drawableId] above the message. */
        fun setIcon(drawableId: Int): Builder {
            iconView?.setImageResource(drawableId)
            iconView?.visibility = View.VISIBLE
            return this
        }

        /** Closes the dialog by itself after [delayMillis]; the buttons are not shown. */
        fun setAutoDismiss(delayMillis: Int): Builder {
            setCancel(null)
            confirmView?.visibility = View.GONE
            addOnShowListener(BaseDialog.OnShowListener { postDelayed({ dismiss() }, delayMillis.toLong()) })
            return this
        }

        fun setListener(listener: ConfirmListener?): Builder {
            this.listener = listener
            return this
        }

        fun setConfirmListener(listener: ConfirmListener?): Builder = setListener(listener)

        /** Runs [action] when the dialog closes, however it closes. */
        fun setListener(action: (BaseDialog) -> Unit): Builder {
            dismissAction = action
            return this
        }

        /** An information-only dialog passes null: there is nothing to cancel. */
        fun setCancelListener(listener: ConfirmListener?): Builder {
            if (listener == null) {
                setCancel(null)
            } else {
                this.listener = listener
            }
            return this
        }

        override fun onClick(view: View) {
            val dialog = dialog
            when (view) {
                confirmView -> {
                    dismiss()
                    if (dialog != null) listener?.onConfirm(dialog)
                }
                cancelView -> {
                    dismiss()
                    if (dialog != null) listener?.onCancel(dialog)
                }
            }
        }
    }
}
