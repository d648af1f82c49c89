/*
 * Button style with a translucent rounded background and with size, text size and padding scaled
 * through DeviceHelper from 24, 14 and 16.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.syvonor.liveApp.R
import app.util3.DeviceHelper
import app.style.ButtonStyle

class CircleButtonStyle : ButtonStyle() {

  override fun createBackground(context: Context): GradientDrawable {
    val shape = GradientDrawable()
    // toInt() keeps the bits of the Long literal as a signed ARGB Int.
    shape.setColor(0x88000000.toInt())
    val size = context.resources.getDimension(R.dimen.button_circle_size)
    // The radius equals the whole circle size, so sides no longer than that come out fully round.
    shape.cornerRadius = size
    return shape
  }

  override fun getSize(context: Context): Int = DeviceHelper.textSizeScale(context, context, 24).toInt()

  override fun getTextSize(context: Context): Float = DeviceHelper.textSizeScale(context, context, 14)

  override fun getPadding(context: Context): Int = DeviceHelper.textSizeScale(context, context, 16).toInt()
}
