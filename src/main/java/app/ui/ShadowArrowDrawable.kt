/*
 * Draws a rounded box with a diamond arrow sticking out of one side, optionally surrounded by a
 * blurred shadow. onBoundsChange builds the whole outline into path from ShadowParams. draw then
 * fills that path twice with the one shared paint, first a shadow pass and then a body pass. Sizes
 * and gravities are read only when the bounds change, while colors, blur and alpha are read on
 * every draw.
 */
package app.ui

import android.annotation.SuppressLint
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.DialogActivity
import app.util3.DeviceHelper
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.min

@SuppressLint("RtlHardcoded")
class ShadowArrowDrawable(
  val params: ShadowParams
) : Drawable() {

  val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
  val path = Path()
  private var drawAlpha = 255

  public override fun onBoundsChange(viewRect: Rect) {
    path.reset()
    val f = RectF(viewRect)
    // Insetting by blurRadius leaves room for the outer blur: 100x50 bounds with a radius of 4
    // give a 92x42 box.
    f.inset(params.blurRadius.toFloat() + 0, params.blurRadius.toFloat() + 0)

    // Shrink the body on the arrow's side to leave room for the arrow
    val arrowCenter = PointF()
    // arrowGravity picks the side: the box gives up arrowSize on that side and the arrow center
    // sits on the new edge. Any other value leaves the box whole.
    when (params.arrowGravity) {
      Gravity.TOP -> {
        f.top += params.arrowSize
        arrowCenter.y = f.top
      }
      Gravity.BOTTOM -> {
        f.bottom -= params.arrowSize
        arrowCenter.y = f.bottom
      }

      Gravity.LEFT -> {
        f.left += params.arrowSize
        arrowCenter.x = f.left
      }
      Gravity.RIGHT -> {
        f.right -= params.arrowSize
        arrowCenter.x = f.right
      }
    }
    // gravity places the arrow along that edge, either at the middle of the full view rect or
    // arrowSize in from one end.
    when (params.gravity) {
      Gravity.CENTER_HORIZONTAL -> arrowCenter.x = viewRect.width() / 2f
      Gravity.LEFT -> arrowCenter.x = f.left + params.arrowSize
      Gravity.RIGHT -> arrowCenter.x = f.right - params.arrowSize
      Gravity.CENTER_VERTICAL -> arrowCenter.y = viewRect.height() / 2f
      Gravity.TOP -> arrowCenter.y = f.top + params.arrowSize
      Gravity.BOTTOM -> arrowCenter.y = f.bottom - params.arrowSize
    }

    arrowCenter.x += 0f
    arrowCenter.y += 0f

    // Keep the arrow clear of the rounded corners
    when (params.gravity) {
      Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL -> {
        arrowCenter.x = min(
          max(arrowCenter.x, f.left + params.cornerRadius + params.arrowSize),
          f.right - params.cornerRadius - params.arrowSize
        )
      }
      Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER_VERTICAL -> {
        arrowCenter.y = min(
          max(arrowCenter.y, f.top + params.cornerRadius + params.arrowSize),
          f.bottom - params.cornerRadius - params.arrowSize
        )
      }
    }

    when (params.arrowGravity) {
      Gravity.LEFT, Gravity.RIGHT -> {
        arrowCenter.x = min(max(arrowCenter.x, f.left), f.right)
      }
      Gravity.TOP, Gravity.BOTTOM -> {
        arrowCenter.y = min(max(arrowCenter.y, f.top), f.bottom)
      }
    }

    // A square diamond with a half-diagonal of arrowSize. Its inner half overlaps the box, leaving
    // a triangle outside.
    val arrow = Path().apply {
      moveTo(arrowCenter.x - params.arrowSize, arrowCenter.y)
      lineTo(arrowCenter.x, arrowCenter.y - params.arrowSize)
      lineTo(arrowCenter.x + params.arrowSize, arrowCenter.y)
      lineTo(arrowCenter.x, arrowCenter.y + params.arrowSize)
      close()
    }

    path.addRoundRect(f, params.cornerRadius.toFloat(), params.cornerRadius.toFloat(), Path.Direction.CW)
    path.addPath(arrow)

    invalidateSelf()
  }

  override fun draw(canvas: Canvas) {
    if (params.blurRadius > 0) {
      paint.maskFilter = BlurMaskFilter(params.blurRadius.toFloat(), BlurMaskFilter.Blur.OUTER)
      paint.color = params.shadowColor
      // Once color is set, paint.alpha is the color's own alpha, scaled by drawAlpha: 200 at a
      // drawAlpha of 128 becomes 100.
      paint.alpha = paint.alpha * drawAlpha / 255
      canvas.drawPath(path, paint)
    }
    // The blur is cleared so the body pass, drawn over the shadow, has sharp edges.
    paint.maskFilter = null
    paint.color = params.color
    paint.alpha = paint.alpha * drawAlpha / 255
    canvas.drawPath(path, paint)
  }

  override fun setAlpha(alpha: Int) {
    drawAlpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(filter: ColorFilter?) { paint.colorFilter = filter }

  @Suppress("DEPRECATION")
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  /**
   * arrowSize and cornerRadius are fixed dp-scaled values. The 0 defaults of arrowGravity and
   * gravity match no branch in onBoundsChange.
   */
  class ShadowParams(activity: DialogActivity) {
    var color = ContextCompat.getColor(activity, R.color.black)
    val shadowColor = ContextCompat.getColor(activity, R.color.black20)
    val arrowSize = DeviceHelper.dpScale(activity, activity, 6).toInt()
    val cornerRadius = DeviceHelper.dpScale(activity, activity, 4).toInt()
    var blurRadius = 0
    var arrowGravity = 0
    var gravity = 0
  }
}
