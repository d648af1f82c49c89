package app.net.http

/**
 * An API description: supplies the request path (relative to the server's base URL).
 */
interface HttpApi {

    fun getPath(): String = throw IllegalStateException("${javaClass.name} declares no path")
}
