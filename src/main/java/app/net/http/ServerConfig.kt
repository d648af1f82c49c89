package app.net.http

/**
 * The server every request goes to unless its API names its own host: the base URL (base) and the
 * default body encoding (getMethod).
 */
interface ServerConfig : UrlConfig, HttpMethodProvider
