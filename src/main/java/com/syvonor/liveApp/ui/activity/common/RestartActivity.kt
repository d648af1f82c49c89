package com.syvonor.liveApp.ui.activity.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.syvonor.liveApp.ui.activity.SplashActivity

/**
 * Started by the crash handler: tells the user and opens the app again from the splash page.
 */
class RestartActivity : Activity() {

    companion object {
        @JvmStatic
        fun restart(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restart(this)
        finish()
        Toast.makeText(applicationContext, "程序出错了，正在重新启动", Toast.LENGTH_SHORT).show()
    }
}
