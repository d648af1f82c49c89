/*
 * Handles uncaught exceptions for the whole process. It records the time of each crash and
 * launches RestartActivity unless the last crash was within five minutes. It then passes the error
 * to the prior default handler and kills the process.
 */
package app.ui

import android.content.Context
import android.os.Process
import android.text.format.DateUtils
import com.syvonor.liveApp.app.AppApplication
import com.syvonor.liveApp.ui.activity.common.RestartActivity
import app.permission.PermissionHelper.Companion.createIntent
import kotlin.system.exitProcess

class CrashHandler(val app: AppApplication) : Thread.UncaughtExceptionHandler {

  val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

  init {
    // Construction fails when a CrashHandler is already the default handler, so one instance never
    // chains to another.
    if (defaultHandler != null && CrashHandler::class.java.name == defaultHandler.javaClass.name) {
      throw IllegalStateException("CrashHandler has already been registered")
    }
  }

  override fun uncaughtException(thread: Thread, throwable: Throwable) {
    val context: Context = app
    val sp = context.getSharedPreferences("crash_config", Context.MODE_PRIVATE)
    val time = System.currentTimeMillis()
    val crashTime = sp.getLong("key_crash_time", 0)
    // commit() writes synchronously, so the new time is stored before the process is killed below.
    sp.edit().putLong("key_crash_time", time).commit()

    // Offer a restart only if the previous crash was more than five minutes ago
    if (time - crashTime > 5 * DateUtils.MINUTE_IN_MILLIS) {
      context.startActivity(createIntent(context, RestartActivity::class.java))
    }

    if (defaultHandler != null && !defaultHandler.javaClass.name.startsWith("com.android.internal.os")) {
      defaultHandler.uncaughtException(thread, throwable)
    }
    Process.killProcess(Process.myPid())
    exitProcess(10)
  }
}
