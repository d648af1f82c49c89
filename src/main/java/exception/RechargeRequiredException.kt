package exception

import com.hjq.http.exception.HttpException

/** The server says the balance is too low (code 400002); the handler then opens recharge. */
class RechargeRequiredException(message: String?) : HttpException(message)
