/*
 * Two-argument function object whose behavior is chosen by kind: 0 only checks the argument types,
 * 1 forwards a dialog to a ready callback, and 2 and 4 fold coroutine context elements. Any other
 * kind, including 3, throws.
 */
package com.syvonor.liveApp.ui.dialog

import base.BaseDialog
import com.syvonor.liveApp.ui.dialog.live.LiveDialogCallback2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class MultiLambda(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                first as Int
                second as Long
                Unit
            }
            1 -> {
                (first as LiveDialogCallback2).onReady(second as base.AppDialog)
                Unit
            }
            // Joins the context elements into "a, b, c"
            2 -> {
                (first as String).let { acc ->
                    val element = second as CoroutineContext.Element
                    // The first element is written without a leading separator: starting from "",
                    // element A gives "A", and then element B gives "A, B".
                    if (acc.isEmpty()) element.toString()
                    else "$acc, $element"
                }
            }
            // Counts the thread context elements
            4 -> {
                val prev = first
                val element = second as CoroutineContext.Element
                when {
                    element is ThreadContextElement<*> -> {
                        // Traced: an Int accumulator of 2 becomes 3, a non-Int accumulator counts
                        // as 1 and becomes 2, and 0 makes the element itself the result.
                        val failureCount = when (prev) {
                            is Int -> prev
                            else -> 1
                        }
                        if (failureCount == 0) element else failureCount + 1
                    }
                    else -> prev
                }
            }
            else -> throw IllegalArgumentException("MultiLambda kind $kind")
        }
    }
}
