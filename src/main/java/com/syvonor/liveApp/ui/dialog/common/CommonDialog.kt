/*
 * Provides a generic builder base for centred dialogs: its init sets the given layout, centres it
 * at full width with a scale animation, and its setters fill the title, cancel and confirm views
 * that it looks up by id. Subclasses pass their own layout, call bindButtons() so both buttons
 * route to onClick, and override onClick to react. The self-typed B lets each setter return the
 * subclass, so chained calls keep the subclass's own methods.
 */
package com.syvonor.liveApp.ui.dialog.common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import base.BaseDialog
import action.AnimAction

/**
 * Shared frame of the centre dialogs: a title, and cancel / confirm buttons (tv_ui_*).
 */
class CommonDialog {

    /**
     * The casts of this to B hold only while each subclass passes itself as B, as the dialogs here
     * do.
     */
    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(context: Context, layoutId: Int) :
        BaseDialog.Builder<B>(context), View.OnClickListener {

        init {
            setContentView(layoutId)
            setAnimStyle(AnimAction.ANIM_SCALE)
            setGravity(Gravity.CENTER)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        }

        /**
         * These are looked up on every access rather than cached, and every setter goes through
         * ?., so a layout without one of these ids simply skips that part.
         */
        protected val titleView: TextView? get() = findViewById(com.syvonor.liveApp.R.id.tv_ui_title)
        protected val cancelView: TextView? get() = findViewById(com.syvonor.liveApp.R.id.tv_ui_cancel)
        protected val lineView: View? get() = findViewById(com.syvonor.liveApp.R.id.v_ui_line)
        protected val confirmView: TextView? get() = findViewById(com.syvonor.liveApp.R.id.tv_ui_confirm)

        /**
         * The init block does not call this, so a subclass that skips it gets buttons that do
         * nothing.
         */
        fun bindButtons() {
            cancelView?.setOnClickListener(this)
            confirmView?.setOnClickListener(this)
        }

        fun setTitle(@StringRes id: Int): B = setTitle(getString(id))

        fun setTitle(text: CharSequence?): B {
            titleView?.text = text
            // A null or empty title collapses the view instead of leaving a blank row.
            titleView?.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            return this as B
        }

        fun setCancel(@StringRes id: Int): B = setCancel(getString(id))

        /** A null or empty text hides the cancel button and its divider. */
        fun setCancel(text: CharSequence?): B {
            cancelView?.text = text
            val visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            cancelView?.visibility = visibility
            lineView?.visibility = visibility
            return this as B
        }

        fun setConfirm(@StringRes id: Int): B = setConfirm(getString(id))

        fun setConfirm(text: CharSequence?): B {
            confirmView?.text = text
            return this as B
        }

        /**
         * Ignores clicks by default; each subclass decides what confirm and cancel do.
         */
        override fun onClick(view: View) {}
    }
}
