/*
 * Shows a web page in a WebView. start ignores null or empty URLs and adds NEW_TASK for
 * non-Activity contexts. initView turns on JavaScript and DOM storage, sets the page client and a
 * chrome client that drives the progress bar, and adds pull-to-reload. initData loads the URL.
 * Back steps through the page history before leaving the screen, and onDestroy destroys the
 * WebView.
 */
package com.syvonor.liveApp.ui.activity.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.manager.LazyProvider
import dial.BrowserChromeClient
import dial.BrowserViewClient

/**
 * In-app browser for agreements and links: a WebView with a progress bar and pull-to-reload.
 */
class BrowserActivity : AppActivity() {

    companion object {
        private const val INTENT_KEY_IN_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String?) {
            // A null or empty URL returns here, so no screen opens with nothing to load.
            if (url.isNullOrEmpty()) return
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_URL, url)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** The page client, made on first use. */
        @JvmStatic
        fun createLazyValue(): WebViewClient = BrowserViewClient()
    }

    /**
     * The client is created on first access, which happens in initView, and is cast to
     * WebViewClient there.
     */
    private val webClient by lazy(LazyProvider(3))
    private val progressView: ProgressBar? get() = findViewById(R.id.pb_browser_progress)
    private val refreshLayout: SmartRefreshLayout? get() = findViewById(R.id.sl_browser_refresh)
    private val webView: WebView? get() = findViewById(R.id.wv_browser_view)

    override fun getLayoutId(): Int = R.layout.browser_activity

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // Without the WebView, setup stops here: no settings, clients or refresh listener are
        // applied.
        val web = webView ?: return
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = webClient as WebViewClient
        web.webChromeClient = BrowserChromeClient(this, progressView)
        refreshLayout?.setOnRefreshListener {
            web.reload()
            // finishRefresh is called as soon as the reload starts, so the pull indicator closes
            // without waiting for the page to load.
            it.finishRefresh()
        }
    }

    override fun initData() {
        // A missing extra loads nothing; the refresh and back handling still work on the empty
        // WebView.
        intent.getStringExtra(INTENT_KEY_IN_URL)?.let { webView?.loadUrl(it) }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val web = webView
        // Back first moves through the WebView's own history. Only when there is no earlier page
        // does it close the activity.
        if (web != null && web.canGoBack()) {
            web.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }
}
