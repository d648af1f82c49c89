package app.net.http

/**
 * An API description: supplies the request path (relative to the server's base URL).
 * Implementers override the path under one of its names; the others lead to it.
 */
interface HttpApi {

    fun getPath(): String = getApi()

    fun getApi(): String = path()

    fun path(): String = d()

    fun d(): String = throw IllegalStateException("${javaClass.name} declares no path")
}
