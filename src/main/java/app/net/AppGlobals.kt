package app.net

import android.os.Handler
import android.os.Looper
import app.net.request.ExecutorType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * Helpers of the request stack: the main-thread handler, the field cache of API classes and the
 * type rules for parameters.
 */
object AppGlobals {

    @JvmField
    val HANDLER = Handler(Looper.getMainLooper())

    /** The parameter fields of each API class, ancestors first. */
    val fieldCache: MutableMap<Class<*>, MutableList<Field>> = ConcurrentHashMap()

    /** Static and transient fields are never parameters. */
    fun isIgnored(field: Field): Boolean =
        Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers)

    /** A type whose value can only be sent in a multipart body (a file or raw body part). */
    fun isBasicType(type: Type?): Boolean =
        type == File::class.java || type == InputStream::class.java ||
            type == RequestBody::class.java || type == MultipartBody.Part::class.java

    /** The index-th type argument of the field's generic type, or null. */
    fun genericTypeArg(field: Field, index: Int): Type? =
        (field.genericType as? ParameterizedType)?.actualTypeArguments?.getOrNull(index)

    fun execute(type: ExecutorType, runnable: Runnable) {
        when (type) {
            ExecutorType.IO -> HttpGlobals.executor.execute(runnable)
        }
    }
}
