package app.net.http

/**
 * Supplies the host (base URL) a request's path is appended to.
 */
interface UrlConfig {

    fun base(): String
}
