package app.live.request

import android.os.Message
import app.lifecycle.RequestCanceler
import app.net.AppGlobals
import app.net.HttpGlobals
import app.net.Logger
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import com.syvonor.liveApp.http.model.HttpData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Runs one request on an IO thread: sends it, lets the server's handler turn the response (or the
 * failure) into the result, and hands start, success or failure, and end to the callback on the
 * main thread. Nothing reaches the callback once its owner is destroyed.
 */
class RequestTask(
    private val request: BaseRequest,
    private val trace: Array<StackTraceElement>,
    callback: HttpCallbackProxy<*>,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    private val callback = callback as OnHttpListener<Any?>

    private val resultType: Type = resultType(callback.javaClass)

    override fun run() {
        val handler = HttpGlobals.get().handler
        Logger.log(request, "called at", trace.getOrNull(1)?.toString().orEmpty())
        post { callback.onHttpStart(request.config) }
        try {
            val response = request.execute().execute()
            val result = handler.requestSuccess(request, response, resultType)
            post { callback.onHttpSuccess(result, false) }
        } catch (e: Throwable) {
            Logger.error(request, e)
            // Token-expired and recharge errors open screens, so the handler runs on the main thread.
            post(always = true) {
                val failure = handler.requestFail(request, e)
                if (alive()) callback.onHttpFail(failure)
            }
        }
        post { callback.onHttpEnd(request.config) }
    }

    private fun alive(): Boolean =
        request.lifecycleOwner == null || RequestCanceler.isNotDestroyed(request.lifecycleOwner)

    /** Posted with the owner's tag as `what`, so RequestCanceler can drop what is still waiting. */
    private fun post(always: Boolean = false, block: () -> Unit) {
        val message = Message.obtain(AppGlobals.HANDLER) { if (always || alive()) block() }
        message.what = request.tag?.hashCode() ?: 0
        AppGlobals.HANDLER.sendMessage(message)
    }

    companion object {

        /** The T of the HttpCallbackProxy<T> the callback's class extends (HttpData if unknown). */
        fun resultType(type: Class<*>): Type {
            var current: Class<*>? = type
            while (current != null && current != HttpCallbackProxy::class.java) {
                val superType = current.genericSuperclass
                if (superType is ParameterizedType && superType.rawType == HttpCallbackProxy::class.java) {
                    val arg = superType.actualTypeArguments[0]
                    return if (arg is Class<*> || arg is ParameterizedType) arg else HttpData::class.java
                }
                current = current.superclass
            }
            return HttpData::class.java
        }
    }
}
