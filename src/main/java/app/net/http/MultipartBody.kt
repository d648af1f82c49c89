package app.net.http

/**
 * A body encoding that can carry files (multipart/form-data).
 */
interface MultipartBody : HttpMethod
