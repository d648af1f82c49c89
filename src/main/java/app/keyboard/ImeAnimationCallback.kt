/*
 * Moves a content view up while the keyboard animates in, so an anchor view stays above it, and
 * eases it back while the keyboard hides. onStart stores the running animation, whether IME insets
 * are visible, and the anchor's bottom edge in window coordinates. These go into Ref holders
 * shared with the creator. onProgress reads them on each frame and records the applied shift in
 * translation.
 */
package app.keyboard

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

class ImeAnimationCallback(
	private val anchorView: View?,
	private val contentView: View?,
	private val imeVisible: Ref.BooleanRef,
	private val window: Window,
	private val runningAnimation: Ref.ObjectRef<WindowInsetsAnimationCompat>,
	private val animating: Ref.BooleanRef,
	private val startY: Ref.IntRef,
	private val translation: Ref.FloatRef
) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

	override fun onEnd(animation: WindowInsetsAnimationCompat) {}

	override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
		val progress = runningAnimation.element?.interpolatedFraction
		if (progress == null || anchorView == null || !animating.element) return insets
		val target = contentView ?: return insets
		val windowBottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
		val windowBottom = window.decorView.bottom - windowBottomInset

		// Example: a decor bottom of 2000, an IME inset of 800 and an anchor bottom of 1500 give
		// -300, moving the content 300 up.
		if (imeVisible.element && windowBottom < startY.element) {
			val ty = (windowBottom - startY.element).toFloat()
			target.translationY = ty
			translation.element = ty
		} else if (!imeVisible.element) {
			// While hiding with a translation of -300, fraction 0 gives -150 and 0.5 gives 0; from
			// there min keeps it at 0.
			target.translationY = Math.min(translation.element - (progress + 0.5f) * translation.element, 0f)
		}
		return insets
	}

	override fun onStart(element: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat): WindowInsetsAnimationCompat.BoundsCompat {
		if (anchorView == null || contentView == null) return bounds
		val insets = ViewCompat.getRootWindowInsets(window.decorView)
		val visible = insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())
		imeVisible.element = visible
		runningAnimation.element = element
		if (visible) animating.element = true
		if (imeVisible.element) {
			val location = IntArray(2)
			anchorView.getLocationInWindow(location)
			startY.element = location[1] + anchorView.height
		}
		return bounds
	}
}
