package dial

import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.ui.activity.account.ActivityResultDispatcher

/**
 * Page progress, page title and file upload (input type=file) for the in-app browser.
 */
class BrowserChromeClient(
    private val activity: AppActivity,
    private val progressView: ProgressBar?,
) : WebChromeClient() {

    companion object {
        @JvmStatic
        fun logEvent(message: String) {
            Log.d("BrowserChromeClient", message)
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        progressView?.progress = newProgress
        progressView?.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        if (!title.isNullOrEmpty()) activity.title = title
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        logEvent("onShowFileChooser")
        activity.startActivityForResult(fileChooserParams.createIntent(), ActivityResultDispatcher(this, filePathCallback))
        return true
    }
}
