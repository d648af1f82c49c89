package com.syvonor.liveApp.http.model

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import app.live.request.BaseRequest
import app.net.HttpGlobals
import app.net.Logger
import app.net.http.IRequestHandler
import app.ui.action.ToastUtils
import com.hjq.http.exception.CancelException
import com.hjq.http.exception.DataException
import com.hjq.http.exception.FileMd5Exception
import com.hjq.http.exception.HttpException
import com.hjq.http.exception.NetworkException
import com.hjq.http.exception.NullBodyException
import com.hjq.http.exception.ResponseException
import com.hjq.http.exception.ServerException
import com.hjq.http.exception.TimeoutException
import com.syvonor.liveApp.R
import com.syvonor.liveApp.manager.EnabledFlags
import com.syvonor.liveApp.ui.activity.account.LoginActivity
import com.syvonor.liveApp.ui.activity.account.RechargeActivity
import exception.BusinessException
import exception.RechargeRequiredException
import exception.TokenExpiredException
import activitystack.ActivityManager
import okhttp3.Headers
import okhttp3.Response
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 *    desc   : 请求和响应处理
 */
class RequestHandler(private val application: Application) : IRequestHandler {

    /**
     * Converts a response to the requested type; the order of the type checks decides which types
     * skip the status check or the body read.
     */
    @Throws(Throwable::class)
    override fun requestSuccess(httpRequest: BaseRequest, response: Response, type: Type): Any? {

        // 获取服务器返回的响应头
        val headers = response.headers
        // Returned before the status check, so callers asking for the raw response get it even for
        // failed statuses.
        if (Response::class.java == type) {
            return response
        }

        if (!response.isSuccessful) {
            throw ResponseException(application.getString(R.string.http_response_error).format(response.code, response.message), response)
        }

        // Any means the body is not wanted: return "" without reading it.
        if (Any::class.java == type) {
            return ""
        }

        if (Headers::class.java == type) {
            return headers
        }

        // Only the types below need a body, so a missing body fails only here.
        val body = response.body
            ?: throw NullBodyException(application.getString(R.string.http_response_null_body))

        if (InputStream::class.java == type) {
            return body.byteStream()
        }

        if (Bitmap::class.java == type) {
            val bitmap: Bitmap = BitmapFactory.decodeStream(body.byteStream())
            return bitmap
        }

        val text: String
        try {
            text = body.string()
        } catch (e: IOException) {
            throw DataException(application.getString(R.string.http_data_explain_error), e)
        }

        // 打印这个 Json 或者文本
        Logger.printJson(httpRequest, text)

        if (String::class.java == type) {
            return text
        }

        val data: Any
        try {
            data = HttpGlobals.gson.fromJson<Any>(text, type)
        } catch (e: Exception) {
            // Any parse failure, not only IOException, gives the same data-explain error.
            throw DataException(application.getString(R.string.http_data_explain_error), e)
        }

        if (data is HttpData<*>) {
            // 将 Headers 的数据设置到 HttpData 中
            val headerMap = LinkedHashMap<String, String>()
            // With duplicate header names, the later value overwrites the earlier one, so only the
            // last is kept.
            for (i in 0 until headers.size) {
                headerMap[headers.name(i)] = headers.value(i)
            }
            data.setResponseHeaders(headerMap)

            if (!data.isSuccess) {
                // Checked in this order: expired login, then low balance, then code -1. An expired
                // login ignores the server message and uses a fixed local string.
                if (data.isLoginExpired) {
                    // 登录凭证过期
                    throw TokenExpiredException(application.getString(R.string.http_token_error))
                }

                if (data.isInsufficientBalance) {
                    // 余额不足
                    throw RechargeRequiredException(translateErrorMessage(data.msg))
                }

                // code 为 -1 时直接使用服务端返回的原始消息
                if (data.getCode() == -1) {
                    // Code -1 shows the trimmed server text without translation.
                    throw BusinessException(data.msg.trim(), data)
                }

                // 抛出一个业务异常（请求成功，但是数据异常）
                throw BusinessException(translateErrorMessage(data.msg), data)
            }
        }
        // Non-HttpData results and successful HttpData are returned as parsed.
        return data
    }

    /**
     * Rewrites the messages of three response errors; every other error goes through requestFail().
     */
    override fun downloadFail(httpRequest: BaseRequest, e: Throwable): Throwable {
        if (e is ResponseException) {
            // 修改异常信息为自定义异常信息
            val response = e.response
            e.setMessage(application.getString(R.string.http_response_error)
                .format(response.code, response.message)
            )
            return e
        }

        if (e is NullBodyException) {
            // 修改异常信息为自定义异常信息
            e.setMessage(application.getString(R.string.http_response_null_body))
            return e
        }

        if (e is FileMd5Exception) {
            // 修改异常信息为自定义异常信息
            e.setMessage(application.getString(R.string.http_response_md5_error))
            return e
        }

        return requestFail(httpRequest, e)
    }

    override fun requestFail(httpRequest: BaseRequest, e: Throwable): Throwable {
        var e = e
        // TokenExpiredException and RechargeRequiredException navigate only when they are
        // HttpException subtypes. Any HttpException is returned unchanged.
        if (e is HttpException) {
            // 自定义异常处理
            if (e is TokenExpiredException) {
                // 登录凭证过期，跳转到登录界面
                val context = ActivityManager.application
                context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                // Closes every other screen, so back cannot return to pages that need a login.
                ActivityManager.finishAllActivitiesExcept(LoginActivity::class.java)
            } else if (e is RechargeRequiredException) {
                // 余额不足，跳转到充值界面
                val context = ActivityManager.application
                // When EnabledFlags.isEnabled() is true, the recharge screen is not opened and a
                // blocked message is shown instead.
                if (!EnabledFlags.isEnabled()) {
                    context.startActivity(Intent(context, RechargeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } else {
                    ToastUtils.show(context.getString(R.string.youth_mode_recharge_blocked))
                }
            }
        } else if (e is SocketTimeoutException) {
            // 服务器连接超时
            e = TimeoutException(application.getString(R.string.http_server_out_time), e)
        } else if (e is UnknownHostException) {
            // 找不到服务器
            val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivityManager.activeNetworkInfo
            // A connected network means the host lookup failed on the server side; with no network
            // it is a local network error.
            e = if (info != null && info.isConnected) {
                ServerException(application.getString(R.string.http_server_error), e)
            } else {
                NetworkException(application.getString(R.string.http_network_error), e)
            }
        } else if (e is IOException) {
            // 网络异常（请求被取消了或出现异常错误）
            e = CancelException(application.getString(R.string.http_request_cancel), e)
        } else {
            // 发生了其他异常
            e = HttpException(e.message, e)
        }
        return e
    }

    fun translateErrorMessage(rawMessage: String): String {
        // Matching uses the trimmed text, but unknown codes return rawMessage untrimmed. Three
        // balance codes share one message.
        return when (rawMessage.trim()) {
            "error.insufficient_balance", "error.balance_not_enough", "error.insufficient_funds" -> {
                application.getString(R.string.error_insufficient_balance)
            }
            "error.member_expired" -> application.getString(R.string.error_member_expired)
            "error.already_member" -> application.getString(R.string.error_already_member)
            "error.not_member" -> application.getString(R.string.error_not_member)
            "error.membership_not_found" -> application.getString(R.string.error_membership_not_found)
            "error.invalid_amount" -> application.getString(R.string.error_invalid_amount)
            "error.nobility_already_active" -> application.getString(R.string.error_nobility_already_active)
            "error.nobility_cannot_downgrade" -> application.getString(R.string.error_nobility_cannot_downgrade)
            "error.nobility_config_not_found" -> application.getString(R.string.error_nobility_config_not_found)
            "error.user_kicked" -> application.getString(R.string.error_user_kicked)
            "error.chat_user_muted" -> "已被禁言"
            // 找不到预定义翻译时，原样返回服务端内容
            else -> rawMessage
        }
    }
}
