package app.net.http

import app.net.request.RequestContext
import okhttp3.RequestBody

/**
 * How a request's parameters become its body (see ApiConstants: FORM or JSON).
 */
interface HttpMethod {

    fun createBody(requestContext: RequestContext): RequestBody
}
