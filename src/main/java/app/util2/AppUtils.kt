/*
 * Groups stateless static helpers in the companion object for array copying with bounds checks,
 * argument validation, reflection, file-size and relative-time formatting, packed duration values,
 * IV generation and PK status icon visibility. The outer class also acts as a Glide disk cache
 * whose lookups never find an entry, and as an encoder that writes ByteBuffer data to a file. The
 * helpers share no state. Several of them call each other: the cache-size path goes from
 * calculateCacheSize through directorySize to formatFileSize, and durationOf hands its millisecond
 * case to packDuration.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.util.ByteBufferUtil

import androidx.lifecycle.ViewModel

import com.syvonor.liveApp.R


import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

import javax.crypto.Cipher


import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

import app.error.ErrorReporter
import app.sytato.PkStatusFlags
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Serves Glide in two roles: as a DiskCache whose methods store nothing, and as an Encoder that
 * persists ByteBuffer data.
 */
class AppUtils : DiskCache, Encoder<Any?> {
    companion object {
        @JvmField
        var publicKey: String =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"

        /**
         * JvmField exposes this as a plain mutable static field to Java callers, so any code can
         * flip it without a setter.
         */
        @JvmField
        var enabled: Boolean = false

        @JvmStatic
        fun copyObjects(
            source: Array<Any?>,
            destination: Array<Any?>,
            destinationOffset: Int = 0,
            startIndex: Int = 0,
            endIndex: Int = source.size
        ) {
            // The length is endIndex minus startIndex, and System.arraycopy throws if either array
            // is too short; with the defaults the whole source is copied to the start of
            // destination.
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        }

        /**
         * 数组拷贝（等效 Arrays.copyOfRange 且自带边界检查）
         */
        @JvmStatic
        fun copyObjectsRange(startIndex: Int, endIndex: Int, source: Array<Any?>): Array<Any?> {
            // Arrays.copyOfRange would otherwise pad with nulls when endIndex exceeds the size;
            // this check turns that into an IndexOutOfBoundsException instead.
            checkToIndex(endIndex, source.size)
            return Arrays.copyOfRange(source, startIndex, endIndex)
        }

        @JvmStatic
        fun copyBytesRange(source: ByteArray, startIndex: Int, endIndex: Int): ByteArray {
            // Same guard as for object arrays: without it, a too-large endIndex would silently
            // yield trailing zero bytes.
            checkToIndex(endIndex, source.size)
            return Arrays.copyOfRange(source, startIndex, endIndex)
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun createInstance(clazz: Class<*>): ViewModel {
            val constructor: Constructor<*> = try {
                // Looks up the no-argument constructor only, so any class whose constructors all
                // take parameters fails here.
                clazz.getDeclaredConstructor(*arrayOfNulls<Class<*>>(0))
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(
                    "Cannot create an instance of $clazz",
                    e
                )
            }
            // A non-public no-arg constructor is rejected up front rather than opened with
            // setAccessible.
            return if (Modifier.isPublic(constructor.modifiers)) {
                try {
                    constructor.newInstance() as ViewModel
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Cannot create an instance of $clazz",
                        e
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Cannot create an instance of $clazz",
                        e
                    )
                }
            } else {
                throw RuntimeException(
                    "Cannot create an instance of $clazz"
                )
            }
        }

        @JvmStatic
        fun deleteRecursively(path: File?) {
            if (path != null) {
                // A plain file, or a path that does not exist, is just deleted with no further
                // checks.
                if (!path.isDirectory) {
                    path.delete()
                    return
                }
                // Children are removed first because File.delete fails on a non-empty directory;
                // if list() returns null, only the final delete is attempted.
                path.list()?.forEach { deleteRecursively(File(path, it)) }
                path.delete()
            }
        }

        // =========================================================================
        // ⏱ 时间处理
        // =========================================================================

        @JvmStatic
        fun packDuration(rawValue: Long): Long = (rawValue shl 1) + 1

        // =========================================================================
        // 🔥 Base64 编码与 MD5 摘要
        // =========================================================================

        /**
         * URL 安全、不换行的 Base64 编码
         */
        @JvmStatic
        fun base64Encode(input: String?): String? {
            return try {
                // Only an unsupported-charset failure is caught and turned into null; other
                // exceptions propagate.
                Base64.encodeToString(input!!.toByteArray(charset("utf-8")), Base64.NO_WRAP or Base64.URL_SAFE)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                return null
            }
        }

        // =========================================================================
        // 🛠️ 常用工具
        // =========================================================================

        @JvmStatic
        fun charsEqual(ch1: Char, ch2: Char, ignoreCase: Boolean): Boolean {
            if (ch1 == ch2) return true
            if (!ignoreCase) return false
            val u1 = Character.toUpperCase(ch1)
            val u2 = Character.toUpperCase(ch2)
            // Both case mappings are compared because some characters match only after lowering,
            // not after uppercasing.
            if (u1 == u2) return true
            return Character.toLowerCase(u1) == Character.toLowerCase(u2)
        }

        @JvmStatic
        fun fillObjects(
            array: Array<Any?>,
            element: Any?,
            startIndex: Int,
            endIndex: Int
        ) {
            // endIndex is exclusive, so filling 2..5 sets indices 2, 3 and 4; Arrays.fill throws
            // if the range is reversed or outside the array.
            Arrays.fill(array, startIndex, endIndex, element)
        }

        // =========================================================================
        // 📱 Android 核心功能拓展
        // =========================================================================

        @JvmStatic
        fun formatRelativeTime(context: Context, timestamp: Long): String {
            // Zero or negative timestamps produce an empty string instead of a time text.
            if (timestamp <= 0) return ""
            // Values up to 1_000_000_000_000 are taken as seconds and scaled to milliseconds,
            // while larger values are used as milliseconds already.
            val displayMillis = if (timestamp > 1_000_000_000_000L) timestamp else timestamp * 1000L
            val diff = System.currentTimeMillis() - displayMillis
            // A timestamp in the future skips the relative text and falls back to the locale's
            // short date format.
            if (diff < 0) {
                return DateFormat.getDateFormat(context)
                    .format(Date(displayMillis))
            }
            val seconds = diff / 1000
            // Integer division floors each step: a diff of 90_000 ms gives 90 s, then 1 minute, so
            // the text is "1分钟前".
            if (seconds < 60) return "刚刚"
            val minutes = seconds / 60
            if (minutes < 60) return "${minutes}分钟前"
            val hours = minutes / 60
            if (hours < 24) return "${hours}小时前"
            val days = hours / 24
            // Seven days or more falls through to the absolute date format.
            if (days < 7) return "${days}天前"
            return DateFormat.getDateFormat(context)
                .format(Date(displayMillis))
        }

        @JvmStatic
        fun findActivity(context: Context): Activity? {
            var context = context
            // Walks the ContextWrapper chain until an Activity is found; any non-wrapper context
            // or a null base ends the search with null.
            while (context !is Activity) {
                if (context !is ContextWrapper) return null
                context = context.baseContext
                if (context == null) return null
            }
            return context
        }

        @JvmStatic
        fun directorySize(dir: File): Long {
            var size: Long = 0
            try {
                // listFiles returns null for a non-directory or an unreadable directory, which
                // then adds nothing to the total.
                dir.listFiles()?.forEach {
                    size += if (it.isDirectory) directorySize(it) else it.length()
                }
            } catch (e: Exception) {
                // An exception stops the walk, but the bytes already counted are still returned.
                e.printStackTrace()
            }
            return size
        }

        @JvmStatic
        fun formatFileSize(size: Double): String {
            var size = size
            val unit = 1024.0
            size /= unit
            // Anything under 1024 bytes reports "0K" without decimals.
            if (size < 1) return "0K"
            // Each level is rounded to two places HALF_UP before the next division decides whether
            // that level is the one to show; for example, 1536 bytes becomes 1.5, shown as
            // "1.50K".
            var str = BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString()
            size /= unit
            return if (size < 1) str + "K" else {
                str = BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString()
                size /= unit
                if (size < 1) str + "M" else {
                    str = BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString()
                    size /= unit
                    if (size < 1) str + "GB" else {
                        BigDecimal(size).setScale(2, RoundingMode.HALF_UP)
                            .toPlainString() + "TB"
                    }
                }
            }
        }

        @JvmStatic
        fun wrapAround(value: Int, size: Int): Int {
            // A size of zero returns 0, which avoids a division by zero in the remainder.
            if (size == 0) return 0
            // The result falls in [0, size) only for value at least -size: -1 with size 5 gives 4,
            // while -7 with size 5 gives -2.
            return (value + size) % size
        }

        @JvmStatic
        fun calculateCacheSize(context: Context): String {
            var totalSize = directorySize(context.cacheDir)
            // The external cache directory is counted only while external storage is mounted, and
            // only if the platform returns one.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                context.externalCacheDir?.let {
                    totalSize += directorySize(it)
                }
            }
            return formatFileSize(totalSize.toDouble())
        }

        // 协程异常处理
        @JvmStatic
        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            // Coroutine cancellation is normal control flow, so it is never reported.
            if (exception is CancellationException) return
            try {
                ErrorReporter.reportError(exception)
            } catch (t: Throwable) {
                // If reporting itself fails, the reporter's error is attached to the original
                // exception, and the original goes to the coroutine library's default handler.
                addSuppressedException(exception, t)
                kotlinx.coroutines.handleCoroutineException(context, exception)
            }
        }

        // =========================================================================
        // ⌨️ 软键盘
        // =========================================================================

        /**
         * 隐藏软键盘，view 为空时不做处理
         */
        @JvmStatic
        fun hideKeyboard(view: View?, isBlockDecoupleFullScreen: Any) {
            if (view != null) {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        /**
         * 沿继承链查找 setBitmap 方法并反射调用
         */
        @JvmStatic
        fun invokeSetBitmap(target: Any, types: Array<Class<*>?>?, values: Array<Any?>?) {
            var clz: Class<*>? = target.javaClass
            var method: Method? = null
            // Climbs the superclass chain, because getDeclaredMethod sees only methods declared
            // directly on each class, private ones included.
            while (clz != Any::class.java) {
                try {
                    method = clz!!.getDeclaredMethod("setBitmap", *(types ?: emptyArray()))
                    break
                } catch (e: Exception) {
                    clz = clz!!.superclass
                }
            }
            if (method != null) {
                try {
                    // Needed because the method found may be private or protected in a superclass.
                    method.isAccessible = true
                    method.invoke(target, *(values ?: emptyArray()))
                } catch (e: IllegalArgumentException) {
                    // Invocation failures are printed and swallowed, so callers get no signal that
                    // the call did not happen.
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun isWhitespaceChar(ch: Char): Boolean =
            Character.isWhitespace(ch) || Character.isSpaceChar(
                ch
            )

        /**
         * Returns a random value within the bounds of this range using randomness provided by the specified [random] instance.
         *
         * @throws IllegalArgumentException if the range is empty.
         */
        @JvmStatic
        fun randomIntInRange(random: Random, range: IntRange): Int {
            if (range.isEmpty())
                throw IllegalArgumentException("Cannot get random in empty range: $range")

            val start = range.first
            val end = range.last

            // nextInt takes an exclusive upper bound, so end + 1 is used when it cannot overflow;
            // with end equal to Int.MAX_VALUE, the range is shifted down one and back up, so
            // 5..MAX uses nextInt(4, MAX) + 1.
            return if (end < Int.MAX_VALUE)
                random.nextInt(start, end + 1)
            else if (start > Int.MIN_VALUE)
                random.nextInt(start - 1, end) + 1
            else
                random.nextInt()
        }

        @JvmStatic
        fun roundFloat(x: Float): Int {
            // Math.round would map NaN to 0, so NaN is rejected explicitly instead.
            if (java.lang.Float.isNaN(x))
                throw IllegalArgumentException("Cannot round NaN value.")
            // Halves round toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
            return Math.round(x)
        }

        @JvmStatic
        fun durationOf(normalValue: Long, unitDiscriminator: DurationUnit): Long {
            // Converts the nanosecond limit into the caller's unit so the bounds check below is
            // done in that unit.
            val maxNsInUnit = unitDiscriminator.toTimeUnit().convert(4611686018426999999L, DurationUnit.NANOSECONDS.toTimeUnit())
            if (normalValue in -maxNsInUnit..maxNsInUnit) {
                // For example, 5 seconds becomes 5_000_000_000 ns, stored as 10_000_000_000 with
                // low bit 0.
                val ns = DurationUnit.NANOSECONDS.toTimeUnit().convert(normalValue, unitDiscriminator.toTimeUnit())
                // 纳秒表示：左移一位，最低位为 0
                return ns shl 1
            } else {
                // TimeUnit.convert saturates on overflow, and the result is then clamped before
                // packing with low bit 1; packDuration(3) gives 7.
                val ms = DurationUnit.MILLISECONDS.toTimeUnit().convert(
                    normalValue, unitDiscriminator.toTimeUnit()
                ).coerceIn(-4611686018427387903L, 4611686018427387903L)
                return packDuration(ms)
            }
        }

        /**
         * 通过反射读取系统属性
         */
        @Suppress("PrivateApi")
        @JvmStatic
        fun getSystemProperty(key: String): String {
            return try {
                val clazz = Class.forName("android.os.SystemProperties")
                val method: Method = clazz.getMethod("get", String::class.java, String::class.java)
                // SystemProperties.get is static, so the receiver argument is ignored; the second
                // argument is the default returned for an unset key.
                method.invoke(clazz, key, "") as String
            } catch (e: Exception) {
                // 读取失败时返回空字符串
                ""
            }
        }

        /**
         * 将 Int 按大端序拆成 4 个字节
         */
        @JvmStatic
        fun intToBytes(targetByteCount: Int): ByteArray {
            val streamGrid = ByteArray(4)
            // toByte keeps only the low 8 bits, so negative remainders still give the right byte;
            // 258 becomes [0, 0, 1, 2].
            streamGrid[3] = (targetByteCount % 256).toByte()
            streamGrid[2] = ((targetByteCount shr 8) % 256).toByte()
            streamGrid[1] = ((targetByteCount shr 16) % 256).toByte()
            streamGrid[0] = ((targetByteCount shr 24) % 256).toByte()
            return streamGrid
        }

        @JvmStatic
        fun generateIv(cipher: Cipher, str: String?): ByteArray {
            var str = str
            val instance: SecureRandom = SecureRandom()
            // The IV length always equals the cipher's block size; a cipher without blocks would
            // give an empty IV.
            val iv = ByteArray(cipher.blockSize)
            val buffer = ByteArray(iv.size * 2)
            if (TextUtils.isEmpty(str)) {
                // A null or empty seed string is replaced by the text of a random double, so
                // codePointAt below always has characters to cycle through.
                str = instance.nextDouble().toString()
            }
            instance.nextBytes(iv)
            var i = 1
            while (i < buffer.size) {
                // Each character code is masked to 7 bits and repeats over the string; index 0 is
                // never written.
                buffer[i] = (str!!.codePointAt(i % str.length) and 127).toByte()
                // 后半段与随机 iv 按位异或
                if (i >= iv.size) {
                    buffer[i] = (iv[i - iv.size].toInt() xor buffer[i].toInt()).toByte()
                }
                i += 1
            }
            // Only the second half is kept, so with a block size of 16, iv[j] is the random byte j
            // XOR the masked code at position (j + 16) mod the string length.
            java.lang.System.arraycopy(buffer, iv.size, iv, 0, iv.size)
            return iv
        }

        @JvmStatic
        fun addSuppressedException(
            privatePairForTrain: Throwable,
            pseudoSuppressedException: Throwable
        ) {
            // Throwable.addSuppressed throws IllegalArgumentException when asked to suppress
            // itself, so the same instance is skipped.
            if (privatePairForTrain !== pseudoSuppressedException) {
                privatePairForTrain.addSuppressed(pseudoSuppressedException)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(appendable: Appendable, element: Any?, transform: ((Any?) -> CharSequence)?) {
            // A supplied transform takes priority over the type-based dispatch below.
            if (transform != null) {
                appendable.append(transform.invoke(element))
            } else {
                when (element) {
                    // A null element goes through append(CharSequence), which per the Appendable
                    // contract writes the text "null".
                    null, is CharSequence -> appendable.append(element as CharSequence?)
                    is Char -> appendable.append(element)
                    else -> appendable.append(element.toString())
                }
            }
        }

        @JvmStatic
        fun updatePkStatusIcons(
            statusSnapshot: PkStatusFlags,
            iconSb: ImageView?,
            iconSl: ImageView?,
            iconVs: ImageView?
        ) {
            val selfLeft = statusSnapshot.selfLeft
            val draw = statusSnapshot.draw
            val pk = statusSnapshot.pk
            // The draw flag outranks pk: when both are set, only the iconVs view is shown, with
            // the draw image.
            if (draw) {
                iconSb?.visibility = View.GONE
                iconSl?.visibility = View.GONE
                iconVs?.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.mipmap.icon_draw)
                }
            } else if (!pk) {
                iconSb?.visibility = View.VISIBLE
                iconSl?.visibility = View.GONE
                iconVs?.visibility = View.GONE

                // With no PK in progress, only iconSb is shown, and it takes the image matching
                // selfLeft.
                val modeIcon = if (selfLeft) {
                    R.mipmap.icon_pk_sl
                } else {
                    R.mipmap.icon_pk_sb
                }
                iconSb?.setImageResource(modeIcon)
            } else {
                iconSb?.visibility = View.VISIBLE
                iconSl?.visibility = View.VISIBLE
                iconVs?.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.mipmap.icon_pk_vs)
                }

                // During a PK, the two side images swap with selfLeft, so each image keeps its
                // side relative to the local user.
                if (selfLeft) {
                    iconSb?.setImageResource(R.mipmap.icon_pk_sl)
                    iconSl?.setImageResource(R.mipmap.icon_pk_sb)
                } else {
                    iconSb?.setImageResource(R.mipmap.icon_pk_sb)
                    iconSl?.setImageResource(R.mipmap.icon_pk_sl)
                }
            }
        }

        @JvmStatic
        fun toList(array: Array<Any?>): List<Any?> = array.asList()

        @JvmStatic
        fun emptyRangeMessage(from: Number, until: Number): String {
            return "Random range is empty: [$from, $until)."
        }

        @JvmStatic
        fun requireTrue(condition: Boolean) {
            if (!condition) throw IllegalArgumentException()
        }

        @JvmStatic
        fun requireWithMessage(condition: Boolean, message: String?) {
            if (!condition)
                // A null message yields the text "null" through the string template.
                throw IllegalArgumentException("$message")
        }

        @JvmStatic
        fun checkInRange(value: Int, min: Int, max: Int, prop: String) {
            // Both bounds are inclusive, and Locale.US keeps the digits in the message ASCII; the
            // message does not include the value itself.
            if (value < min)
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "%s is out of range of [%d, %d] (too low)",
                        prop,
                        min,
                        max
                    )
                )
            else if (value > max)
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "%s is out of range of [%d, %d] (too high)",
                        prop,
                        min,
                        max
                    )
                )
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < (0)) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String?) {
            if (value == null)
                // As above, a null message becomes the literal text "null".
                throw NullPointerException("$message")
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts the radixes Character supports, from 2 through 36.
            require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix ${radix} was not in valid range ${IntRange(Character.MIN_RADIX, Character.MAX_RADIX)}" }
        }

        @JvmStatic
        fun checkState(message: String, condition: Boolean) {
            if (!condition)
                throw IllegalStateException(message)
        }

        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            return when {
                // NaN fails both comparisons and is returned unchanged; bounds with min greater
                // than max return min for any value below min.
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun copyInts(
            destinationOffset: Int,
            startIndex: Int,
            source: IntArray,
            destination: IntArray,
            endIndex: Int
        ) {
            // The parameter order differs from copyObjects, so named arguments help avoid mixing
            // up source and destination.
            System.arraycopy(
                source, startIndex, destination, destinationOffset,
                endIndex - startIndex
            )
        }

        @JvmStatic
        fun copyBytes(
            destinationOffset: Int,
            source: ByteArray,
            startIndex: Int,
            destination: ByteArray,
            endIndex: Int
        ) {
            // Same copy semantics as copyInts, with yet another parameter order.
            System.arraycopy(
                source, startIndex, destination,
                destinationOffset, endIndex - startIndex
            )
        }
    }

    /**
     * Returns null for every key, so each Glide lookup through this cache is a miss.
     */
    override fun get(key: Key): File? {
        return null
    }

    override fun clear() {

    }

    override fun put(key: Key, writer: DiskCache.Writer) {
    }

    override fun delete(key: Key) {
    }

    override fun encode(data: Any, file: File, options: Options): Boolean {
        // Any input other than a ByteBuffer fails here with a ClassCastException, not with a false
        // return.
        val byteBuffer = data as ByteBuffer
        return try {
            ByteBufferUtil.toFile(byteBuffer, file)
            true
        } catch (e: IOException) {
            // The write failure is logged only when the tag is loggable at debug level; either way
            // the method reports it by returning false.
            if (Log.isLoggable(
                    "ByteBufferEncoder",
                    Log.DEBUG
                )
            ) {
                Log.d(
                    "ByteBufferEncoder",
                    "Failed to write data",
                    e
                )
            }
            false
        }
    }
}
