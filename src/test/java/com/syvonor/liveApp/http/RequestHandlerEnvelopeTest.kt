/*
 * Feeds hand-built OkHttp responses straight into RequestHandler.requestSuccess and checks how it
 * turns the JSON envelope into data or into typed exceptions. Each test picks a code and checks
 * the exception class and the message chosen for it, including which messages come from app string
 * resources instead of the server. No network is used; setUp registers the handler globally
 * through HttpGlobals before each test.
 */
package com.syvonor.liveApp.http

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.live.request.HttpRequestImpl
import app.net.HttpGlobals
import com.google.gson.reflect.TypeToken
import com.hjq.http.exception.ResponseException
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.http.model.RequestHandler
import com.syvonor.liveApp.http.model.RequestServer
import com.syvonor.liveApp.ui.activity.account.LoginActivity
import exception.BusinessException
import exception.RechargeRequiredException
import exception.TokenExpiredException
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The response envelope {code, msg|message, data} and its error codes, as RequestHandler reads them. */
@RunWith(RobolectricTestRunner::class)
class RequestHandlerEnvelopeTest {

    private lateinit var app: Application
    private lateinit var handler: RequestHandler
    /**
     * A getter, so each use builds a new request object instead of sharing one.
     */
    private val request get() = HttpRequestImpl(null, 1).api(UserInfoApi())
    /**
     * An anonymous TypeToken keeps HttpData's type argument at runtime, so the handler can parse
     * the bean inside it.
     */
    private val type = object : TypeToken<HttpData<UserInfoApi.Bean>>() {}.type

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        handler = RequestHandler(app)
        HttpGlobals.init(app, RequestServer(), handler)
    }

    /**
     * Wraps a JSON string in a response with the given HTTP status; the URL and the trace header
     * are fixed.
     */
    private fun response(json: String, status: Int = 200) = Response.Builder()
        .request(Request.Builder().url("http://127.0.0.1/api/v1/user/info").build())
        .protocol(Protocol.HTTP_1_1).code(status).message("Status $status")
        .header("X-Trace", "t1")
        .body(json.toResponseBody())
        .build()

    /**
     * Returns whatever requestSuccess throws and fails the test if it returns normally. The throw
     * after fail is never reached; it gives this path the type Nothing.
     */
    private fun failureOf(json: String, status: Int = 200): Throwable {
        try {
            handler.requestSuccess(request, response(json, status), type)
        } catch (e: Throwable) {
            return e
        }
        fail("no error for $json")
        throw AssertionError()
    }

    @Test
    fun successParsesDataAndTheMessageKey() {
        // With no msg key, the message is read from the message key. The data property and getData
        // give the same bean.
        @Suppress("UNCHECKED_CAST")
        val data = handler.requestSuccess(request,
            response("""{"code":200,"message":"fine","data":{"id":5,"nickname":"Bo"}}"""), type)
            as HttpData<UserInfoApi.Bean>
        assertEquals("fine", data.msg)
        assertEquals(5, data.data!!.id)
        assertEquals("Bo", data.getData()!!.nickname)
    }

    @Test
    fun expiredTokenUsesTheLocalMessageAndOpensLogin() {
        // Code 1001 is an expired token. The server's text is replaced by the app's own string,
        // requestFail hands back the same exception, and a login screen is started.
        val e = failureOf("""{"code":1001,"msg":"server text"}""")
        assertTrue(e is TokenExpiredException)
        assertEquals(app.getString(R.string.http_token_error), e.message)
        assertSame(e, handler.requestFail(request, e))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun lowBalanceAsksForRecharge() {
        // Code 400002 maps to RechargeRequiredException with a local string instead of the server
        // key.
        val e = failureOf("""{"code":400002,"msg":"error.insufficient_balance"}""")
        assertTrue(e is RechargeRequiredException)
        assertEquals(app.getString(R.string.error_insufficient_balance), e.message)
    }

    @Test
    fun minusOneShowsTheServerMessageAsIs() {
        // Code -1 keeps the server message with its surrounding spaces trimmed, and the exception
        // keeps the envelope with its code.
        val e = failureOf("""{"code":-1,"msg":"  error.user_kicked  "}""")
        assertTrue(e is BusinessException)
        assertEquals("error.user_kicked", e.message)
        assertEquals(-1, (e as BusinessException).data.getCode())
    }

    @Test
    fun otherCodesTranslateKnownKeysAndKeepUnknownText() {
        // For other codes, a known key such as error.user_kicked becomes its string resource,
        // while text that is not a known key passes through unchanged.
        assertEquals(app.getString(R.string.error_user_kicked),
            failureOf("""{"code":4003,"msg":"error.user_kicked"}""").message)
        assertEquals("quota reached", failureOf("""{"code":4004,"msg":"quota reached"}""").message)
    }

    @Test
    fun httpErrorStatusAndUnreadableBodyFail() {
        // Status 502 fails as a ResponseException that holds the response, even though the body
        // carries code 0. A body that is not JSON fails with the local parse-error string.
        val e = failureOf("""{"code":0}""", 502)
        assertTrue(e is ResponseException)
        assertEquals(502, (e as ResponseException).response.code)
        assertEquals(app.getString(R.string.http_data_explain_error), failureOf("not json").message)
    }
}
