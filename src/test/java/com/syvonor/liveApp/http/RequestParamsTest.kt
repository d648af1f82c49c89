/*
 * Builds requests through HttpRequestImpl and HttpRequestBuilder and inspects the resulting OkHttp
 * Request. The tests pin how an API object's fields become query parameters, form or JSON bodies,
 * headers and multipart parts. SampleApi carries one field for each rule: renamed, ignored,
 * transient, null, header and list. The second constructor argument picks the method: 1 gives GET
 * on HttpRequestImpl but POST on HttpRequestBuilder, and 0 gives DELETE on both.
 */
package com.syvonor.liveApp.http

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.live.request.BaseRequest
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.net.HttpGlobals
import app.net.annotation.IgnoreParam
import app.net.annotation.MapParam
import app.net.annotation.ParamName
import app.net.http.HttpApi
import app.net.http.IRequestHandler
import com.syvonor.liveApp.http.api.UpdateImageApi
import com.syvonor.liveApp.http.api.user.UserFeedbackApi
import com.syvonor.liveApp.http.model.RequestServer
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Type

/** How BaseRequest turns an API object's fields into a request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestParamsTest {

    /** An API with every kind of field the rules treat differently. */
    class SampleApi : HttpApi {
        override fun getPath() = "sample/list"
        @ParamName("page_no") private var page = 2
        @com.google.gson.annotations.SerializedName("page_size") private var pageSize = 20
        @IgnoreParam private var secret = "s"
        @Transient private var cached = "c"
        /**
         * Null, so it appears in neither the query nor the body.
         */
        private var empty: String? = null
        /**
         * Sent as a header named after the field instead of as a parameter.
         */
        @MapParam private var connection = "keep-alive"
        /**
         * A list becomes one repeated key per element, giving tags=a&tags=b.
         */
        private var tags = listOf("a", "b")

        companion object {
            // A const val is a static field of SampleApi, and the expected URL shows that no LIMIT
            // parameter is sent.
            const val LIMIT = 5
        }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Only requests are built here; nothing is sent, so no response handler is reached.
        HttpGlobals.init(app, RequestServer(), object : IRequestHandler {
            override fun requestSuccess(httpRequest: BaseRequest, response: Response, type: Type) = error("not sent")
            override fun requestFail(httpRequest: BaseRequest, e: Throwable) = e
            override fun downloadFail(httpRequest: BaseRequest, e: Throwable) = e
        })
    }

    /**
     * Copies the body into an okio Buffer to read it as UTF-8 text; it throws on a request without
     * a body.
     */
    private fun Request.bodyText() = Buffer().also { body!!.writeTo(it) }.readUtf8()

    @Test
    fun getPutsRenamedFieldsInTheQueryAndLeavesIgnoredOnesOut() {
        val request = HttpRequestImpl(null, 1).api(SampleApi()).execute().request()
        assertEquals("GET", request.method)
        // The gateway address and the /api/v1/ prefix come from the default RequestServer, and
        // getPath is appended after them.
        assertEquals("https://api-gateway.example/api/v1/sample/list?page_no=2&page_size=20&tags=a&tags=b",
            request.url.toString())
        assertEquals("keep-alive", request.header("connection"))
        assertNull(request.body)
    }

    @Test
    fun kindZeroIsDelete() {
        assertEquals("DELETE", HttpRequestImpl(null, 0).api(SampleApi()).execute().request().method)
        assertEquals("DELETE", HttpRequestBuilder(null, 0).api(SampleApi()).execute().request().method)
    }

    @Test
    fun postWithoutAnEncodingSendsTheServerDefaultForm() {
        val request = HttpRequestBuilder(null, 1).api(SampleApi()).execute().request()
        assertEquals("POST", request.method)
        assertEquals("application/x-www-form-urlencoded", request.body!!.contentType().toString())
        // With no encoding chosen on the API, the body is a URL-encoded form holding the same
        // pairs as the GET query.
        assertEquals("page_no=2&page_size=20&tags=a&tags=b", request.bodyText())
    }

    @Test
    fun jsonEncodingSendsOneObjectWithRenamedKeys() {
        val api = UserFeedbackApi().apply {
            setContent("slow")
            setContactName("Ann")
            setImages(listOf("a.png"))
        }
        val request = HttpRequestBuilder(null, 1).api(api).execute().request()
        assertEquals("https://api-gateway.example/api/v1/user/feedback", request.url.toString())
        assertTrue(request.body!!.contentType().toString().startsWith("application/json"))
        // Keys follow the API's renames, such as contact_name. The phone field is sent as an empty
        // string although the test never sets it.
        assertEquals("""{"images":["a.png"],"content":"slow","contact_name":"Ann","phone":""}""", request.bodyText())
    }

    @Test
    fun aFileFieldMakesTheFormMultipart() {
        val file = File.createTempFile("avatar", ".png").apply { writeText("png") }
        val api = UpdateImageApi()
        // The private image field is set by reflection. A File value turns the body into multipart
        // with one part named after the file.
        UpdateImageApi::class.java.getDeclaredField("image").apply { isAccessible = true }.set(api, file)
        val body = HttpRequestBuilder(null, 1).api(api).execute().request().body as MultipartBody
        assertEquals(1, body.size)
        assertTrue(body.part(0).headers!!["Content-Disposition"]!!.contains("filename=\"${file.name}\""))
    }
}
