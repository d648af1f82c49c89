/*
 * Shows a caught Throwable full-screen. start packs the throwable into an intent that clears the
 * task. initData reads it back and fills the title with its class name, the message with its
 * printed stack trace, and the drawer with device details. The trace is kept in stackTrace so the
 * share button can send it as plain text. The restart button hands off to RestartActivity and then
 * finishes this screen.
 */
package com.syvonor.liveApp.ui.activity.common

import android.app.Application
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Shows a crash: the stack trace, device details in a side drawer, share and restart.
 */
class CrashActivity : AppActivity() {

    companion object {
        private const val INTENT_KEY_IN_THROWABLE = "throwable"

        @JvmStatic
        fun start(application: Application, throwable: Throwable?) {
            // A null throwable starts nothing, so this path never opens an empty crash screen.
            if (throwable == null) return
            val intent = Intent(application, CrashActivity::class.java)
            // Throwable is Serializable, so the exception and its causes travel in the extra;
            // initData reads them back under the same key.
            intent.putExtra(INTENT_KEY_IN_THROWABLE, throwable)
            // NEW_TASK is required because an Application context has no task of its own.
            // CLEAR_TASK drops the crashed task's activities, so this screen is the only one left.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            application.startActivity(intent)
        }
    }

    private val drawerLayout: DrawerLayout? get() = findViewById(R.id.dl_crash_drawer)
    private val titleView: TextView? get() = findViewById(R.id.tv_crash_title)
    private val messageView: TextView? get() = findViewById(R.id.tv_crash_message)
    private val infoView: TextView? get() = findViewById(R.id.tv_crash_info)
    private val infoButton: View? get() = findViewById(R.id.iv_crash_info)
    private val shareButton: View? get() = findViewById(R.id.iv_crash_share)
    private val restartButton: View? get() = findViewById(R.id.iv_crash_restart)

    /**
     * initData fills this; if the extra is missing it stays empty, and the share button then sends
     * an empty text.
     */
    private var stackTrace: String = ""

    override fun getLayoutId(): Int = R.layout.crash_activity

    override fun initView() {
        setOnClickListener(infoButton, shareButton, restartButton)
    }

    override fun initData() {
        @Suppress("DEPRECATION")
        val throwable = intent.getSerializableExtra(INTENT_KEY_IN_THROWABLE) as? Throwable ?: return
        titleView?.text = throwable.javaClass.simpleName
        val writer = StringWriter()
        // printStackTrace writes the trace, with its Caused by chain, into the StringWriter, which
        // becomes both the message text and the shared text.
        throwable.printStackTrace(PrintWriter(writer))
        stackTrace = writer.toString()
        messageView?.text = stackTrace
        infoView?.text = buildString {
            append("设备品牌：").append(Build.BRAND).append('\n')
            append("设备型号：").append(Build.MODEL).append('\n')
            append("安卓版本：").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n")
            append("CPU 架构：").append(Build.SUPPORTED_ABIS.joinToString())
        }
    }

    override fun onClick(view: View) {
        when (view) {
            infoButton -> drawerLayout?.openDrawer(Gravity.START)
            shareButton -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, stackTrace)
                startActivity(Intent.createChooser(intent, "分享到"))
            }
            restartButton -> {
                // RestartActivity.restart starts the splash page in a cleared new task; finish
                // then closes this screen as well.
                RestartActivity.restart(this)
                finish()
            }
        }
    }
}
