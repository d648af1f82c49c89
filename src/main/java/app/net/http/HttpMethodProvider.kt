package app.net.http

/**
 * Supplies the body encoding of an API's request (FORM or JSON). Implementers override it under
 * one of its names; the others lead to it. Null means the server's default.
 */
interface HttpMethodProvider {

    fun getMethod(): HttpMethod? = method()

    fun method(): HttpMethod? = getHttpMethod()

    fun getHttpMethod(): HttpMethod? = getRequestType()

    fun getRequestType(): HttpMethod? = getStrategy()

    fun getStrategy(): HttpMethod? = b()

    fun b(): HttpMethod? = spec

    val spec: HttpMethod? get() = domain

    val domain: HttpMethod? get() = null
}
