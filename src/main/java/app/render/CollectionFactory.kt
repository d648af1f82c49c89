/*
 * Implements several small callback interfaces on one object, with the constructor's kind value
 * choosing what construct builds. construct returns a fresh empty collection, onKey forwards key
 * events to DialogActivity, the generic apply passes its argument through and the corner-size
 * apply clamps absolute corners. The companion holds static helpers for string building, logging,
 * reflective property references, theme text colour and render composer updates. Each helper reads
 * only its arguments and keeps no state between calls; the only side effects are on the
 * StringBuilder, manager or view the caller passes in, or a log write.
 */
package app.render

import android.content.Context
import android.content.res.Resources
import android.view.KeyEvent
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.beauty2.BeautySdkManager
import androidx.arch.core.util.Function
import com.effectsar.labcv.effectsdk.RenderManager
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.gson.internal.ObjectConstructor
import com.syvonor.liveApp.ui.activity.DialogActivity
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger
import com.tencent.mm.opensdk.utils.Log
import com.tencent.qcloud.tuicore.TUIThemeManager
import com.tencent.thumbplayer.tcmedia.core.downloadproxy.utils.TPDLProxyLog
import com.umeng.commonsdk.listener.OnGetOaidListener
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import base.BaseDialog

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1

/**
 * Creates the empty collection selected by [kind] and hosts small shared helpers.
 */
class CollectionFactory(@JvmField val kind: Int) :
    ShapeAppearanceModel.CornerSizeUnaryOperator, ObjectConstructor<Any>, BaseDialog.OnKeyListener, OnGetOaidListener, Function<Any?, Any?> {

    /**
     * Each call builds a new instance, so callers never share a collection. Kind 4 gives an
     * insertion-ordered map, 5 a concurrent map and 6 an insertion-ordered set; every other value,
     * including 0 or negatives, falls through to an ArrayDeque, so kind 7 yields an empty deque.
     */
    override fun construct(): Any {
        return when (kind) {
            4 -> LinkedHashMap<Any, Any>()
            5 -> ConcurrentHashMap<Any, Any>()
            6 -> LinkedHashSet<Any>()
            else -> ArrayDeque<Any>()
        }
    }

    override fun onGetOaid(oaid: String?) {
    }

    /**
     * The returned Boolean is whatever DialogActivity.onDialogKey reports for this dialog and
     * event.
     */
    override fun onKey(dialog: BaseDialog, event: KeyEvent): Boolean {
        return DialogActivity.onDialogKey(dialog, event)
    }

    /**
     * Identity mapping: the same reference comes back, and null stays null.
     */
    override fun apply(o1: Any?): Any? {
        return o1
    }

    companion object {

        /**
         * The result is built from text alone: leading and trailing whitespace, as Kotlin trim
         * defines it, is removed, so "  ab " becomes "ab".
         */
        @JvmStatic
        fun checkAndTrim(s: String, name: String, text: String): String {
            return text.trim()
        }

        @JvmStatic
        fun applyComposerNode(
            prefix: String,
            suffix: String,
            manager: RenderManager,
            key: String,
            value: Float
        ): RenderManager {
            // The node path is prefix followed by suffix. The update goes to the passed manager,
            // but the return value is fetched from BeautySdkManager rather than echoing the
            // argument.
            manager.updateComposerNodes(prefix + suffix, key, value)
            return BeautySdkManager.getOrCreateRenderManager()
        }

        @JvmStatic
        fun putEntry(i: Int, map: HashMap<Int?, Int>, key: Int?, lastKey: Int): Int {
            // Replaces any earlier value stored under key; HashMap accepts null as a key. lastKey
            // is returned as given.
            map[key] = i
            return lastKey
        }

        @JvmStatic
        fun logThrowable(prefix: String, tag: String?, e: Throwable?) {
            // The message is prefix followed by the throwable's string form; a null e appends the
            // text "null".
            android.util.Log.e(tag, prefix + e)
        }

        @JvmStatic
        fun getListFromEnd(size: Int, list: List<Any?>): Any? {
            // Counts size positions back from the end: on a list of 5, size 1 returns index 4 and
            // size 5 returns index 0. Size 0, or a size larger than the list, throws
            // IndexOutOfBoundsException.
            return list[list.size - size]
        }

        @JvmStatic
        fun getArrayListFromEnd(list: ArrayList<Any?>, size: Int): Any? {
            // Same indexing as getListFromEnd; on 3 elements, size 2 returns index 1.
            return list[list.size - size]
        }

        @JvmStatic
        fun substringTrimmed(count: Int, start: Int, s: String): String {
            // Drops start characters from the front and count from the end: "abcdef" with start 1
            // and count 2 gives "bcd". If start exceeds length minus count, it throws
            // StringIndexOutOfBoundsException.
            return s.substring(start, s.length - count)
        }

        @JvmStatic
        fun newBuilder(first: String, second: String, third: String): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun concatInt(i: Int, s: String): String {
            return s + i
        }

        @JvmStatic
        fun appendExceptionLabel(view: RecyclerView, stringBuilder: StringBuilder): String {
            // The builder is mutated in place, so it keeps the appended view, adapter, layout
            // manager and context text after the call returns.
            stringBuilder.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}")
            return stringBuilder.toString()
        }

        @JvmStatic
        fun concatLong(s: String, l: Long): String {
            return s + l
        }

        @JvmStatic
        fun concat3(first: String, second: String, third: String): String {
            return first + second + third
        }

        @JvmStatic
        fun appendMessage(e: Throwable, stringBuilder: StringBuilder): String {
            // A null message appends the text "null", because StringBuilder writes that text for a
            // null string.
            stringBuilder.append(e.message)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun mutablePropertyOf(
            reference: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            target: ReflectionFactory
        ): KMutableProperty1<*, *> {
            // The reference, name, signature and flags are passed through as given; the factory
            // decides which property object wraps them.
            return target.mutableProperty1(MutablePropertyReference1Impl(reference, name, signature, flags))
        }

        @JvmStatic
        fun propertyOf(
            reference: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            target: ReflectionFactory
        ): KProperty1<*, *> {
            return target.property1(PropertyReference1Impl(reference, name, signature, flags))
        }

        /**
         * Sets the text color resolved from a theme attribute.
         */
        @JvmStatic
        fun applyThemeTextColor(context: Context, attr: Int, resources: Resources, view: TextView) {
            // The attribute is first mapped to a resource id by the theme manager, and that id is
            // then read as a colour through resources.
            view.setTextColor(
                resources.getColor(
                    TUIThemeManager.getAttrResId(
                        context, attr
                    )
                )
            )
        }

        @JvmStatic
        fun logError(e: Exception, stringBuilder: StringBuilder, tag: String) {
            // The caller's builder keeps the appended message, and the whole accumulated text is
            // logged at error level under tag.
            stringBuilder.append(e.message)
            Log.e(tag, stringBuilder.toString())
        }

        @JvmStatic
        fun logBoolean(stringBuilder: StringBuilder, b: Boolean, tag: String) {
            // Appends "true" or "false", then writes the whole builder at debug level.
            stringBuilder.append(b)
            WLogger.d(tag, stringBuilder.toString())
        }

        @JvmStatic
        fun logProxyError(e: Throwable, stringBuilder: StringBuilder, tag: String, level: Int, label: String?) {
            // This uses toString, which includes the throwable's class name, unlike the
            // message-only helpers above. Level and label are passed straight to the proxy logger.
            stringBuilder.append(e.toString())
            TPDLProxyLog.e(tag, level, label, stringBuilder.toString())
        }

        @JvmStatic
        fun hashBoolean(i: Int, factor: Int, b: Boolean): Int {
            // Boolean.hashCode is 1231 for true and 1237 for false, so i 0 with factor 31 and true
            // gives 38161. Large products wrap on Int overflow.
            return (b.hashCode() + i) * factor
        }
    }

    // Fixed corner values are replaced by clamped ones; any other value is returned unchanged.
    override fun apply(d: CornerSize): CornerSize {
        if (d is AbsoluteCornerSize) {
            // Absolute sizes come back as a new object, so an identity check against the input
            // fails for them.
            return ClampedCornerSize.createFromCornerSize(d)
        }
        return d
    }
}
