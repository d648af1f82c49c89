package app.net.http

import app.live.request.BaseRequest
import okhttp3.Response
import java.lang.reflect.Type

/**
 * Turns a response into the callback's result type, and a failure into the error the callback
 * gets.
 */
interface IRequestHandler {

    @Throws(Throwable::class)
    fun requestSuccess(httpRequest: BaseRequest, response: Response, type: Type): Any?

    fun requestFail(httpRequest: BaseRequest, e: Throwable): Throwable

    fun downloadFail(httpRequest: BaseRequest, e: Throwable): Throwable
}
