/*
 * Wraps each method carrying the Log annotation. It logs an entry line with class, method and, off
 * the main thread, the thread name, and opens a system trace section around the call. It then logs
 * an exit line with the elapsed milliseconds and any non-null result, under the tag from the
 * annotation value.
 */
package app.trace

import android.os.Looper
import android.os.Trace
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.syvonor.liveApp.aop.Log
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import timber.log.Timber
import com.flyjingfish.android_aop_annotation.AopMethod
import java.util.concurrent.TimeUnit

/**
 * 方法耗时切面的拦截器实现类
 *
 */
class LogInterceptor : BasePointCut<Log> {


    override fun invoke(chain: ProceedJoinPoint, annotation: Log): Any? {
        val method: AopMethod = chain.targetMethod
        val logs: Log = annotation
        val target: Any? = chain.target
        val builder = StringBuilder()
        builder.append("⇢ ").append(target?.javaClass?.name ?: "").append(".").append(method.name).append("()")
        if (Looper.myLooper() != Looper.getMainLooper()) {
            builder.append(" [Thread:\"").append(Thread.currentThread().name).append("\"]")
        }
        val tag = logs.value
        // A Timber tag applies only to the next log call, so it is set again before the exit line.
        Timber.tag(tag)
        Timber.d(builder.toString())
        // substring(2) drops the leading arrow and space, so the section name starts with the
        // class name.
        Trace.beginSection(builder.substring(2))
        val start: Long = System.nanoTime()
        val result: Any? = try {
            chain.proceed()
        } catch (e: Throwable) {
            // Closes the section before rethrowing so begin and end stay paired; a method that
            // throws gets no exit log.
            Trace.endSection()
            throw e
        }
        val end: Long = System.nanoTime()
        // Truncates to whole milliseconds: a 1.9 ms call logs 1ms.
        val elapsedTime: Long = TimeUnit.NANOSECONDS.toMillis(end - start)
        Trace.endSection()
        val methodName: String = method.name
        val now = StringBuilder()
        now.append("⇠ ").append(target?.javaClass?.name ?: "").append('.').append(methodName).append(" [").append(elapsedTime).append("ms]").apply {
            if (result != null) {
                append(" = ").append(result)
            }
        }
        Timber.tag(logs.value)
        Timber.d(now.toString())
        return result
    }
}
