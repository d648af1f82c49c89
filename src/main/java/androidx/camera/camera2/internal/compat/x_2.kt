/*
 * Packs a task code and two untyped values into one Runnable, so a single class can carry many
 * different callbacks onto an executor or handler. The constructor stores the code in b and the
 * operands in c and d. run() switches on b, casts c and d to the types that branch expects, and
 * makes the call. A wrong pairing of code and values fails with a ClassCastException only when
 * run() executes, not at construction. Any code without its own branch falls through to the
 * select-clause branch at the end.
 */
package androidx.camera.camera2.internal.compat

import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraDevice
import android.media.ImageWriter
import android.view.View
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.q0_2
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.Observable
import androidx.lifecycle.Observer
import androidx.camera.core.ImageCaptureException as CameraException
import androidx.camera.core.Logger as CameraLog
import androidx.camera.core.ImageCapture
import androidx.core.util.Preconditions
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import kotlinx.coroutines.CoroutineDispatcher
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.ui.activity.account.DelayedActionRunnable
import com.syvonor.liveApp.ui.activity.account.RechargeActivity
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import com.syvonor.liveApp.widget.GiftMessageDisplayView
import com.syvonor.liveApp.widget.GiftMessageDisplayView.GiftMessage
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView
import com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraInterface
import com.tencent.qcloud.tuikit.tuichat.minimalistui.page.TUIBaseChatMinimalistFragment
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import app.ui.dispatch.DispatchCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.hjq.http.listener.HttpCallbackProxy
import app.lifecycle.RequestCanceler
import com.hjq.http.request.DownloadRequest
import app.media.SvgaPlayQueue
import app.camera.TaskRunnable
import androidx.camera.core.impl.utils.Threads as ThreadChecks
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CancellableContinuation

/**
 * Runs one of several small tasks, selected by [b], on the two captured values [c] and [d].
 */
class x_2 : Runnable {


    /**
     * Selects the branch taken by run(). It is fixed at construction, so an instance performs the
     * same task every time it runs.
     */
    @JvmField
    val b: Int
    /**
     * First operand. Each branch casts it to the receiver it calls, such as a listener, view,
     * presenter or continuation.
     */
    @JvmField
    val c: Any?
    @JvmField
    val d: Any?

    constructor(taskType: Int, value: Any?, other: Any?) {
        // Nothing is checked here. The types of value and other are only checked by the casts
        // inside run().
        this.b = taskType
        this.c = value
        this.d = other
    }

    /**
     * Fixes the code to 10, so run() passes the error to the listener's onUploadFailure. The third
     * argument is discarded.
     */
    constructor(listener: UploadHelper.UploadListener?, error: String?, ignored: Int) : this(10, listener, error)


    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    override fun run() {

        when (b) {
            10 -> {
                val listener = c as UploadHelper.UploadListener
                // The cast is to a non-null String, so a null error throws here before the
                // listener is reached.
                val error = d as String
                listener.onUploadFailure(error)
            }

            11 -> {
                val activity = c as RechargeActivity
                val data = d as String
                RechargeActivity.runAlipayPay(activity, data)
            }

            12 -> {
                val activity = c as AnchorLiveActivity
                // The star-projected cast checks only that the object is an ArrayList. Element
                // types are not checked.
                val value1 = d as ArrayList<*>
                AnchorLiveActivity.handleUserList(activity, value1)
            }

            13 -> {
                val fragment = c as LiveRoomFragment
                val messageList = d as List<*>
                LiveRoomFragment.handleListUpdate(fragment, messageList)
            }

            14 -> {
                val chatView = c as ChatView
                val drawable = d as Drawable
                chatView.setChatBackground(drawable)
            }

            15 -> {
                val cameraView = c as CameraInterface
                val callback = d as CameraInterface.StopRecordCallback
                cameraView.stopRecord(callback)
            }

            16 -> {
                val fragment = c as TUIBaseChatMinimalistFragment
                // There is no cast: whatever object was stored in d is passed on as it is.
                val dataProvider = d
                fragment.onChatEvent(dataProvider)
            }

            17 -> {
                val chatView = c as com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.ChatView
                val background = d as Drawable
                chatView.setChatBackground(background)
            }

            18 -> {
                val presenter = c as ChatPresenter
                val rawInfos = d as List<*>
                presenter.onMessageListLoaded(rawInfos)
            }


            // Completes a future from the observable's current state. No value yet fails it with
            // IllegalStateException, a successful Result sets its value, and otherwise the
            // Result's error is set.
            4 -> {
                val readable = c as LiveDataObservable<*>
                val callback = d as CallbackToFutureAdapter.Completer<Any?>
                // Reads liveData.value at the moment run() executes, so the future gets whatever
                // was last set before then.
                val current = readable.liveData.value as LiveDataObservable.Result<*>?
                if (current == null) {
                    callback.setException(java.lang.IllegalStateException("Observable has not yet been initialized with a value."))
                } else if (current.completedSuccessfully()) {
                    callback.set(current.value)
                } else {
                    // checkNotNull makes a failed Result with a null error throw from run(), and
                    // the future is then not completed.
                    callback.setException(Preconditions.checkNotNull(current.error))
                }
            }

            // Delivers one snapshot to one observer. The map entry's key is the observer, and d is
            // the Result handed to it.
            5 -> {
                val entry = c as MutableMap.MutableEntry<*, *>
                val snapshot = d as LiveDataObservable.Result<*>
                if (snapshot.completedSuccessfully()) {
                    (entry.key as Observable.Observer<Any?>).onNewData(snapshot.value)
                } else {
                    (entry.key as Observable.Observer<Any?>).onError(Preconditions.checkNotNull(snapshot.error))
                }
            }

            25 -> {
                val activity = c as AppActivity
                val text = d as String?
                AppActivity.handleResultText(activity, text)
            }

            // Adds an incoming gift to the two banner slots. It first merges with a shown banner
            // from the same sender and gift, then tries an empty slot, and otherwise queues the
            // gift.
            23 -> {
                val v = c as GiftMessageDisplayView
                val msg2 = d as GiftMessage

                // Indexed by slot; both loops below read slots 0 and 1.
                val ids = v.currentGifts
                // Merge into a banner already showing the same sender and gift
                for (si in 0 until 2) {
                    val existing = ids[si]
                    // The match key joins userId and giftName with an underscore. For example,
                    // user 7 sending Rose matches a banner keyed 7_Rose.
                    if (existing != null &&
                        existing.userId + "_" + existing.giftName == msg2.userId + "_" + msg2.giftName
                    ) {
                        // Counts accumulate: a banner showing 3 that receives 2 more now shows 5.
                        existing.count += msg2.count
                        val src = msg2
                        // A multiplier above 1 replaces the banner's only if it is at least as
                        // large, and only non-null or positive lucky fields are copied. For
                        // example, existing 5 and incoming 3 leaves 5 and the old fields
                        // untouched.
                        if (src.winMultiplier > 1 && src.winMultiplier >= existing.winMultiplier) {
                            existing.winMultiplier = src.winMultiplier
                            if (src.luckyLevelName != null) existing.luckyLevelName =
                                src.luckyLevelName
                            if (src.luckyLevelColor != null) existing.luckyLevelColor =
                                src.luckyLevelColor
                            if (src.rewardDiamonds > 0) existing.rewardDiamonds =
                                src.rewardDiamonds
                        } else if (src.winMultiplier <= 1) {
                            // An incoming gift with a multiplier of 1 or less clears every
                            // lucky-win field on the merged banner.
                            existing.winMultiplier = 0
                            existing.luckyLevelName = null
                            existing.luckyLevelColor = null
                            existing.rewardDiamonds = 0
                        }
                        val dismissRunnable =
                            v.dismissRunnables[si]
                        // The slot's pending hide is cancelled before rebinding, so the merged
                        // banner is not hidden early. scheduleHide below starts a fresh timer.
                        if (dismissRunnable != null) {
                            v.dismissHandlers[si].removeCallbacks(dismissRunnable)
                        }
                        v.bindGift(si, existing)
                        val banner = v.bannerViews[si]
                        val tvCount = banner.findViewById<View>(R.id.tv_count)
                        if (tvCount != null) {
                            // The count view grows to 1.2 times its size over 100 ms. The end
                            // action is handed to DelayedActionRunnable with the slot and code 3.
                            tvCount.animate()
                                ?.scaleX(1.2f)
                                ?.scaleY(1.2f)
                                ?.setDuration(100)
                                ?.withEndAction(DelayedActionRunnable(si, 3, v))?.apply {
                                    start()
                                }
                        }
                        v.scheduleHide(si)
                        // Returning here skips the free-slot search, so a merged gift is not shown
                        // a second time.
                        return
                    }
                }
                // Otherwise use a free banner slot, or queue the gift
                for (si2 in 0 until 2) {
                    // The first empty slot wins, so slot 0 is filled before slot 1.
                    if (ids[si2] == null) {
                        v.showGift(si2, msg2)
                        return
                    }
                }
                // Both slots are busy, so the gift waits at the tail of pendingGifts, keeping
                // arrival order.
                v.pendingGifts.addLast(msg2)
            }

            // Runs the task and counts down the latch in finally, so a thread awaiting the latch
            // is released even if the task throws.
            24 -> {
                val data = c as TaskRunnable
                val latch = d as CountDownLatch
                try {
                    data.run()
                } finally {
                    latch.countDown()
                }
                return
            }

            26 -> {
                val released = c as ImageWriter.OnImageReleasedListener
                val image = d as ImageWriter
                released.onImageReleased(image)
            }

            // Downloads on the thread running this task, then posts the outcome to the queue's
            // handler.
            9 -> {
                val listener = c as SvgaPlayQueue
                val url = d as String?
                var result: File? = null

                // A failed download leaves the result null
                try {
                    // url!! throws on null, and the catch below swallows it, so a null url also
                    // leaves result null.
                    result = listener.downloadFile(url!!)
                } catch (e: Exception) {
                }

                // Posts whether or not the download succeeded, passing the queue, the possibly
                // null file, the url and code 3.
                listener.handler.post(androidx.camera.core.impl.a_2(listener, result, url, 3))
            }

            28 -> {
                val continuation = c as CancellableContinuation<Unit>
                val dispatcher = d as CoroutineDispatcher
                // resumeUndispatched resumes the continuation directly on the current thread
                // instead of dispatching it, when d is the dispatcher in the continuation's
                // context.
                with(continuation) { dispatcher.resumeUndispatched(Unit) }
            }

            else -> {
                // Used for every code without its own branch. It tries to select the clause
                // identified by d on the select instance and ignores the Boolean that trySelect
                // returns.
                val continuation = c as kotlinx.coroutines.selects.SelectInstance<*>
                val dispatcher = d as Any
                continuation.trySelect(dispatcher, Unit)
            }
        }
    }
}
