package exception

import com.hjq.http.exception.HttpException
import com.syvonor.liveApp.http.model.HttpData

/** The request went through but the server answered with an error code; [data] is its answer. */
class BusinessException(message: String?, val data: HttpData<*>) : HttpException(message)
