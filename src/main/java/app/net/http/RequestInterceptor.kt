package app.net.http

import app.live.request.BaseRequest
import app.net.request.RequestContext
import app.net.request.UrlParams

/**
 * Sees every request's parameters and headers before the request is built.
 */
interface RequestInterceptor {

    fun intercept(request: BaseRequest, requestContext: RequestContext, urlParams: UrlParams)
}
