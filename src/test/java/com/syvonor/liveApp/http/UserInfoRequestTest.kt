/*
 * Sends real requests through EasyHttp and HttpRequestBuilder to an ApiGatewayStandIn, whose
 * address reaches RequestServer through a system property. Each test primes an answer, starts a
 * request tied to a TestOwner and then pumps the main looper, because the request runs off the
 * main thread and its callbacks are posted back to it. The checks cover what the server received,
 * the parsed HttpData and the trimmed -1 message in the owner's failures. The last test checks
 * that a destroyed owner gets no success callback.
 */
package com.syvonor.liveApp.http

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.net.HttpGlobals
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.http.api.UserFollowApi
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.http.model.RequestHandler
import com.syvonor.liveApp.http.model.RequestServer
import com.syvonor.liveApp.standin.ApiGatewayStandIn
import app.live.request.HttpRequestBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The request stack as the screens use it, against the gateway stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserInfoRequestTest {

    private lateinit var standIn: ApiGatewayStandIn

    @Before
    fun setUp() {
        standIn = ApiGatewayStandIn().start()
        // Set before HttpGlobals.init so requests go to ApiGatewayStandIn's address. tearDown
        // clears it, so other tests fall back to the default gateway.
        System.setProperty(RequestServer.PROPERTY, standIn.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        HttpGlobals.init(app, RequestServer(), RequestHandler(app))
    }

    @After
    fun tearDown() {
        System.clearProperty(RequestServer.PROPERTY)
        standIn.close()
    }

    /**
     * Idles the main looper every 5 ms until the condition holds or 10 seconds pass, then asserts
     * the condition. Robolectric runs queued main-thread callbacks only when the looper is idled.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("no callback in time", done())
    }

    @Test
    fun userInfoIsFetchedAndParsed() {
        // Code 0 counts as success here, and the snake_case keys level_thumb and vip_level fill
        // levelThumb and vipLevel.
        standIn.answer("GET", "user/info", 0, "ok",
            mapOf("id" to 7, "nickname" to "Ann", "level_thumb" to "lv.png", "vip_level" to 3))
        val owner = TestOwner()
        var result: HttpData<UserInfoApi.Bean>? = null
        var ended = false
        EasyHttp.get(owner)
            .api(UserInfoApi())
            .request(object : HttpCallbackProxy<HttpData<UserInfoApi.Bean>>(owner) {
                override fun onHttpSuccess(data: HttpData<UserInfoApi.Bean>) {
                    result = data
                }

                // The wait ends on onHttpEnd instead of on success, so a failed call still ends
                // the wait instead of running into the timeout.
                override fun onHttpEnd(api: app.net.http.HttpApi) {
                    ended = true
                }
            })
        awaitMain { ended }

        val request = standIn.requests.single()
        assertEquals("GET", request.method)
        assertEquals("user/info", request.path)
        val data = result!!
        assertTrue(data.isSuccess)
        assertEquals("ok", data.msg)
        assertEquals(7, data.data!!.id)
        assertEquals("Ann", data.data!!.nickname)
        assertEquals("lv.png", data.data!!.levelThumb)
        assertEquals(3, data.data!!.vipLevel)
        assertTrue(owner.failures.isEmpty())
    }

    @Test
    fun followIsPostedAsJsonAndServerMessageComesBackOnMinusOne() {
        // Code -1 with padded text: the callback must receive the message trimmed.
        standIn.answer("POST", "user/follow", -1, "  already following  ", null)
        val owner = TestOwner()
        var ended = false
        // Kind 1 on HttpRequestBuilder is POST, and UserFollowApi goes out as a JSON object
        // holding only target_id.
        HttpRequestBuilder(owner, 1)
            .setConfig(UserFollowApi().apply { target_id = 42 })
            .request(object : HttpCallbackProxy<HttpData<Any>>(owner) {
                override fun onHttpEnd(api: app.net.http.HttpApi) {
                    ended = true
                }
            })
        awaitMain { ended }

        val request = standIn.requests.single()
        assertEquals("POST", request.method)
        assertEquals("user/follow", request.path)
        assertTrue(request.header("Content-Type")!!.startsWith("application/json"))
        assertEquals("{\"target_id\":42}", request.body)
        assertEquals("already following", owner.failures.single().message)
    }

    @Test
    fun noCallbackReachesADestroyedOwner() {
        standIn.answer("GET", "user/info", 0, "ok", mapOf("id" to 1))
        val owner = TestOwner()
        var called = false
        EasyHttp.get(owner).api(UserInfoApi())
            .request(object : HttpCallbackProxy<HttpData<UserInfoApi.Bean>>(owner) {
                override fun onHttpSuccess(data: HttpData<UserInfoApi.Bean>) {
                    called = true
                }
            })
        // Destroyed right after the request starts, before the looper runs, so a success callback
        // could only reach a destroyed owner.
        owner.destroy()
        // There is no done flag to wait for here, so the looper is pumped for a fixed second to
        // give a late callback time to arrive.
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(!called)
    }
}
