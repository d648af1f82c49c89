// Branches of TaskRunnable.run() that only library-internal code builds; they reach private internals of AndroidX Activity/AppCompat/Fragment/Lifecycle/Emoji2, CameraX camera2 and the unserved EasyHttp (obfuscated d0/app.http classes) and cannot compile against its public API (see README).
package app.worker

import base.BaseDialog
import app.http.Logger
import app.lifecycle.RequestCanceler
import app.media.VapPlayQueue
import app.ui.action.ToastUtils
import android.content.Context
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.j_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.m0_2
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.g_2
import androidx.fragment.app.m_2
import androidx.lifecycle.o0_2
import androidx.lifecycle.Lifecycle
import com.syvonor.liveApp.ui.activity.DialogActivity
import com.syvonor.liveApp.ui.activity.SplashActivity
import com.syvonor.liveApp.ui.activity.StatusActivity
import com.syvonor.liveApp.ui.activity.account.AgentActivity
import com.syvonor.liveApp.ui.activity.drama.SearchActivity
import com.syvonor.liveApp.ui.activity.drama.SearchDramaActivity
import com.syvonor.liveApp.ui.activity.square.DynamicDetailActivity
import com.syvonor.liveApp.ui.activity.square.PublishDynamicActivity
import com.syvonor.liveApp.ui.dialog.DramaCommentDialog
import com.syvonor.liveApp.ui.dialog.PayPasswordDialog
import com.syvonor.liveApp.ui.dialog.live.LiveDialogAction
import com.syvonor.liveApp.ui.fragment.ShortVideoFragment
import com.syvonor.liveApp.ui.fragment.StatusFragment
import com.syvonor.liveApp.widget.GiftMessageDisplayView
import com.syvonor.liveApp.widget.LuckyGiftFloatBannerView
import com.tencent.qcloud.tuikit.tuichat.component.pinned.GroupPinnedView
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.ChatReplyDialogFragment
import d0.n_2
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat
import r.u_2
import java.nio.ByteBuffer

/**
 * Runs one of several deferred tasks chosen by kind, casting target to the type that kind expects.
 * A mismatched target throws on the cast, and an unlisted kind does nothing.
 */
internal fun taskRunnableLibraryBranches(target: Any?, kind: Int) {
    when (kind) {
            0 -> {
                val progress = target as UploadProgress

                val call = progress.call
                // 获取监听器
                val listener = progress.listener
                // Byte counts are reported on every run, but only while RequestCanceler reports
                // the call's owner as not destroyed; the percentage callback below is gated the
                // same way.
                if (listener != null && RequestCanceler.isNotDestroyed(call)) {
                    listener.onUpdateByteChange(progress.total, progress.uploaded)
                }
                // 计算进度
                val newProgress = if (progress.total <= 0) {
                    -1
                } else {
                    (progress.uploaded.toDouble() / progress.total * 100).toInt()
                }
                // 和上一次的进度不一样才回调
                if (newProgress != progress.progress) {
                    // The percentage uses floating division and then truncates: 512 of 2048 gives
                    // 25, 2047 of 2048 gives 99, and a total of 0 or less gives -1. Storing it
                    // before reporting means an unchanged value is neither reported nor logged on
                    // the next run.
                    progress.progress = newProgress
                    if (listener != null && RequestCanceler.isNotDestroyed(call)) {
                        listener.onUpdateProgressChange(newProgress)
                    }
                    // Logged whenever the percentage changes, even when no listener is set or the
                    // owner is destroyed.
                    Logger.print(
                        progress.tag,
                        "Update progress change" +
                                ", uploaded: " + progress.uploaded +
                                " / " + progress.total +
                                ", progress: " + newProgress + "%"
                    )
                }
            }
            2 -> {
                val executor = target as ComponentActivity.j_2
                // The stored runnable runs at most once: it is cleared after running, so a
                // repeated run finds null and does nothing. If the runnable throws, it is not
                // cleared.
                val runnable = executor.c
                if (runnable != null) {
                    runnable.run()
                    executor.c = null
                }
            }

            3 -> j_2.b(target as j_2)
            5 -> (target as m0_2).a()
            6 -> {
                val cameraController = target as u_2.b_2
                // Acts only when the outer instance's f is PENDING_OPEN or OPENING_WITH_ERROR; in
                // any other state this run is a no-op.
                if (cameraController.`this$0`.f == u_2.f_2.PENDING_OPEN ||
                    cameraController.`this$0`.f == u_2.f_2.OPENING_WITH_ERROR
                ) {
                    cameraController.`this$0`.K(false)
                }
            }
            8 -> m_2.c(target as m_2)
            9 -> {
                val owner = target as o0_2

                val lifecycle = owner.g
                // Two ordered checks: ON_PAUSE is sent when c is 0, which also sets d, and ON_STOP
                // is sent only when b is 0 and d is set. With c and b both 0, one run sends
                // ON_PAUSE then ON_STOP; with c nonzero and d unset, nothing is sent.
                if (owner.c == 0) {
                    owner.d = true
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.b == 0 && owner.d) {
                    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.e = true
                }
            }
            26 -> {
                val task = (target as n_2).a.a
                // Null-guarded, so no call is made while the nested field is null.
                if (task != null) {
                    task.g.b()
                }
            }

            27 -> {
                val helper = target as g_2.b_2
                // return leaves the whole function, so when h is null under lock d, no font fetch
                // is attempted at all.
                synchronized(helper.d) {
                    if (helper.h == null) {
                        return
                    }
                }

                try {
                    val result: FontsContractCompat.FontInfo = helper.c()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(helper.d) {
                        }
                    }
                    // Any nonzero result code becomes an exception, which the catch below reports
                    // through h.a instead of building a repository.
                    if (resultCode != 0) {
                        throw java.lang.RuntimeException(
                            "fetchFonts result is not OK. (" + resultCode + ")"
                        )
                    }

                    val newMetadataRepo: MetadataRepo
                    try {
                        // The trace sections nest: the outer one covers typeface creation and the
                        // memory map, and the inner one covers only MetadataRepo.create. Each
                        // endSection sits in a finally, so the sections stay balanced even when a
                        // step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceCompat.createFromFontInfo(helper.a, null, arrayOf(result), 0)
                        val buffer: ByteBuffer? =
                            TypefaceCompatUtil.mmap(
                                helper.a, null,
                                result.uri
                            )

                        // Either a missing typeface or a failed memory map aborts with an
                        // exception, which is handled by the catch below.
                        if (buffer == null || typeface == null) {
                            throw java.lang.RuntimeException("Unable to open file.")
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            newMetadataRepo =
                                MetadataRepo.create(
                                    typeface,
                                    buffer
                                )
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // h is checked again under the same lock before the new repository is handed
                    // over; if h is null by then, the result is dropped.
                    synchronized(helper.d) {
                        if (helper.h != null) {
                            helper.h!!.b(newMetadataRepo)
                        }
                    }
                    // helper.b() is called on both the success path and the failure path.
                    helper.b()
                } catch (throwable: Throwable) {
                    // Any Throwable from the fetch, the result check or repository creation ends
                    // up here, and it is passed to h.a only when h is still non-null.
                    synchronized(helper.d) {
                        if (helper.h != null) {
                            helper.h!!.a(throwable)
                        }
                    }
                    helper.b()
                }
            }
    }
}
