// Branches of the MultiTypeHolder(tag) constructor and members of MultiTypeHolder that only library-internal code builds or calls; they reach private internals of Gson, EventBus (PendingPost queue), AndroidX Collection and unserved SDKs (OAID providers, obfuscated session/event/dispatcher classes) and cannot compile against their public API (see README).
package app.data

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import b4.Checks
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.syvonor.liveApp.ui.dialog.live.PkDuration
import com.syvonor.liveApp.ui.dialog.live.StartPkDialog
import h6.OaidProvider
import hd.Session
import base.BaseDialog
import kd.TimeUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asPublisher
import l3.Event
import org.json.JSONObject
import app.util4.Node
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import u9.CreatorRegistry
import u9.InstanceFactory
import x2.Dispatcher
import listener.OnSelectionListener
import yc.Result
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

/**
 * Sets the two shared slots for a holder kind: kind 11 pairs a fresh Event with an empty second
 * slot, and kind 16 pairs an AtomicReference with a new map-like holder. Any other kind leaves
 * both slots unchanged.
 */
internal fun multiTypeHolderLibraryBranches(target: Any?, kind: Int) {
    when (kind) {
            11 -> {
                primary = Event<Any?>()
                secondary = null
            }
            16 -> {
                primary = AtomicReference<Any>()
                secondary = androidx.collection.a_2<Any, Any>()
            }
    }
}

/**
 * The tag picked by each constructor decides what the untyped slots primary and secondary hold,
 * and every member casts them on that assumption. Tag 15 holds an InstanceFactory and the target
 * Class, and tag 11 holds an Event and its Dispatcher. Calling a member whose casts don't match
 * the tag throws ClassCastException.
 */
internal open class MultiTypeHolderLibraryBranches(val tag: Int, flag: Boolean) : OnSelectionListener, OaidProvider, ed.ProgressListener,
    Publisher<Any?>, ObjectConstructor<Any?> {

    /**
     * Tag 15: construct() tries the factory first and falls back to allocating the type without
     * running a constructor.
     */
    constructor(registry: CreatorRegistry, config: com.google.gson.j_2, type: Class<Any>) : this(15, false) {
        secondary = type
        primary = InstanceFactory(registry, config, type)
    }

    /**
     * Tag 11: render() fills this Event and hands back this dispatcher.
     */
    constructor(dispatcher: Dispatcher) : this(11, false) {
        primary = Event<Any?>()
        secondary = dispatcher
    }

    /**
     * Caches the identifier in secondary, so reflection runs only while that cache is empty. After
     * a non-empty value is stored, later calls return it without loading the provider. Any failure
     * stores null, and the next call tries again. loadProviderClass must first store the provider
     * Class in primary; otherwise the cast fails inside the try and null is returned.
     */
    override fun getOaid(context: Context): String? {
        if (TextUtils.isEmpty(secondary as String?)) {
            try {
                val providerClass = primary as Class<*>
                val provider = providerClass.newInstance()
                val oaid: Any? = providerClass.getMethod("getOAID", Context::class.java).invoke(provider, context)
                secondary = oaid?.toString()
            } catch (ex: Throwable) {
                secondary = null
            }
        }
        return secondary as String?
    }

    override fun isSupported(context: Context) = true

    /**
     * Records the current position on the progress object in primary, then sets the flag held in
     * secondary to false.
     */
    override fun onProgress(current: Long, total: Long) {
        (primary as hd.Progress).current = current
        (secondary as hd.Flag).setValue(false)
    }

    /**
     * Stores the provider Class that getOaid instantiates. If the class can't be loaded, it
     * returns false and leaves primary unchanged.
     */
    override fun loadProviderClass(context: Context): Boolean {
        try {
            primary = Class.forName("com.android.id.impl.IdProviderImpl")
            return true
        } catch (ex: Throwable) {
            return false
        }
    }

    /**
     * For tags other than 14, the factory is tried first and UnsafeAllocator.INSTANCE.newInstance(type) is the fallback. A
     * fallback failure is rethrown as RuntimeException naming the type.
     */
    override fun construct(): Any? {
        return when (tag) {
            14 -> {
                (primary as com.google.gson.l_2).a()
            }
            else -> {
                val type = secondary as Class<*>
                // A null from the factory is the only route to the allocator; a non-null instance
                // is returned as is.
                var instance: Any? = (primary as InstanceFactory<*>).create()
                if (instance == null) {
                    try {
                        instance = UnsafeAllocator.INSTANCE.newInstance(type)
                    } catch (e1: Exception) {
                        throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator"
                            + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e1)
                    }
                }
                instance
            }
        }
    }

    /**
     * Both branches first merge a non-error result into the session and attach the callback,
     * appending it when one is already set, so callbacks pile up in arrival order. Tag 6 then
     * delivers unless the owner intercepts, and on error posts a Retry for the request through the
     * owner's handler. Every other tag reaches the request through a Retry's handler and delivers
     * errors directly, so that path posts no further Retry.
     */
    fun handleResult(result: Result, callback: Callback?, data: JSONObject?) {
        when (tag) {
            6 -> {
                val session = secondary as Session
                if (!result.isError()) {
                    Session.update(session, result, data)
                }
                callback?.let {
                    if (session.callback == null) {
                        session.callback = it
                    } else {
                        session.callback!!.append(it)
                    }
                }
                val request = primary as Session.Request
                val owner = request.session
                if (!result.isError()) {
                    if (!owner.intercept(result)) {
                        owner.deliver(result, data)
                    }
                } else {
                    // The owner's handler must be present both before the Retry is built and
                    // before it is posted.
                    Checks.requireValue(owner.handler)
                    val retry = Session.Request.Retry(request)
                    Checks.requireValue(owner.handler)
                    owner.post(retry)
                }
            }
            else -> {
                val session = secondary as Session
                if (!result.isError()) {
                    Session.update(session, result, data)
                }
                callback?.let {
                    if (session.callback == null) {
                        session.callback = it
                    } else {
                        session.callback!!.append(it)
                    }
                }
                val request = (primary as Session.Request.Retry.ResultHandler).retry.request
                if (!result.isError()) {
                    if (!request.session.intercept(result)) {
                        request.session.deliver(result, data)
                    }
                } else {
                    request.session.deliver(result, data)
                }
            }
        }
    }

    /**
     * Singly linked FIFO where primary is the head and secondary the tail. Appending moves only
     * the tail, while an empty queue sets both to the node. notifyAll wakes threads waiting on
     * this holder's monitor.
     */
    @Synchronized
    fun enqueue(node: Node) {
        val tail = secondary as Node?
        if (tail != null) {
            tail.next = node
            secondary = node
        } else {
            // Head and tail must be both null or both set; a head without a tail breaks that rule.
            if (primary as Node? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            secondary = node
            primary = node
        }
        (this as Object).notifyAll()
    }

    fun getDelegate(event: Event<Any?>): Dispatcher? {
        return (secondary as Dispatcher?)
    }

    /**
     * Copies the seven values into the Event held in primary and returns the dispatcher held in
     * secondary, or null if there is none.
     */
    @Suppress("UNCHECKED_CAST")
    fun render(sx: Float, sy: Float, x: Any?, y: Any?, r: Float, g: Float, b: Float): Any? {
        val node = (primary as Event<Any?>)
        node.sx = sx
        node.sy = sy
        node.x = x
        node.y = y
        node.r = r
        node.g = g
        node.b = b
        return getDelegate(node)
    }

    /**
     * Takes from the head without waiting and returns null when the queue is empty. When the last
     * node leaves, the tail is cleared too, so the next enqueue takes the empty-queue path.
     */
    @Synchronized
    fun dequeue(): Node? {
        val head = primary as Node?
        if (head != null) {
            primary = head.next
            if (primary == null) {
                secondary = null
            }
        }
        return head
    }

    /**
     * Returns 0 unless both the start date (primary) and the end date (secondary) are set.
     */
    fun durationMillis(): Long {
        val start = primary as Date?
        if (start != null) {
            val end = secondary as Date?
            if (end != null) {
                return TimeUtils.millisBetween(start, end)
            }
        }
        return 0
    }
}
