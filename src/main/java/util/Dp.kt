package util

import android.content.Context
import android.view.View
import com.syvonor.liveApp.R

/**
 * dp in pixels, scaled by the dp_1 dimension as app.util3.DeviceHelper.dpScale does; the
 * receiver plays no part. A null context gives 0f.
 */
@JvmName("dpScaleOf")
fun dpScale(receiver: Any?, context: Context?, dp: Int): Float =
    if (context == null) 0f else dp * context.resources.getDimension(R.dimen.dp_1)

fun Any.dpScale(context: Context?, dp: Int): Float = dpScale(this, context, dp)

/** This many dp in whole pixels for the view's context. */
fun Int.dpView(view: View): Int = dpScale(view, view.context, this).toInt()
