package com.syvonor.liveApp

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvonor.liveApp.http.model.RequestServer
import com.syvonor.liveApp.manager.AuthStore
import com.syvonor.liveApp.standin.ApiGatewayStandIn
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the job tests share: the API stand-in on this machine (RequestServer.PROPERTY points the app
 * at it), a user who agreed to the privacy terms and signed in, the main looper run until something
 * shows, and the texts a window shows.
 */
abstract class JobTest {

    protected lateinit var server: ApiGatewayStandIn

    protected val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ApiGatewayStandIn().start()
        System.setProperty(RequestServer.PROPERTY, server.baseUrl)
        System.setProperty(RequestServer.UPLOAD_PROPERTY, server.uploadHost)
    }

    @After
    fun stopServer() {
        System.clearProperty(RequestServer.PROPERTY)
        System.clearProperty(RequestServer.UPLOAD_PROPERTY)
        server.close()
    }

    protected fun agreePrivacy() = app.getSharedPreferences("agree_privacy_config", Context.MODE_PRIVATE)
        .edit().putBoolean("key_agree_privacy_result", true).commit()

    /** Agrees to the privacy terms and stores a sign-in, as a user who has logged in before. */
    protected fun signIn(token: String = "token-1") {
        agreePrivacy()
        AuthStore.saveLogin(token, null)
    }

    /** Runs the main looper (and its delayed posts) until [done] or 30 s of wall time. */
    protected fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** The requests the stand-in got, as "METHOD path" (path relative to the base URL). */
    protected fun sent(): List<String> = server.requests.map { "${it.method} ${it.path}" }

    /** The texts that [view] and its children show. */
    protected fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
