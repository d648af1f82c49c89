/*
 * Runs one deferred action chosen by the integer kind, casting the single target to the type that
 * action needs. A caller builds one instance per action and hands it to whatever runs Runnables.
 * run() keeps no state between calls. Any kind without its own case, such as 0 or 3, falls to the
 * last branch, which requests layout on a TextInputLayout's edit text.
 */
package app.camera

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Process
import android.view.View
import android.view.inputmethod.InputMethodManager
import animation.ViewAnimatorUpdater
import app.beauty.BeautyDialog
import com.google.android.material.textfield.TextInputLayout
import com.hjq.custom.widget.view.FloatActionButton
import com.syvonor.liveApp.ui.dialog.common.AddressDialog.Builder
import com.syvonor.liveApp.ui.dialog.common.InputDialog.Builder as InputBuilder
import java.util.concurrent.ScheduledFuture

/**
 * 根据 kind 执行对应的任务
 */
class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Target must be a non-null future; passing true lets cancel interrupt a thread that
            // is already running it.
            1 -> (target as ScheduledFuture<*>?)!!.cancel(true)
            2 -> (target as BeautyDialog?)!!.persistSelection()
            10 -> {
                val onComplete: LinkedHashSet<androidx.camera.camera2.internal.SynchronizedCaptureSession> = target as LinkedHashSet<androidx.camera.camera2.internal.SynchronizedCaptureSession>
                val iterator = onComplete.iterator()
                while (iterator.hasNext()) {
                    val session = iterator.next()
                    // Each session's own state callback receives onClosed with that session, in
                    // the set's insertion order.
                    session.stateCallback.onClosed(session)
                }
            }
            12 -> {
                val view: View = target as FloatActionButton
                // Skips only a view that is already INVISIBLE; a VISIBLE or GONE view still
                // animates from 1 to 0 over 300 ms, with each frame's value passed to a
                // ViewAnimatorUpdater built with the view and 1.
                if (view.getVisibility() != View.INVISIBLE) {
                    val animator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
                    animator.duration = 300L
                    animator.addUpdateListener(ViewAnimatorUpdater(view, 1))
                    animator.start()
                }
            }
            15 -> {
                val executor: Runnable = target as Runnable
                // The calling thread's priority is set to -3 before the wrapped Runnable runs, and
                // nothing here restores it afterwards.
                Process.setThreadPriority(-3)
                executor.run()
            }
            18 -> {
                val drawable: Drawable = target as Drawable
                val callback: Drawable.Callback? = drawable.callback
                // A drawable with no callback attached is skipped; otherwise its callback is asked
                // to invalidate it.
                if (callback != null) {
                    callback.invalidateDrawable(drawable)
                }
            }
            19 -> (target as Builder?)!!.refresh()
            20 -> {
                val view: View? = (target as InputBuilder?)!!.getInputView()
                if (view != null) {
                    // Shows the keyboard implicitly for the input view; nothing happens if the
                    // builder returns no view or the service lookup gives null.
                    val manager: InputMethodManager? = view.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    if (manager != null) {
                        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
            else -> (target as TextInputLayout?)!!.editText!!.requestLayout()
        }
    }

}
