/*
 * Lets an implementer be its own click listener and attach that listener, or another one, to many
 * views at once, given either as View objects or as ids resolved through findViewById.
 */
package util

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MainThread

interface ClickListenerHelper : View.OnClickListener {
    fun <V : View> findViewById(@IdRes id: Int): V?

    /**
     * The default implementation does nothing. Override if you have special requirements.
     */
    override fun onClick(view: View) { /* do nothing */ }

    @MainThread
    fun setOnClickListener(vararg views: View?) =
            setOnClickListener(this, *views)

    @MainThread
    fun setOnClickListener(listener: View.OnClickListener?,
                                    @IdRes vararg ids: Int) {
        // Ids with no matching view are skipped. A null listener clears clicks on the views that
        // are found.
        ids.forEach { findViewById<View>(it)?.setOnClickListener(listener) }
    }

    @MainThread
    fun setOnClickListener(listener: View.OnClickListener?,
                                    vararg views: View?) {
        views.forEach { it?.setOnClickListener(listener) }
    }
}
