package app.live.request

import androidx.lifecycle.LifecycleOwner
import app.net.http.HttpMethod
import app.net.request.RequestContext
import okhttp3.Request

/**
 * A request whose parameters go in its body, encoded as the API's HttpMethod (FORM or JSON) says:
 * kind 1 is POST, kind 0 is DELETE with a body.
 */
open class HttpRequestBuilder @JvmOverloads constructor(owner: LifecycleOwner?, private val kind: Int = 1) :
    BaseRequest(owner) {

    protected open val verb: String get() = if (kind == 0) "DELETE" else "POST"

    override fun handleField(requestContext: RequestContext, name: String, value: Any, method: HttpMethod) {
        requestContext.fields[name] = value
    }

    override fun setBody(builder: Request.Builder, requestContext: RequestContext, contentType: String?, method: HttpMethod) {
        builder.method(verb, method.createBody(requestContext))
    }
}
