package util

import android.content.Context
import android.view.View
import app.util3.DeviceHelper

/** dp in pixels, scaled as [DeviceHelper.dpScale] does; the receiver plays no part. */
fun Any.dpScale(context: Context?, dp: Int): Float = DeviceHelper.dpScale(this, context, dp)

@JvmName("dpScaleOf")
fun dpScale(receiver: Any?, context: Context?, dp: Int): Float = DeviceHelper.dpScale(receiver, context, dp)

/** This many dp in whole pixels for the view's context. */
fun Int.dpView(view: View): Int = DeviceHelper.dpToPxView(this, view).toInt()
