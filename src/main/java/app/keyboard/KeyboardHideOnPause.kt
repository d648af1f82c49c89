/*
 * Lifecycle observer that, on ON_PAUSE, passes the decor view of the paused activity, or of a
 * fragment's host activity, to AppUtils.hideKeyboard; other owners and events are ignored.
 */
package app.keyboard

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.AppUtils

class KeyboardHideOnPause : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (source is Activity) {
                AppUtils.hideKeyboard(source.window.decorView, Unit)
            } else if (source is Fragment) {
                // requireActivity throws if the fragment is not attached.
                val activity = source.requireActivity()
                AppUtils.hideKeyboard(activity.window.decorView, Unit)
            }
        }
    }
}
