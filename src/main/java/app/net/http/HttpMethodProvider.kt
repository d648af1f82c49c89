package app.net.http

/**
 * Supplies the body encoding of an API's request (FORM or JSON). Null means the server's default.
 */
interface HttpMethodProvider {

    fun getMethod(): HttpMethod? = null
}
