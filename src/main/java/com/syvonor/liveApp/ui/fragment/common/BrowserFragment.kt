/*
 * Hosts a WebView page inside another screen. newInstance stores the URL in the arguments,
 * initView turns on JavaScript and DOM storage and attaches the page client and a chrome client
 * that reports progress, and initData loads the stored URL. Pull-to-refresh reloads the page, and
 * onDestroy destroys the WebView.
 */
package com.syvonor.liveApp.ui.fragment.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.manager.ServiceProvider
import dial.BrowserChromeClient
import dial.BrowserViewClient

/**
 * The in-app browser as a page inside another screen.
 */
class BrowserFragment : AppFragment<AppActivity>() {

    companion object {
        private const val INTENT_KEY_IN_URL = "url"

        @JvmStatic
        fun newInstance(url: String?): BrowserFragment {
            val fragment = BrowserFragment()
            // A null url is stored as is, and initData then loads nothing.
            fragment.arguments = Bundle().apply { putString(INTENT_KEY_IN_URL, url) }
            return fragment
        }

        /** The page client, made on first use. */
        @JvmStatic
        fun createLazyValue(): WebViewClient = BrowserViewClient()
    }

    private val webClient by lazy(ServiceProvider(-1))
    private val progressView: ProgressBar? get() = findViewById(R.id.pb_browser_progress)
    private val refreshLayout: SmartRefreshLayout? get() = findViewById(R.id.sl_browser_refresh)
    private val webView: WebView? get() = findViewById(R.id.wv_browser_view)

    override fun getLayoutId(): Int = R.layout.browser_fragment

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        val web = webView ?: return
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = webClient as WebViewClient
        // The chrome client, and with it the progress bar, is attached only while an activity is
        // available.
        getAttachActivity()?.let { web.webChromeClient = BrowserChromeClient(it, progressView) }
        refreshLayout?.setOnRefreshListener {
            reload()
            // The refresh indicator finishes as soon as the reload is requested, not when the page
            // has loaded.
            it.finishRefresh()
        }
    }

    override fun initData() {
        arguments?.getString(INTENT_KEY_IN_URL)?.let { webView?.loadUrl(it) }
    }

    fun reload() {
        webView?.reload()
    }

    override fun onDestroy() {
        // Nothing is destroyed when the view lookup returns null.
        webView?.destroy()
        super.onDestroy()
    }
}
