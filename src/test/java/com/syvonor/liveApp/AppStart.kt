package com.syvonor.liveApp

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.syvonor.liveApp.http.model.RequestServer
import com.syvonor.liveApp.standin.ApiGatewayStandIn
import com.syvonor.liveApp.ui.activity.SplashActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android would, with Robolectric as the host: the manifest's Application, then
 * the MAIN/LAUNCHER activity with the launcher's intent; the main looper runs, and each window on
 * screen is written as a PNG (target/start/window-N.png) with the texts it shows printed.
 * The API gateway stand-in runs on this machine; -Dliveapp.standin.data=DIR gives it its answers
 * (DIR/GET/user/info.json, DIR/POST/auth/login.json, ...: each a {code, msg, data} envelope).
 * RequestServer.PROPERTY points the app at it, and RequestServer.UPLOAD_PROPERTY (liveapp.upload.host)
 * points the Qiniu uploader at its upload host.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    companion object {
        private lateinit var server: ApiGatewayStandIn

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiGatewayStandIn().start()
            System.getProperty("liveapp.standin.data")?.let { server.answerFrom(File(it)) }
            System.setProperty(RequestServer.PROPERTY, server.baseUrl)
            System.setProperty(RequestServer.UPLOAD_PROPERTY, server.uploadHost)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val component = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        launch.setClassName(component.packageName, component.name)
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(System.getProperty("liveapp.start.seconds", "3").toLong()))
        val out = File(System.getProperty("liveapp.start.dir", "target/start")).apply { mkdirs() }
        WindowManagerGlobal.getInstance().getWindowViews().filter { it.isShown }.forEachIndexed { i, root ->
            val png = File(out, "window-$i.png")
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("window $i (${root.context.javaClass.simpleName}) -> $png")
            texts(root).forEach { println("  $it") }
        }
        server.requests.forEach { println("server got: ${it.method} ${it.path} ${it.body}") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
