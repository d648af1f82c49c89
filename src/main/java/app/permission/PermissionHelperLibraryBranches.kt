/*
 * Holds one suspending helper that waits on a reactive source. It calls a() on each entry of
 * g_2.a, keeps the last result, and subscribes an a_2 built from the continuation and the given
 * e_2 to it. The coroutine stays suspended until something resumes that continuation, or until it
 * is cancelled.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat

import app.camera.compat.PermissionMatcher
import app.request.FontRequest
import app.ui.action.ToastUtils
import app.util3.DeviceHelper

import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.DialogActivity
import com.syvonor.liveApp.ui.activity.account.LoginActivity
import com.syvonor.liveApp.ui.activity.common.CrashActivity
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.activity.square.AccountAuthHelper
import com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem
import com.syvonor.liveApp.ui.dialog.DeregisterConfirmDialog
import com.syvonor.liveApp.ui.dialog.common.InputDialog
import com.syvonor.liveApp.ui.dialog.common.MessageDialog

import interceptor.PermissionRationale
import permissions.PermissionItem
import permissions.PermissionResultListener
import streams.ReactivePublisher
import naming.PermissionStrings
import androidx.camera.core.CameraUnavailableException

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar

import kotlinx.coroutines.reactive.e_2
import kotlinx.coroutines.reactive.g_2
import kotlinx.coroutines.suspendCancellableCoroutine

// Functions of PermissionHelper that only library-internal code uses; they reach obfuscated internals
// of kotlinx-coroutines-reactive (its context-injector service list) and cannot compile against its
// public API (see README).
internal object PermissionHelperLibraryBranches {
        /**
         * For Java callers, this is a static method with an extra Continuation parameter.
         */
        @JvmStatic
        suspend fun awaitPublisher(publisher: e_2) : Any? = suspendCancellableCoroutine { continuation ->
            val sources = g_2.a
            // With an empty list this stays null, and the !! below throws NullPointerException.
            var reactivePublisher: ReactivePublisher? = null
            for (source in sources) {
                // Each pass overwrites the previous value, so a() runs on every entry but only the
                // last entry's result is used.
                reactivePublisher = source.a()
            }
            // Subscribing is the only step here, so any result or error has to come back through
            // the continuation given to a_2.
            reactivePublisher!!.subscribe(kotlinx.coroutines.reactive.a_2(continuation, publisher))
        }
}
