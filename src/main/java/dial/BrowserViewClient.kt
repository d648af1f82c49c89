package dial

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.syvonor.liveApp.ui.dialog.common.MessageDialog

/**
 * Keeps web links inside the in-app browser; a tel: link asks before opening the dialler.
 */
class BrowserViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        val scheme = request.url.scheme.orEmpty()
        if (scheme == "http" || scheme == "https") {
            return false
        }
        if (scheme == "tel") {
            showDialDialog(view.context, url)
        }
        return true
    }

    private fun showDialDialog(context: Context, url: String) {
        MessageDialog.Builder(context)
            .setMessage("是否拨打 " + url.removePrefix("tel:") + "？")
            .setListener(DialNumberListener(context, url))
            .show()
    }
}
