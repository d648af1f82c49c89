package app.live.request

import androidx.lifecycle.LifecycleOwner

/**
 * A PUT request whose parameters go in its body (FORM or JSON, as the API says).
 */
class HttpSimpleRequest(owner: LifecycleOwner?) : HttpRequestBuilder(owner) {

    override val verb: String get() = "PUT"
}
