/*
 * Clickable text span that opens its url in BrowserActivity when tapped.
 */
package app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.syvonor.liveApp.ui.activity.common.BrowserActivity

class LinkSpan(val url: String) : ClickableSpan() {

  override fun onClick(widget: View) { BrowserActivity.start(widget.context, url) }

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    // Keeps the link styling that super applied but removes the underline.
    ds.isUnderlineText = false
  }
}
