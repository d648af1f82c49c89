/*
 * Runs one of several unrelated deferred tasks on target, chosen by kind. The tasks include camera
 * state steps after a config-and-close pass, a reopen after an error timeout, and a close timeout.
 * Others set up preview and image-analysis use cases for a scanner, start a one-thread background
 * task from a Context, or reset, redraw or cancel assorted objects. Each branch casts target to
 * the type it needs, so a kind paired with a target of another type throws ClassCastException.
 */
package app.camera

// Branches of TaskRunnable.run() that only library-internal code builds; they reach private internals of CameraX (camera2/core/lifecycle), camera-scan, ProfileInstaller, Material and an unmapped obfuscated view (v7) and cannot compile against their public API (see README).
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Process
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.impl.a2
import androidx.camera.core.impl.b2_2
import androidx.camera.core.impl.i1_2
import androidx.camera.core.impl.l1
import androidx.camera.core.impl.p0_2
import animation.ViewAnimatorUpdater
import app.beauty.BeautyDialog
import com.google.android.material.textfield.TextInputLayout
import com.hjq.custom.widget.view.FloatActionButton
import com.syvonor.liveApp.ui.dialog.common.AddressDialog.Builder
import com.syvonor.liveApp.ui.dialog.common.InputDialog.Builder as InputBuilder
import com.syvonor.liveApp.ui.dialog.live.PositionedClickListener
import com.king.logx.LogX
import app.livedata.q_2
import ka.g_2
import callbacks.n_2
import r.e2_2
import r.u_2
import s0.e_2
import s0.f_2
import x.h0_2
import androidx.camera.core.CameraSelector
import x.x_2
import x.z0_2
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal fun taskRunnableLibraryBranches(target: Any?, kind: Int) {
        // The when has no else branch, so any kind without a branch here, such as 1, 2 or 10,
        // returns without doing anything.
        when (kind) {
            3 -> (target as g_2?)!!.a()
            4 -> {
                val request: m0.f_2 = target as m0.f_2
                // j is set before a() is called, so a() already sees it as true.
                request.j = true
                request.a()
            }
            5 -> {
                // When c is null nothing runs; otherwise b() is called on every value of the map
                // in its iteration order.
                val curves = (target as m0.q_2).c
                if (curves != null) {
                    val controls = curves.values as Collection<n_2>
                    for (controlInterface in controls) {
                        controlInterface.b()
                    }
                }
            }
            7 -> {
                // A and z are both cleared before the state is logged. What follows depends on the
                // state's ordinal: 1 and 5 lead to w(); 7 checks m; any other state only logs.
                val idle: u_2 = target as u_2
                idle.A = false
                idle.z = false
                idle.v("OpenCameraConfigAndClose is done, state: " + idle.f, null)
                val ordinal = idle.f.ordinal
                if (ordinal != 1 && ordinal != 5) {
                    if (ordinal != 7) {
                        idle.v("OpenCameraConfigAndClose finished while in state: " + idle.f, null)
                    } else {
                        val m = idle.m
                        // A nonzero m is logged through u_2.x and followed by j.b(); zero calls
                        // K(false).
                        if (m != 0) {
                            idle.v("OpenCameraConfigAndClose in error: " + u_2.x(m), null)
                            idle.j.b()
                        } else {
                            idle.K(false)
                        }
                    }
                } else {
                    ie.a_2.v(null, idle.r_3.isEmpty())
                    idle.w()
                }
            }
            8 -> {
                val stateCallback: u_2.e_2.a_2 = target as u_2.e_2.a_2
                // Reopens only if the camera is still OPENING when the timeout fires: it logs,
                // moves to REOPENING and calls j.b(). Any other state only logs the skip.
                if (stateCallback.`this$1`.`this$0`.f != u_2.f_2.OPENING) {
                    stateCallback.`this$1`.`this$0`.v("Camera skip reopen at state: " + stateCallback.`this$1`.`this$0`.f, null)
                } else {
                    stateCallback.`this$1`.`this$0`.v("Camera onError timeout, reopen it.", null)
                    stateCallback.`this$1`.`this$0`.F(u_2.f_2.REOPENING)
                    stateCallback.`this$1`.`this$0`.j.b()
                }
            }
            9 -> {
                val mCloseTask: u_2.g_2.b_2 = target as u_2.g_2.b_2
                // Nothing happens once c is set. Otherwise the state is checked against REOPENING
                // or REOPENING_QUIRK, then c() on the outer object picks J(true) over K(true).
                if (!mCloseTask.c) {
                    ie.a_2.v(null, mCloseTask.`this$1`.`this$0`.f == u_2.f_2.REOPENING || mCloseTask.`this$1`.`this$0`.f == u_2.f_2.REOPENING_QUIRK)
                    if (mCloseTask.`this$1`.c()) {
                        mCloseTask.`this$1`.`this$0`.J(true)
                    } else {
                        mCloseTask.`this$1`.`this$0`.K(true)
                    }
                }
            }
            11 -> {
                val e: e2_2 = target as e2_2
                e.r(e)
            }
            // Builds preview and image-analysis use cases with a default CameraSelector, wires the
            // analyzer onto the scanner's executor, and passes owner, selector and both use cases
            // to the provider from f. Any exception is only logged through LogX.
            0 -> {
                val recoder = target as com.king.camera.scan.a_2
                try {
                    // 相机选择器
                    val cameraSelector = CameraSelector.Builder().build()
                    val previewConfig = recoder.h
                    val previewOptions = z0_2.a_2()
                    previewOptions.a.X(l1.s, p0.b_2(previewConfig.a, p0.c_2(previewConfig.b),
                            PositionedClickListener(previewConfig, "Preview", previewConfig.d)))
                    val previewUseCaseConfig = b2_2(a2.T(previewOptions.a))
                    l1.z(previewUseCaseConfig)
                    val previewBuilder = z0_2(previewUseCaseConfig)
                    previewBuilder.r = z0_2.y
                    val previewView = recoder.c
                    q_2.a()
                    previewBuilder.G(previewView.m)

                    val analysisConfig = recoder.h
                    val imageAnalysisBuilder = h0_2.c_2()
                    imageAnalysisBuilder.a.X(i1_2.R, 1)
                    imageAnalysisBuilder.a.X(i1_2.O, 0)
                    imageAnalysisBuilder.a.X(l1.s, p0.b_2(analysisConfig.a, p0.c_2(analysisConfig.c),
                            PositionedClickListener(analysisConfig, "ImageAnalysis", analysisConfig.e)))
                    val analysisUseCaseConfig = i1_2(a2.T(imageAnalysisBuilder.a))
                    l1.z(analysisUseCaseConfig)
                    val dataObserver = h0_2(analysisUseCaseConfig)
                    val executor = recoder.d
                    val analyzerDelegate = p0_2(recoder, 18)
                    // The analyzer is wired under dataObserver.q, and the holder's fields under
                    // analyzerHolder.u, so the wrapped analyzer and its executor change together.
                    synchronized(dataObserver.q) {
                        val analyzerHolder = dataObserver.r
                        if (analyzerHolder != null) {
                            val wrappedAnalyzer = x_2(analyzerDelegate)
                            synchronized(analyzerHolder.u) {
                                analyzerHolder.b = wrappedAnalyzer
                                analyzerHolder.h = executor
                            }
                        }
                        // q() is called only when no analyzer had been assigned before, that is,
                        // on the first assignment.
                        if (dataObserver.t == null) {
                            dataObserver.q()
                        }
                        dataObserver.s = executor
                        dataObserver.t = analyzerDelegate
                    }

                    val analyzer = recoder.i
                    if (analyzer != null) {
                        LogX.d("Analyzer: %s", analyzer.javaClass.name)
                    } else {
                        LogX.w("Analyzer is null")
                    }
                    // When g holds an earlier result, e() runs on the provider's a before the new
                    // call replaces g.
                    if (recoder.g != null) {
                        (recoder.f.get() as f_2).a.e()
                    }
                    recoder.g = (recoder.f.get() as f_2).a(recoder.b, cameraSelector,
                                                   previewBuilder,
                                                   dataObserver)
                    val previewInfo = previewBuilder.i()
                    if (previewInfo != null)
                        LogX.d("Preview resolution: " + previewInfo.a.a)
                    val analysisInfo = dataObserver.i()
                    if (analysisInfo != null)
                        LogX.d("ImageAnalysis resolution: " + analysisInfo.a.a)
                } catch (exc: Exception) {
                    LogX.e(exc)
                }

            }
            6 -> {
                val context: Context = target as Context
                // Zero core threads and at most one: the single task runs on a worker thread that
                // exits as soon as it is idle, since keep-alive is zero.
                val executor = ThreadPoolExecutor(0,
                                                  1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                executor.execute(g.d_2(context, 1))
            }
            13 -> {
                val loadingActivity: s0.d_2 = target as s0.d_2
                // e() runs before the lock is taken, so it is outside owner.a.
                loadingActivity.e()
                val owner: e_2 = loadingActivity.d
                val selectedItems = loadingActivity.h
                // Under owner.a, walks the selected keys h if set, otherwise every key of b, and
                // calls j() for each key still present in b. Keys in h that are absent from b are
                // skipped.
                synchronized(owner.a) {
                    val lookupkeys = if (selectedItems != null) selectedItems else owner.b.keys
                    val iterator = lookupkeys.iterator()
                    while (iterator.hasNext()) {
                        val imageSourceKey = iterator.next() as e_2.a_2
                        if (owner.b.containsKey(imageSourceKey)) {
                            owner.j(owner.b[imageSourceKey] as s0.b_2)
                        }
                    }
                }
            }
            14 -> {
                val f: v7.e_2 = target as v7.e_2
                f.n0 = -1
                f.invalidate()
            }
            16 -> (target as z0_2?)!!.r()
            // cancel(true) allows the future's task to be interrupted if it is already running.
            17 -> (target as x.l1?)!!.f.cancel(true)
            21 -> {

                // Reads the popup state once, then passes it to s() and stores it in m, so both
                // see the same value.
                val popupShowing: Boolean = (target as z7.i_2).h_3.isPopupShowing
                (target as z7.i_2).s(popupShowing)
                (target as z7.i_2).m = popupShowing
            }
        }
}
