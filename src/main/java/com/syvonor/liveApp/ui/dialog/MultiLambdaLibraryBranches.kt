package com.syvonor.liveApp.ui.dialog

// Branches of MultiLambda.invoke() that only library-internal code builds; they reach private internals of kotlinx-coroutines (debug.internal helpers, the internal ThreadState of ThreadContext) and cannot compile against its public API (see README).
import base.BaseDialog
import com.syvonor.liveApp.ui.dialog.live.LiveDialogCallback2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import rf.x_2

internal fun multiLambdaLibraryBranches(kind: Int, first: Any?, second: Any?) { when (kind) {
            3 -> kotlinx.coroutines.debug.internal.a_2.b_2(first, second)
            else -> {
                // Stores each thread context element together with the state it returned
                val x = first as x_2
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // b and c must have room for every thread element; d is the next free slot,
                    // shared by both arrays.
                    val newElem = element.updateThreadContext(x.a)
                    val idx = x.d
                    x.b[idx] = newElem
                    x.c[idx] = element as ThreadContextElement<Any?>
                    x.d = idx + 1
                }
                x
            }
} }
