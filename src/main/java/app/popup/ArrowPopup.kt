/*
 * Builds a popup whose content is a RecyclerView of strings from PopupItemAdapter, drawn over a
 * white ShadowArrowDrawable. The constructor resolves and validates the arrow direction and
 * gravity, then pads the list so items clear the shadow and arrow. An item click dismisses the
 * window while the host activity is alive, then hands the window, position and item text to the
 * listener.
 */
package app.popup

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.DialogActivity
import androidx.core.content.ContextCompat
import app.util2.AppUtils
import base.BasePopup
import base.RecyclerAdapter
import action.AnimAction
import app.util3.DeviceHelper
import app.ui.ShadowArrowDrawable

/**
 * 带箭头版本的弹窗
 */
class ArrowPopup(activity: DialogActivity) :
    BasePopup.Builder<ArrowPopup>(activity),
    RecyclerAdapter.OnItemClickListener {

    /**
     * Receives item selections; when null, clicks only dismiss the popup.
     */
    var listener: DialogActivity.Listener? = null
    val dismissOnClick: Boolean = true
    val adapter: PopupItemAdapter

    init {
        // 设置布局
        val arrowDrawable = RecyclerView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        contentView = arrowDrawable

        // 设置列表数据
        adapter = PopupItemAdapter(activity)
            .apply { setOnItemClickListener(this@ArrowPopup) }
        arrowDrawable.adapter = adapter

        val params = ShadowArrowDrawable.ShadowParams(activity)
        // 必须先设置箭头的方向，再设置箭头的重心
        val arrowOrientation = Gravity.getAbsoluteGravity(Gravity.TOP, activity.resources.configuration.layoutDirection)
        if (arrowOrientation != Gravity.LEFT && arrowOrientation != Gravity.RIGHT
            && arrowOrientation != Gravity.TOP && arrowOrientation != Gravity.BOTTOM) {
            throw IllegalArgumentException("The arrow can only be in the four positions: left, top, right, and bottom")
        }
        params.arrowGravity = arrowOrientation
        // 设置箭头的重心，居中时按箭头方向换成水平或垂直居中
        var arrowGravity = Gravity.getAbsoluteGravity(Gravity.CENTER, activity.resources.configuration.layoutDirection)
        if (arrowGravity == Gravity.CENTER) {
            when (params.arrowGravity) {
                Gravity.LEFT, Gravity.RIGHT -> arrowGravity = Gravity.CENTER_VERTICAL
                Gravity.TOP, Gravity.BOTTOM -> arrowGravity = Gravity.CENTER_HORIZONTAL
            }
        }
        // Edge gravities must lie across the arrow's axis, e.g. LEFT or RIGHT only with a TOP or
        // BOTTOM arrow; any other value is rejected.
        when (arrowGravity) {
            Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL -> {
            }
            Gravity.LEFT, Gravity.RIGHT -> {
                if (params.arrowGravity == Gravity.LEFT || params.arrowGravity == Gravity.RIGHT) {
                    throw IllegalArgumentException("The arrow direction cannot be the same as the arrow gravity")
                }
            }
            Gravity.TOP, Gravity.BOTTOM -> {
                if (params.arrowGravity == Gravity.TOP || params.arrowGravity == Gravity.BOTTOM) {
                    throw IllegalArgumentException("The arrow direction cannot be the same as the arrow gravity")
                }
            }
            else -> throw IllegalArgumentException("The arrow direction cannot be the same as the arrow gravity")
        }
        params.gravity = arrowGravity
        params.blurRadius = DeviceHelper.dpScale(activity, activity, 10).toInt()
        params.color = ContextCompat.getColor(context, R.color.white)
        // Both values must be nonzero before the drawable is built from params.
        if (params.arrowGravity == 0 || params.gravity == 0) {
            throw IllegalArgumentException("You must set the direction and gravity of the arrow")
        }
        arrowDrawable.background = ShadowArrowDrawable(params)
        val blurRadiusInPx = params.blurRadius
        val arrowHeightInPx = params.arrowSize
        // Padding is added only when there is shadow or arrow to clear and the list's top, left
        // and right padding and bottom edge are zero; e.g. radius 30 px and arrow 20 px give 30
        // left, right and bottom and 50 on top.
        if ((blurRadiusInPx > 0 || arrowHeightInPx > 0)
            && arrowDrawable.paddingTop == 0
            && arrowDrawable.bottom == 0
            && arrowDrawable.paddingLeft == 0
            && arrowDrawable.paddingRight == 0) {
            val radius = params.blurRadius
            arrowDrawable.setPadding(radius, arrowHeightInPx + radius, radius, radius)
        }
    }

    override fun onGravityChanged(gravity: Int) {
        // Centered gravities switch to the scale animation, applied to an existing window too,
        // before the base class handles the gravity.
        if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
            val style = AnimAction.ANIM_SCALE
            animStyle = style
            if (isCreated()) {
                popupWindow?.animationStyle = style
            }
        }
        super.onGravityChanged(gravity)
    }

    override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        if (dismissOnClick) {
            val finalActivity = AppUtils.findActivity(context)
            // Dismissal is skipped when the host activity is missing, finishing or destroyed, but
            // the listener still runs.
            if (finalActivity != null && !finalActivity.isFinishing && !finalActivity.isDestroyed) {
                popupWindow?.dismiss()
            }
        }
        listener?.let {
            // Throws IllegalArgumentException if the window was never created; the item string is
            // looked up by the clicked position.
            requireNotNull(popupWindow)
            val str = adapter.items[position]
            it.onSelected(popupWindow, position, str)
        }
    }
}
