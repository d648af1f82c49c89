package app.net

import android.app.Application
import app.json.NumberAdapter
import app.lifecycle.RequestCanceler
import app.net.http.IRequestHandler
import app.net.http.RequestInterceptor
import app.net.http.ServerConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The request stack's settings: the server, the response handler and the shared OkHttp client.
 * The Application sets them once at start-up with [init].
 */
class HttpGlobals private constructor(
    val application: Application,
    val server: ServerConfig,
    val handler: IRequestHandler,
    val client: OkHttpClient,
) {

    /** Sees every request before it is built (e.g. to add headers); none by default. */
    var interceptor: RequestInterceptor? = null

    /** Log requests and responses. */
    var logEnabled = false

    /** The one observer that cancels an owner's requests when it is destroyed. */
    val canceler = RequestCanceler()

    companion object {

        @Volatile
        private var instance: HttpGlobals? = null

        /** Parses responses and writes JSON bodies. */
        @JvmStatic
        val gson: Gson by lazy { GsonBuilder().setObjectToNumberStrategy(NumberAdapter()).create() }

        /** Runs the requests. */
        @JvmStatic
        val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }

        @JvmStatic
        @JvmOverloads
        fun init(
            application: Application,
            server: ServerConfig,
            handler: IRequestHandler,
            client: OkHttpClient = OkHttpClient(),
        ): HttpGlobals {
            val globals = HttpGlobals(application, server, handler, client)
            instance = globals
            return globals
        }

        @JvmStatic
        fun get(): HttpGlobals = instance ?: throw IllegalStateException("HttpGlobals.init was not called")
    }
}
