package exception

import com.hjq.http.exception.HttpException

/** The server says the login has expired (code 1001); the handler then opens the login screen. */
class TokenExpiredException(message: String?) : HttpException(message)
