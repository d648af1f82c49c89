package app.net.request

/**
 * The parameters a request carries (query or body), in the order they were added.
 */
class RequestContext {

    val fields: MutableMap<String, Any> = LinkedHashMap()

    var isMultipart = false
}
