package app.live.request

import androidx.lifecycle.LifecycleOwner
import app.net.http.HttpMethod
import app.net.request.RequestContext
import okhttp3.Request
import okhttp3.RequestBody

/**
 * A request whose parameters go in its body, encoded as the API's HttpMethod (FORM or JSON) says:
 * kind 1 is POST, kind 0 is DELETE with a body.
 */
open class HttpRequestBuilder @JvmOverloads constructor(owner: LifecycleOwner?, private val kind: Int = 1) :
    BaseRequest(owner) {

    protected open val verb: String get() = if (kind == 0) "DELETE" else "POST"

    /** A body given whole (e.g. a JSON text) instead of the one built from the API's fields. */
    var body: RequestBody? = null

    override fun handleField(requestContext: RequestContext, name: String, value: Any, method: HttpMethod) {
        requestContext.fields[name] = value
    }

    override fun setBody(builder: Request.Builder, requestContext: RequestContext, contentType: String?, method: HttpMethod) {
        builder.method(verb, body ?: method.createBody(requestContext))
    }
}
