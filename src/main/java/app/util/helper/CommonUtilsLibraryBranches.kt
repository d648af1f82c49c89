/*
 * Builds a session string that is kept in shared preferences, finds a local IPv4 address, gates
 * work behind an optional process check and adds source locations to debug log messages.
 * getSession and refreshTimestamp share state through SPUtil preference keys: cl_jm_a4 holds the
 * finished session, cl_jm_a3 holds its first field, cl_jm_a1 is an optional seed and cl_jm_a2
 * holds an id-plus-time value. Because getSession reads cl_jm_a4 first, the session built by the
 * first successful call is returned by every later call. The log override walks the current call
 * stack to find the first frame that is not part of the logging machinery, then passes the message
 * on with that frame's file and line.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.util.helper

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import codec.Base64Util
import com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity
import com.hjq.base.BaseActivity
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.CheckNet
import com.syvonor.liveApp.app.AppApplication
import com.syvonor.liveApp.ui.activity.YouthModeForgotPasswordActivity
import com.syvonor.liveApp.ui.activity.account.PhoneResetActivity
import com.syvonor.liveApp.ui.activity.account.WithdrawActivity
import com.syvonor.liveApp.ui.activity.common.VideoSelectActivity
import com.syvonor.liveApp.ui.dialog.UpdateDialog
import com.syvonor.liveApp.ui.dialog.common.AddressDialog
import com.syvonor.liveApp.ui.dialog.common.TimeDialog
import com.syvonor.liveApp.ui.fragment.home.HomeMineFragment
import androidx.core.content.ContextCompat
import config.AuthGlobals
import app.camera.compat.CompatHelper
import org.greenrobot.eventbus.Logger
import identity.IdGenerator
import interceptor.LogSink
import joinpoint.InterceptCall
import activitystack.ActivityManager
import app.permission.PermissionHelper
import toast.LogRecord
import app.ui.action.ToastUtils
import touch.TouchTarget

import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.net.Inet4Address
import java.net.NetworkInterface
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.ShortBufferException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.math.sqrt
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

// Functions of CommonUtils that only library-internal code uses; they reach obfuscated internals of
// the Shanyan one-key login SDK, the Toaster logger and an unnamed touch helper (none served) and cannot compile
// against a public API (see README).
internal class CommonUtilsLibraryBranches {

    companion object {
        /**
         * 获取Ip地址
         */
        @JvmStatic
        fun getLocalIpAddress(): String {
            try {
                if (AuthGlobals.ipEnabled) {
                    var ip = ""
                    for (en in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        for (enumIpAddress in Collections.list(en.inetAddresses)) {
                            if (!enumIpAddress.isLoopbackAddress && enumIpAddress is Inet4Address) {
                                ip = enumIpAddress.hostAddress
                            }
                        }
                    }
                    return ip
                }
            } catch (ex: Exception) {
                // ignore
            }
            // Reached both when ipEnabled is false and when enumerating the interfaces throws.
            return ""
        }

        @JvmStatic
        @Synchronized
        fun isAllowedProcess(processName: Int, applicationContext: Context): Boolean {
            // Only ProcessChecker.check can produce false. A disabled check returns true, and so
            // does a check that throws, after the error is logged. processName appears only in
            // that error log.
            try {
                return if (AuthGlobals.processCheckEnabled) {
                    ProcessChecker.check(applicationContext)
                } else {
                    true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                PermissionHelper.error("ExceptionShanYanTask", "checkProcess Exception", e, "processName", processName)
            }
            return true
        }

        /**
         * 获取Session
         */
        @JvmStatic
        fun getSession(context: Context): String? {
            try {
                // A stored session short-circuits everything below, so no new id or timestamp is
                // generated once cl_jm_a4 is set.
                val value = SPUtil.get(context, "cl_jm_a4", "")
                if (!StringUtil.isEmpty(value)) {
                    return value
                }
                val functionType =
                    SPUtil.get(context, "cl_jm_a1", "-1")
                // cl_jm_a1 defaults to "-1", so both an empty value and "-1" mean no seed, and
                // control falls through to the generated-id branch.
                if (!StringUtil.isEmpty(functionType) && "-1" != functionType) {
                    val md5Target = StringUtil.md5(functionType)
                    val packageName = CompatHelper.getPackageName()
                    val token = CompatHelper.getToken()
                    // The session has four '|'-separated fields: the MD5 of the seed, the package
                    // name, the token and the suffix. Only the first field is also saved
                    // separately, under cl_jm_a3.
                    val session = md5Target + "|" + packageName +
                            "|" + token + "|" + CompatHelper.getSessionSuffix()
                    SPUtil.put(
                        context,
                        "cl_jm_a4", session
                    )
                    SPUtil.put(
                        context,
                        "cl_jm_a3",
                        md5Target
                    )
                    return session
                }
                val id = IdGenerator.generate()
                val currentTimeMillis = System.currentTimeMillis()
                // Without a seed, the first field is the generated id followed directly by the
                // current milliseconds, e.g. id "abc" at 1234 ms gives "abc1234". That same value
                // goes into cl_jm_a3.
                val timeTarget = id + currentTimeMillis
                val packageName = CompatHelper.getPackageName()
                val token = CompatHelper.getToken()
                val session = id + currentTimeMillis + "|" + packageName + "|" + token + "|" + CompatHelper.getSessionSuffix()
                SPUtil.put(
                    context,
                    "cl_jm_a4", session
                )
                SPUtil.put(
                    context,
                    "cl_jm_a3",
                    timeTarget
                )
                return session

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Any exception yields "" rather than null, so callers see an empty session on
            // failure.
            return ""
        }

        /**
         * 刷新时间戳
         */
        @JvmStatic
        fun refreshTimestamp(context: Context) {
                // The value is written only when cl_jm_a2 is empty. An existing timestamp is never
                // replaced, so repeated calls keep the first one.
                val strTime = SPUtil.get(context,"cl_jm_a2","")
                if (StringUtil.isEmpty(strTime)) {
                    SPUtil.put(
                        context,
                        "cl_jm_a2",
                        IdGenerator.generate() + System.currentTimeMillis()
                    )
                }
        }

    }

    override fun log(record: LogRecord) {
        val message = record.message
        // Outside debug mode the record is dropped and nothing is logged.
        if (isDebug) {
            val trace = Throwable().stackTrace
            // Frames are scanned from the innermost call outward. The first frame that has a
            // positive line number, whose class loads, and which is not a LogSink, ToastUtils, an
            // interface or an abstract class is taken as the caller.
            for (element in trace) {
                // 只处理带行号的栈帧
                if (element.lineNumber > 0) {
                    val className = element.className
                    var clazz: Class<*>? = null

                    try {
                        // A class that cannot be loaded leaves clazz null, and that frame is
                        // skipped by the next check.
                        clazz = Class.forName(className)
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    }

                    if (clazz == null) continue
                    val classImpl = LogSink::class.java
                    if (classImpl.isAssignableFrom(clazz)
                        || ToastUtils::class.java == clazz
                        || clazz.isInterface
                        || Modifier.isAbstract(clazz.modifiers)
                    ) continue

                    var msg = message.toString()
                    msg = ("(${element.fileName}:${element.lineNumber}) $msg")
                    log(msg)
                    return
                }
            }
        }
    }

    fun onTouchDown(`object`: TouchTarget, x: Float, y: Float) {
        throw NullPointerException()
    }

}
