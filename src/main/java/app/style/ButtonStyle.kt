package app.style

import android.content.Context
import android.graphics.drawable.Drawable

/** Look of an action button: its background, size, text size and padding in pixels. */
abstract class ButtonStyle {

  abstract fun createBackground(context: Context): Drawable

  abstract fun getSize(context: Context): Int

  abstract fun getTextSize(context: Context): Float

  abstract fun getPadding(context: Context): Int
}
