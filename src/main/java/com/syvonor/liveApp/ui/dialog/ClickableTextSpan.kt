/*
 * Clickable text span that passes its stored dialog to the given callback when tapped and draws
 * its text without the default underline.
 */
package com.syvonor.liveApp.ui.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import base.BaseDialog

class ClickableTextSpan(
    private val callback: (BaseDialog) -> Unit,
    private val item: BaseDialog,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback.invoke(item)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
