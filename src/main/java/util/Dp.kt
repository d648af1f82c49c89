package util

import android.content.Context
import android.util.TypedValue
import android.view.View

/**
 * dp in pixels for the context's screen; the receiver plays no part. A null context gives 0f.
 */
@JvmName("dpScaleOf")
fun dpScale(receiver: Any?, context: Context?, dp: Int): Float =
    if (context == null) 0f
    else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

fun Any.dpScale(context: Context?, dp: Int): Float = dpScale(this, context, dp)

/** This many dp in whole pixels for the view's context. */
fun Int.dpView(view: View): Int = dpScale(view, view.context, this).toInt()
