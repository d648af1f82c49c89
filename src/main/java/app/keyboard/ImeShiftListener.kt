/*
 * On each global layout, shifts a content view up by how far the keyboard covers an anchor view,
 * and resets it when the keyboard closes. The two Ref flags are shared state. The shift is applied
 * only on the change from closed to open, so later layouts while the keyboard is open leave it
 * alone.
 */
package app.keyboard

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

class ImeShiftListener(
	private val anchorView: View?,
	private val contentView: View?,
	private val window: Window,
	private val imeWasOpened: Ref.BooleanRef,
	private val imeIsOpen: Ref.BooleanRef
) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		val ime = ViewCompat.getRootWindowInsets(window.decorView) ?: return
		val anchorBottom: Int = if (anchorView != null && contentView != null) {
			val location = IntArray(2)
			anchorView.getLocationInWindow(location)
			location[1] + anchorView.height
		} else {
			0
		}
		val windowBottom = window.decorView.bottom
		val imeMask = ime.getInsets(WindowInsetsCompat.Type.ime()).bottom

		// Gap between the anchor's bottom edge and the top of the keyboard
		val shiftY = (windowBottom - anchorBottom - imeMask).toFloat().coerceAtMost(0f)

		if (ime.isVisible(WindowInsetsCompat.Type.ime())) {
			imeWasOpened.element = true
			if (!imeIsOpen.element && contentView != null) {
				contentView.translationY = shiftY
			}
			imeIsOpen.element = true
		} else {
			if (imeIsOpen.element && imeWasOpened.element && contentView != null) {
				contentView.translationY = 0f
			}
			imeIsOpen.element = false
		}
	}
}
