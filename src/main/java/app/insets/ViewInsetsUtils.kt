/*
 * View extensions that add the navigation bar height to a view's bottom padding and install a
 * touch listener.
 */
@file:JvmName("ViewInsetsUtils")

package app.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.syvonor.liveApp.ui.dialog.live.LiveDialogCallback
import com.syvonor.liveApp.ui.fragment.live.LiveRoomTouchScaleListener

fun View.applyNavBarPadding() {
	val initialPadding = paddingBottom
	val listener = LiveDialogCallback(this, initialPadding)
	ViewCompat.setOnApplyWindowInsetsListener(this, listener)
	// If root insets are available now, the view is padded at once from its original padding;
	// otherwise an insets dispatch is requested so the registered listener receives them.
	val insets = ViewCompat.getRootWindowInsets(rootView)
	if (insets != null) {
		val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
		setPadding(paddingLeft, paddingTop, paddingRight, initialPadding + navHeight)
	} else {
		ViewCompat.requestApplyInsets(this)
	}
}

fun View.consumeTouches() {
	setOnTouchListener(LiveRoomTouchScaleListener(1))
}
