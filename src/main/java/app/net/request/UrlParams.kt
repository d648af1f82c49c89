package app.net.request

/**
 * The headers a request carries.
 */
class UrlParams {

    val params: MutableMap<String, String> = LinkedHashMap()

    fun put(key: String, value: String) {
        params[key] = value
    }
}
