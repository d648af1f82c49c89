/*
 * A Runnable that holds an integer code b and two untyped arguments c and d, and on run picks one
 * task by that code. Each branch casts c and d to the types that task expects and passes them to a
 * listener, presenter, activity, fragment or helper. A mismatched pair therefore throws
 * ClassCastException only when run executes, not when the object is built. Codes with no branch
 * make run do nothing.
 */
package androidx.camera.core.impl

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.camera.core.Logger as CameraLog
import androidx.camera.core.SurfaceOutput as ImageCloseable
import androidx.camera.core.SurfaceRequest as ImageHolder
import androidx.camera.core.imagecapture.ProcessingNode
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.activity.square.PublishDynamicActivity
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatFragment
import com.tencent.qcloud.tuikit.tuichat.component.progress.ProgressPresenter
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import app.livedata.MappedLiveData
import androidx.camera.core.impl.utils.Threads as ThreadChecks
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineDispatcher
import androidx.core.util.Preconditions
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import base.BaseDialog
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor as ConnectionTask
import androidx.core.content.res.ResourcesCompat
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.util.GLUtils
import java.io.File
import java.util.Objects
import kotlinx.coroutines.CancellableContinuation
import app.lifecycle.RequestCanceler
import app.media.VapPlayQueue
import androidx.camera.core.processing.DefaultSurfaceProcessor as TextureProcessor
import androidx.fragment.app.strictmode.Violation

/**
 * 按 [b] 选择要执行的任务，[c] 与 [d] 为该任务的参数。
 */
class q0_2(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : Runnable {

    /**
     * The when has no else, so any code without a branch, such as 2, 3 or 12, falls through and
     * run returns without touching c or d.
     */
    override fun run() {
        when (b) {
            1 -> notifyStateObserver()
            4 -> notifyUploadFailure()
            5 -> animatePlayGroupBanner()
            6 -> dispatchCityResult()
            7 -> dispatchRoomList()
            8 -> dispatchChatMessage()
            9 -> dispatchChatFragmentEvent()
            10 -> dispatchProgress()
            11 -> dispatchPresenterMessage()
            18 -> completeAndCancel()
            19 -> deliverTypeface()
            20 -> throwStrictModeViolation()
            21 -> applyDialogAnimation()
            27 -> resumeContinuation()
        }
    }

    // ===================== 各个分支的具体实现 =====================

    private fun notifyStateObserver() {
        val source = c as LiveDataObservable<*>
        val observer = d as Observable.Observer<Any?>
        // Reads the wrapped LiveData's current value; when nothing has been posted yet it is null
        // and the observer is not called at all.
        val item = source.liveData.value as LiveDataObservable.Result<*>?
        if (item != null) {
            // A successful result forwards its value, which may itself be null; a failed one sends
            // its stored error to onError instead.
            if (item.completedSuccessfully()) {
                observer.onNewData(item.value)
            } else {
                // checkNotNull throws NullPointerException if a failed result carries no error, so
                // onError never receives null.
                observer.onError(Preconditions.checkNotNull(item.error))
            }
        }
    }

    private fun notifyUploadFailure() {
        val callback = c as UploadHelper.UploadListener
        val e = d as Throwable
        // Only the throwable's message is passed on, so an exception with no message gives the
        // listener null.
        callback.onUploadFailure(e.message)
    }

    private fun animatePlayGroupBanner() {
        val llPpBannerOfPlayGroup = c as View
        val anchorLiveActivity = d as AnchorLiveActivity
        AnchorLiveActivity.animatePlayGroupPpBannerOnView(llPpBannerOfPlayGroup, anchorLiveActivity)
    }

    private fun dispatchCityResult() {
        val _this = c as PublishDynamicActivity
        val finalCityResults = d as PublishDynamicActivity.CityLocationResult
        PublishDynamicActivity.onCityResolved(_this, finalCityResults)
    }

    private fun dispatchRoomList() {
        val _this = c as LiveRoomFragment
        // The cast is to a nullable list, so a null d reaches onRoomListLoaded as null rather than
        // failing the cast.
        val finalDatas = d as List<*>?
        LiveRoomFragment.onRoomListLoaded(_this, finalDatas)
    }

    private fun dispatchChatMessage() {
        val sql = c as String
        val messageBean = d as TUIMessageBean
        TUIChatService.handleMessage(sql, messageBean)
    }

    private fun dispatchChatFragmentEvent() {
        val _this = c as TUIBaseChatFragment
        _this.onChatEvent(d)
    }

    private fun dispatchProgress() {
        val listener = c as ProgressPresenter.ProgressListener
        // The nullable Int cast lets a null progress through to notifyProgress unchanged.
        val progress = d as Int?
        ProgressPresenter.notifyProgress(listener, progress)
    }

    private fun dispatchPresenterMessage() {
        val chatPresenter = c as ChatPresenter
        val messageInfo = d as TUIMessageBean
        chatPresenter.onNewMessage(messageInfo)
    }

    private fun completeAndCancel() {
        val callback = c as CallbackToFutureAdapter.Completer<Any?>
        val heavyWorkTask = d as ListenableFuture<*>
        // The completer's future is finished with null first, then heavyWorkTask is cancelled with
        // mayInterruptIfRunning set to true, so its thread may be interrupted if it is still
        // running.
        callback.set(null)
        heavyWorkTask.cancel(true)
    }

    private fun deliverTypeface() {
        val tf = d as Typeface
        (c as ResourcesCompat.FontCallback).onFontRetrieved(tf)
    }

    private fun throwStrictModeViolation() {
        val tag = c as String?
        val exception = d as Violation
        // Logs the violation together with the fragment tag, which prints as null when absent, and
        // then rethrows it so the thread running this Runnable fails with that violation.
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", exception)
        throw exception
    }

    private fun applyDialogAnimation() {
        val dialog = c as BaseDialog
        val cVar = d as BaseDialog.Config

        // The window animation changes only while the dialog is showing; a dialog whose window is
        // null is skipped by the ?. call.
        if (dialog.isShowing) {
            val windowAnimation = cVar.windowAnimations
            dialog.window?.setWindowAnimations(windowAnimation)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun resumeContinuation() {
        val continuation = c as CancellableContinuation<Any?>
        val wrapper = d as CoroutineDispatcher
        // with makes the continuation the receiver, so resumeUndispatched can be called as its
        // member extension on the dispatcher. It resumes with Unit directly in the calling thread
        // rather than going through the dispatcher's dispatch function.
        with(continuation) { wrapper.resumeUndispatched(Unit) }
    }

}
