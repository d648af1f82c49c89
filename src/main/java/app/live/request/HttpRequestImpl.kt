/*
 * Sends a request's parameters in its URL query. handleField stores each field in the request
 * context, and setBody then rebuilds the builder's URL with those fields as query parameters and
 * sets a body-less GET or DELETE.
 */
package app.live.request

import androidx.lifecycle.LifecycleOwner
import app.net.http.HttpMethod
import app.net.request.RequestContext
import okhttp3.Request

/**
 * A request whose parameters go in the URL's query: kind 1 is GET, kind 0 is DELETE.
 */
open class HttpRequestImpl @JvmOverloads constructor(owner: LifecycleOwner?, private val kind: Int = 1) :
    BaseRequest(owner) {

    override fun handleField(requestContext: RequestContext, name: String, value: Any, method: HttpMethod) {
        requestContext.fields[name] = value
    }

    override fun setBody(builder: Request.Builder, requestContext: RequestContext, contentType: String?, method: HttpMethod) {
        // The builder must already have a URL, because Request.Builder.build throws without one.
        val url = builder.build().url.newBuilder()
        for ((key, value) in requestContext.fields) {
            // A List repeats the key for each non-null item, so ids=[1,2] gives ids=1&ids=2.
            for (item in if (value is List<*>) value else listOf(value)) {
                if (item != null) url.addQueryParameter(key, item.toString())
            }
        }
        builder.url(url.build())
        builder.method(if (kind == 0) "DELETE" else "GET", null)
    }
}
