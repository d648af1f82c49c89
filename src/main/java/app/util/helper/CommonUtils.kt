/*
 * Collects static helpers and a small instance that serves as an EventBus logger and an aspect
 * dispatcher. The companion holds reflection helpers for KClass and Class, coroutine start helpers
 * built on stdlib continuation types, log level mapping, math helpers and password-based AES-CBC
 * encryption. encryptToHex goes through buildKeySpec and aesEncrypt to produce hex text of salt
 * plus ciphertext. decryptFromHex reverses this, and aesDecrypt derives the key again from the
 * salt carried in the data. On the instance side, the log overrides feed EventBus output to
 * Android Log, dispatchClick routes by dispatchId, and postInterceptCall gates a join point on
 * connectivity.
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

import android.util.Base64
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
import app.camera.compat.CompatHelper
import org.greenrobot.eventbus.Logger
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import activitystack.ActivityManager
import app.permission.PermissionHelper
import app.ui.action.ToastUtils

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

/**
 * dispatchId is fixed at construction and is the only thing that decides which branch
 * dispatchClick takes.
 */
class CommonUtils(@JvmField val dispatchId: Int) : Logger {

    companion object {
        @JvmField
        var enabled: Boolean = false

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var instance: CommonUtils? = null

        @JvmField
        var cachedMethod: Method? = null

        /**
         * 标志位转换成字符串
         */
        @JvmStatic
        fun flagsToString(validFlags: Int): String {
            // Bits are tested in the order 4, 1, 2, so the text always lists IMAGE_CAPTURE before
            // PREVIEW before VIDEO_CAPTURE; for example 5 gives "IMAGE_CAPTURE|PREVIEW", and other
            // bits are ignored.
            val list = mutableListOf<String>()
            if(validFlags and 4 != 0){
                list.add("IMAGE_CAPTURE");
            }
            if(validFlags and 1 != 0){
                list.add("PREVIEW");
            }
            if(validFlags and 2 != 0){
                list.add("VIDEO_CAPTURE");
            }
            // Joins with "|" only between names, so there is no trailing separator, and 0 or any
            // value without the three bits yields "".
            val builder = StringBuilder()
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                while (true) {
                    builder.append(iterator.next())
                    if (!iterator.hasNext()) {
                        break
                    }
                    builder.append("|")
                }
            }
            return builder.toString()
        }

        /**
         * 获得对应的Class
         */
        @JvmStatic
        fun KClass<*>.jClass(): Class<*> {
            // The cast throws ClassCastException for any KClass implementation that is not a
            // ClassBasedDeclarationContainer.
            return (this as ClassBasedDeclarationContainer).jClass
        }

        /**
         * 获得包装类型的Class
         */
        @JvmStatic
        fun KClass<*>.javaObjectType(): Class<*> {
            val jClass = (this as ClassBasedDeclarationContainer).jClass
            // Only primitive classes are boxed; for example Int::class, whose jClass is int, comes
            // back as java.lang.Integer, while a non-primitive class such as String is returned
            // unchanged.
            if (jClass.isPrimitive) {
                return when (jClass.name) {
                    "boolean" -> Boolean::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "int" -> Int::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    "void" -> Void::class.javaObjectType
                    else -> jClass
                }
            }
            return jClass
        }

        /**
         * 获得原始类型
         */
        @JvmStatic
        fun KClass<*>.primitiveType(): Class<*>? {
            val jClass = (this as ClassBasedDeclarationContainer).jClass
            if (jClass.isPrimitive) {
                return jClass
            }
            // This is the reverse of javaObjectType: java.lang.Integer maps to int, an existing
            // primitive is returned as is, and any non-wrapper class gives null.
            return when (jClass.name) {
                "java.lang.Boolean" -> Boolean::class.java
                "java.lang.Character" -> Char::class.java
                "java.lang.Byte" -> Byte::class.java
                "java.lang.Short" -> Short::class.java
                "java.lang.Integer" -> Int::class.java
                "java.lang.Float" -> Float::class.java
                "java.lang.Long" -> Long::class.java
                "java.lang.Double" -> Double::class.java
                "java.lang.Void" -> Void.TYPE
                else -> null
            }
        }

        /**
         * 类转KClass
         */
        @JvmStatic
        operator fun Class<*>.invoke(): KClass<*> = Reflection.getOrCreateKotlinClass(this)

        /**
         * 获取拦截后的Continuation
         */
        @JvmStatic
        fun <T> Continuation<T>.intercepted(): Continuation<T> =
            ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>

        /**
         * 日志优先级转换
         */
        @JvmStatic
        fun Level.androidLogPriority(): Int {
            // The thresholds follow the standard java.util.logging values: FINER (400) becomes
            // VERBOSE, FINE (500) and CONFIG (700) become DEBUG, INFO (800) becomes INFO, WARNING
            // (900) becomes WARN, and SEVERE (1000) or higher stays ERROR.
            val value = intValue()
            var priority = Log.ERROR
            when {
                value < 500 -> priority = Log.VERBOSE
                value < 800 -> priority = Log.DEBUG
                value < 900 -> priority = Log.INFO
                value < 1000 -> priority = Log.WARN
            }
            return priority
        }

        /**
         * 由相邻两个字符组成数值
         */
        @JvmStatic
        fun charAt2(idx: Int, text: String): Int {
            // Shifting the first code by 7 packs two characters into one number; for example "AB"
            // at 0 gives 65*128+66 = 8386. idx+1 must be inside the string or indexing throws.
            return (text[idx].code shl 7) + text[idx + 1].code
        }

        /**
         * 取整操作
         */
        @JvmStatic
        fun Float.roundToInt(): Int = (this + if (this < 0.0f) -0.5f else 0.5f).toInt()

        /**
         * 数组相加
         */
        @JvmStatic
        val IntArray.sum: Int
            get() {
                // Starts at 0, so an empty array sums to 0; large totals wrap around because Int
                // addition is unchecked.
                var sum = 0
                forEach { element -> sum += element }
                return sum
            }

        /**
         * 以包装后的Continuation启动挂起函数
         */
        @JvmStatic
        fun <R, T> (suspend R.() -> T).invokeSuspendWith(receiver: R, completion: Continuation<T>): Any? {
            // The block is started directly without interception; its return is either its value
            // or the suspension marker, in which case completion is resumed later through the
            // wrapper.
            val context = completion.context
            // An empty context needs the restricted continuation type, and any other context is
            // carried by ContinuationImpl so interception can see it.
            val wrapped: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
                object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
                    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
                }
            } else {
                object : ContinuationImpl(completion as Continuation<Any?>, context) {
                    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
                }
            }
            // The cast relies on a suspend lambda with receiver being callable as a two-argument
            // function that takes the receiver and a continuation.
            return (this as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, wrapped)
        }



        /**
         * 字符串加密
         * @param password 加密密码
         * @param data 需要加密的字符串
         * @return 加密结果
         */
        @JvmStatic
        fun encryptToHex(password: String, data: String): String? {
            val secretText = data
            return try {
                val pbeKeySpec = buildKeySpec(password)
                // buildKeySpec supplies a fresh random 16-byte salt on each call, so encrypting
                // the same text twice gives different output; the IV is the fixed value from
                // getDefaultSalt.
                val encryptDatas = aesEncrypt(pbeKeySpec, secretText.toByteArray(), getDefaultSalt())
                if (null == encryptDatas) {
                    return ""
                }
                val hexString = StringBuffer(encryptDatas.size * 2)
                for (encryptData in encryptDatas) {
                    // The byte is sign-extended, and the masks keep only its two nibbles; for
                    // example byte -1 gives i = -1, and both nibbles are 15, so it is written as
                    // "FF".
                    val i = encryptData.toInt()
                    hexString.append("0123456789ABCDEF"[i shr 4 and 0x0f])
                    hexString.append("0123456789ABCDEF"[i and 0x0f])
                }
                // The hex text encodes the 16 salt bytes followed by the ciphertext, which is the
                // layout decryptFromHex expects.
                hexString.toString()
            } catch (e: Exception) {
                // Any failure in key building or encryption yields null rather than the empty
                // string returned above.
                null
            }
        }

        /**
         * 打开新的Web页面
         */
        @JvmStatic
        fun startProtocolActivity(context: Context, url: String, title: String) {
            try {
                val intent = Intent(context, CTCCPrivacyProtocolActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", title)
                // NEW_TASK lets this start from a non-Activity context such as the application;
                // launch failures are only printed.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }catch (e : Exception){
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun checkPermissions(context: Context,permStrArr: Array<String?>) {
            try {
                // Only logs each permission as granted or lacking; nothing is returned, and an
                // exception stops the loop and is logged.
                for (permStr in permStrArr) {
                    val isPermissonPass = hasPermission(context,permStr)
                    if (isPermissonPass) {
                        PermissionHelper.info("CheckPermissionShanYanTask", "getPermission success:", permStr)
                    } else {
                        PermissionHelper.info("CheckPermissionShanYanTask", "getPermission lacks:", permStr)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                PermissionHelper.error("ExceptionShanYanTask", "getPermission Exception_e:",e)
            }
        }

        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            // On the main thread the runnable runs synchronously before this returns; from any
            // other thread it is posted and runs later, and a new Handler is created for each
            // call.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run()
            } else {
                val handler = Handler(Looper.getMainLooper())
                handler.post(runnable)
            }
        }


        @JvmStatic
        fun hasPermission(context: Context, perm: String?): Boolean {
            // Checks the grant for this app's own package through PackageManager.
            return context.packageManager
                .checkPermission(
                    perm, context.packageName
                ) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class,
            ShortBufferException::class
        )
        fun aesEncrypt(keySpec: PBEKeySpec, data: ByteArray, ivParamsBytes: ByteArray?): ByteArray{
            // The key is derived with PBKDF2-HMAC-SHA1, using the iteration count and key length
            // set in keySpec (10 and 128 bits when built by buildKeySpec).
            val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val secret = keyFactory.generateSecret(keySpec)
            val secretKey = SecretKeySpec(secret.encoded, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // The IV must suit AES-CBC; a wrong length makes init throw
            // InvalidAlgorithmParameterException.
            val ivParams = IvParameterSpec(ivParamsBytes)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParams)
            val saltBytes = keySpec.salt
            // The buffer holds the salt followed by the padded ciphertext; for example 20 data
            // bytes pad to 32, giving 16+32 = 48 bytes in total.
            val res = ByteBuffer.allocate(saltBytes.size + cipher.getOutputSize(data.size))
            res.put(saltBytes)
            // put advanced the buffer position past the salt, so doFinal writes the ciphertext
            // right after it.
            cipher.doFinal(ByteBuffer.wrap(data),res)
            return res.array()
        }

        @JvmStatic
        fun buildSecretKeyText(): String {
            var text = String()
            var i = 0
            // Takes the characters at positions 0, 4, 8 … 56 of the literal, 15 characters in all.
            while (i < 58) {
                text = StringBuilder(text)
                    .append("idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#"[i])
                    .toString()
                i += 4
            }
            return text
        }

        /**
         * 原子操作 Long 相加
         */
        @JvmStatic
        fun AtomicLong.addSaturated(value: Long) {
            // This compare-and-set loop retries whenever another thread changed the value between
            // get and compareAndSet.
            while (true) {
                val current = get()
                // Once saturated, the value is never changed again.
                if (current == Long.MAX_VALUE) return
                var new = current + value
                // With non-negative operands, a sum that wraps negative is clamped; for example
                // MAX_VALUE-1 plus 5 becomes MAX_VALUE.
                if (new < 0L) { // overflow, saturate
                    new = Long.MAX_VALUE
                }
                if (compareAndSet(current, new)) return
            }
        }



        /**
         * 解码
         * @param secretData 需要解密的数据
         * @return 解密结果
         */
        @JvmStatic
        fun decryptFromHex(pwd: String, secretData: String?): String? {
            return try {
                // Only the password from this spec is used; aesDecrypt replaces its random salt
                // with the one stored in the data.
                val pbeKeySpec = buildKeySpec(pwd)
                // A null input throws here and ends as null; an odd length silently drops the last
                // character.
                val length = secretData!!.length / 2
                val secretDataBytes = ByteArray(length)
                for (i in 0 until length) {
                    val index = i * 2
                    // Each pair of hex digits becomes one byte, for example "FF" becomes 255 and
                    // then byte -1; a non-hex pair throws and the method returns null.
                    secretDataBytes[i] = Integer.valueOf(secretData.substring(index, index + 2), 16).toByte()
                }
                // The IV must be the same default that encryptToHex used, or the first block
                // decrypts wrong.
                val decryptDatas = aesDecrypt(pbeKeySpec, secretDataBytes, getDefaultSalt())
                    ?: throw Exception()
                val result = String(decryptDatas)
                val chars = result.toByteArray()
                // Any byte from 0 to 31 or equal to 127 makes the whole result null, so output
                // with control characters counts as a failed decryption; negative bytes from
                // multi-byte characters pass.
                for (c in chars) {
                    if (c < 32 && c >= 0) {
                        return null
                    } else if (c >= 127) {
                        return null
                    }
                }
                result
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        @Throws(
            UnsupportedEncodingException::class, ClassNotFoundException::class,
            IllegalAccessException::class, InstantiationException::class,
            NoSuchMethodException::class, InvocationTargetException::class
        )
        fun buildKeySpec(password: String): PBEKeySpec {
            // The class named by the Base64 literal is created reflectively, and its
            // nextBytes(byte[]) method fills the salt; the exceptions declared above come from
            // these reflective steps.
            val loadedClass = Class.forName(String(Base64.decode("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=", Base64.DEFAULT)))
            val loadedInstance = loadedClass.newInstance()
            val salt = ByteArray(16)
            val nextMethod = loadedClass.getMethod("nextBytes", salt.javaClass)
            nextMethod.isAccessible = true
            nextMethod.invoke(loadedInstance, salt)
            // The iteration count 10 and key length 128 must match those aesDecrypt uses when it
            // derives the key again, or decryption fails.
            return PBEKeySpec(password.toCharArray(), salt, 10, 128)
        }

        @JvmStatic
        fun getDefaultSalt(): ByteArray? {
            return try {
                val sb = StringBuilder()
                var i = 0
                // Takes every second character of the literal, 24 characters at positions 0 to 46,
                // and Base64-decodes them; the result is the IV for both encryption and
                // decryption.
                while (i < 48) {
                    sb.append("AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0"[i])
                    i += 2
                }
                Base64.decode(sb.toString(), Base64.DEFAULT)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Decoding errors are printed and give null, which then reaches IvParameterSpec in
                // the callers.
                null
            }
        }

        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun aesDecrypt(
            keySpec: PBEKeySpec,
            encryptData: ByteArray,
            ivParamsBytes: ByteArray?
        ): ByteArray? {
            // Input must carry a 16-byte salt plus at least one byte of ciphertext; 16 bytes or
            // fewer returns null instead of throwing.
            if (encryptData.size <= 16) {
                return null
            }
            // The first 16 bytes are the salt that aesEncrypt wrote; for a 48-byte input, bytes
            // 0–15 are salt and 16–47 are ciphertext.
            val saltBytes = Arrays.copyOf(encryptData, 16)
            val newKeySpec = PBEKeySpec(
                keySpec.password,
                saltBytes,
                10,
                128
            )
            val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val secret = keyFactory.generateSecret(newKeySpec)
            val secretKey = SecretKeySpec(secret.encoded, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val ivParams = IvParameterSpec(ivParamsBytes)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParams)
            // Decrypts only the bytes after the salt; a wrong password or IV usually surfaces as
            // BadPaddingException.
            return cipher.doFinal(encryptData, 16, encryptData.size - 16)
        }



        /**
         * 时间单位换算
         */
        @JvmStatic
        fun convertTime(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // TimeUnit.convert truncates toward zero and saturates at Long limits; for example
            // 1500 milliseconds converts to 1 second.
            return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
        }

        /**
         * 创建未拦截的协程
         */
        @JvmStatic
        fun <R, T> (suspend R.() -> T).createCoroutine(receiver: R, completion: Continuation<T>): Continuation<Unit> {
            // A lambda compiled as BaseContinuationImpl builds its own fresh coroutine through
            // create; other blocks are wrapped by hand below.
            if (this is BaseContinuationImpl) {
                return create(receiver, completion)
            }
            val block = this as Function2<R, Continuation<Any?>, Any?>
            val context = completion.context
            return if (context === EmptyCoroutineContext) {
                object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
                    private var label = 0

                    /**
                     * The first resume (label 0) rethrows any failure it was given and then runs
                     * the block with this wrapper as continuation; the second (label 1) passes the
                     * block's outcome on to completion; any later resume throws.
                     */
                    override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                result.getOrThrow()
                                block.invoke(receiver, this)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> throw IllegalStateException("Coroutine already completed")
                        }
                }
            } else {
                // Same state machine as above, but it keeps the non-empty context so the coroutine
                // can later be intercepted by a dispatcher in it.
                object : ContinuationImpl(completion as Continuation<Any?>, context) {
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                result.getOrThrow()
                                block.invoke(receiver, this)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> throw IllegalStateException("Coroutine already completed")
                        }
                }
            }
        }


        /**
         * 计算距离
         */
        @JvmStatic
        fun distance(x0: Float, y0: Float, x1: Float, y1: Float): Float {
            // Euclidean distance, computed in double and narrowed to Float; for example (0,0) to
            // (3,4) gives 5.0.
            val dx = (x0 - x1).toDouble()
            val dy = (y0 - y1).toDouble()
            return sqrt(dy * dy + dx * dx).toFloat()
        }

        @JvmStatic
        fun distance(x0: Int, y0: Int, x1: Int, y1: Int): Float {
            // Same formula, but the differences are taken in Int before widening to double.
            val dx = (x0 - x1).toDouble()
            val dy = (y0 - y1).toDouble()
            return sqrt(dy * dy + dx * dx).toFloat()
        }

        /**
         * 返回注释类型
         */
        @JvmStatic
        fun Annotation.debouncingKClass(): KClass<out Annotation> {
            // Goes through the Java annotationType and then the Class.invoke operator above to get
            // the KClass of the annotation's declared type.
            val type = (this as java.lang.annotation.Annotation).annotationType()
            return type.invoke() as KClass<out Annotation>
        }

    }

    /**
     * 判断是否为开发版本
     */
    val isDebug: Boolean
        get() {
            // The flag is computed once from FLAG_DEBUGGABLE and cached in ToastUtils.debugMode,
            // which it shares with ToastUtils; ToastUtils.context must be set first or this
            // throws.
            if (ToastUtils.debugMode == null) {
                val context: Context = ToastUtils.context
                ?: throw java.lang.IllegalStateException("Toaster has not been initialized")
                ToastUtils.debugMode = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            }
            return ToastUtils.debugMode
        }

    /**
     * 输出调试信息
     */
    fun log(message: String?) {
        // Logs at INFO under the "Toaster" tag.
        Log.i("Toaster", message)
    }

    override fun log(level: Level, message: String) {
        // OFF messages are dropped before mapping, since its value would otherwise map to ERROR.
        if (level === Level.OFF) return
        Log.println(level.androidLogPriority(), "EventBus", message)
    }


    override fun log(level: Level, message: String, t: Throwable) {
        if (level === Level.OFF) return
        // The stack trace goes after the message on a new line, so both appear in one Android log
        // entry at the mapped priority.
        Log.println(level.androidLogPriority(), "EventBus",
            StringBuilder(message).append("\n").append(
            Log.getStackTraceString(t)
        ).toString())
    }

    /**
     * 根据 dispatchId 分发到对应的切面方法
     */
    fun dispatchClick(target: Any?, args: Array<Any?>): Any? {
        // Each id casts target to a fixed type, and a mismatch throws ClassCastException; any id
        // not listed, including 0, falls to TimeDialog.Builder.
        when (dispatchId) {
            3 -> (target as YouthModeForgotPasswordActivity)
                .onClick(args[0] as View)
            4 -> (target as PhoneResetActivity)
                .onClick(args[0] as View)
            5 -> (target as WithdrawActivity)
                .onClick(args[0] as View)
            // Here target is the companion object itself, and args must hold an activity, an Int
            // and a listener in that order.
            6 -> (target as VideoSelectActivity.Companion)
                .start(
                    args[0] as BaseActivity,
                    args[1] as Int,
                    args[2] as VideoSelectActivity.VideoSelectListener
                )
            7 -> (target as UpdateDialog.Builder)
                .downloadApk()
            8 -> (target as HomeMineFragment)
                .onClick(args[0] as View)
            24 -> (target as AddressDialog.Builder)
                .onClick(args[0] as View)
            else -> (target as TimeDialog.Builder)
                .onClick(args[0] as View)
        }
        // Results of the dispatched calls are discarded, so callers always get null.
        return null
    }

    fun postInterceptCall(
        joinPoint: ProceedJoinPoint,
        annotation: Annotation
    ): Any? {
        // The cast throws if the annotation is not CheckNet.
        annotation as CheckNet
        var result: Any? = null

        val application: AppApplication = ActivityManager.application
        val connectivityManager = ContextCompat.getSystemService(application, ConnectivityManager::class.java)
        // If the service is unavailable, the check is skipped and the call still proceeds.
        if (connectivityManager != null) {
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            // With no active network or no connection, a hint is shown and null is returned, so
            // the intercepted method never runs.
            if (networkInfo == null || !networkInfo.isConnected) {
                ToastUtils.show(R.string.common_network_hint)
                return null
            }
        }

        try {
            // Exceptions from the intercepted method are rethrown unchanged to its caller.
            result = joinPoint.proceed()
        } catch (throwable: Throwable) {
            throw throwable
        }
        return result
    }





}
