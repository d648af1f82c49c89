/*
 * Pairs a tag with two untyped slots whose meaning depends on the caller: subscribe reads a Flow
 * and a CoroutineContext, markStart and markEnd store Dates, and onSelected reads a dialog or
 * builder plus a PkDuration list, branching on tag. Every reader casts unchecked, so the stored
 * types must match the method called.
 */
package app.data

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.syvonor.liveApp.ui.dialog.live.PkDuration
import com.syvonor.liveApp.ui.dialog.live.PkEntryDialogBuilder
import com.syvonor.liveApp.ui.dialog.live.StartPkDialog
import base.BaseDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asPublisher
import org.json.JSONObject
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import listener.OnSelectionListener
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

open class MultiTypeHolder(val tag: Int, flag: Boolean) : OnSelectionListener,
    Publisher<Any?> {

    var primary: Any? = null
    var secondary: Any? = null

    constructor(tag: Int, primary: Any?, secondary: Any?) : this(tag, false) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes secondary before primary, the reverse of the three-argument constructor.
     */
    constructor(secondary: Any?, primary: Any?, tag: Int, flag: Boolean) : this(tag, flag) {
        this.secondary = secondary
        this.primary = primary
    }

    constructor(tag: Int) : this(tag, false) {
        // Tag 12 starts with two empty ArrayLists; any other tag leaves both slots null.
        when (tag) {
            12 -> {
                primary = ArrayList<Any>()
                secondary = ArrayList<Any>()
            }
            else -> {
                primary = null
                secondary = null
            }
        }
    }

    /**
     * Wraps the primary Flow as a Publisher running in the secondary context, building a new one
     * on each subscribe call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(subscriber: Subscriber<in Any?>) {
        (primary as Flow<Any>).asPublisher(secondary as CoroutineContext).subscribe(subscriber)
    }

    fun hasSecondary(): Boolean = (secondary as Boolean?) != null

    fun markEnd() {
        secondary = Date()
    }

    fun markStart() {
        primary = Date()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSelected(dialog: BaseDialog, position: Int, data: Any?) {
        // Tag 6 is the PK entry dialog's duration picker, whose positions are the durations list.
        if (tag == 6) {
            val builder = primary as PkEntryDialogBuilder
            builder.duration = (secondary as List<PkDuration>)[position]
            builder.refreshView()
            return
        }
        val pkDialog = primary as StartPkDialog
        val durations = secondary as List<PkDuration>
        // An out-of-range position falls back to the second duration, e.g. position 5 with three
        // durations picks durations[1]; fewer than two durations then throws.
        val duration = durations.getOrNull(position)
        pkDialog.durationInfo = duration ?: durations[1]
        // Reading the Lazy creates the view if needed; a null view skips the label update.
        val textView = (pkDialog.durationView as Lazy<*>).value as TextView?
        textView?.text = pkDialog.durationInfo.label
    }

}
