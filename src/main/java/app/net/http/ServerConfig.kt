package app.net.http

/**
 * The server every request goes to unless its API names its own host: the base URL (c) and the
 * default body encoding (b).
 */
interface ServerConfig : UrlConfig, HttpMethodProvider
