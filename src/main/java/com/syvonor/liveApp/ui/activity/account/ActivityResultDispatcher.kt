/*
 * Routes a returned activity result to one of two consumers, chosen by which secondary constructor
 * built the object. Kind 0 passes the phone and password extras to a register listener. Kind 1
 * hands the picked file URIs to a WebView file-chooser ValueCallback. The private primary
 * constructor keeps kind and target paired, so the unchecked cast in a always matches the stored
 * target.
 */
package com.syvonor.liveApp.ui.activity.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import com.hjq.base.BaseActivity
import dial.BrowserChromeClient

/**
 * Delivers an activity result to the callback selected by [kind].
 */
class ActivityResultDispatcher private constructor(
    val kind: Int,
    val target: Any?,
) : BaseActivity.b_2 {
    constructor(listener: RegisterActivity.OnRegisterListener?) : this(
        kind = 0,
        target = listener,
    )

    /**
     * The BrowserChromeClient argument is not stored; only the value callback is kept as the
     * target.
     */
    constructor(client: BrowserChromeClient, b: ValueCallback<Array<Uri>>?) : this(
        kind = 1,
        target = b,
    )

    override fun a(resultCode: Int, data: Intent?) {
        when (kind) {
            0 -> {
                val registerCallback = target as RegisterActivity.OnRegisterListener?
                val dialogIntent = data
                // Nothing is delivered on cancel, on a null intent or with no listener. A missing
                // extra arrives as an empty string.
                if (dialogIntent == null || resultCode != Activity.RESULT_OK || registerCallback == null) {
                    return
                }
                registerCallback.onRegistered(
                    dialogIntent.getStringExtra("phone").orEmpty(),
                    dialogIntent.getStringExtra("password").orEmpty(),
                )
                return
            }

            else -> {
                // Every kind other than 0 lands here.
                val valueCallback = target as ValueCallback<Array<Uri>>?
                val uris = mutableListOf<Uri>()
                // On cancel or null data the list stays empty, and an empty array is still passed
                // on.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The single data URI wins; clip data is read only when data.data is null, for
                    // example with a multi-select result.
                    data.data?.let { uri ->
                        uris += uri
                    } ?: data.clipData?.let { clipData ->
                        for (index in 0 until clipData.itemCount) {
                            uris += clipData.getItemAt(index).uri
                        }
                    }
                }
                val receivedUris = uris.toTypedArray()
                BrowserChromeClient.logEvent("onShowFileChooser: callback.onReceiveValue(%s)".format(receivedUris.contentToString()))
                valueCallback?.onReceiveValue(receivedUris)
            }
        }
    }
}
