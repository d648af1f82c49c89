/*
 * Runs deferred UI and playback steps chosen by an integer code: run casts the stored target to
 * the type that code expects and calls one step on it, such as refreshing a menu, cancelling a
 * Future, stopping an animation view, showing a keyboard or delivering an entered password. A
 * target of the wrong type throws ClassCastException. Every code without its own branch, for
 * example 2, 3 or 26, falls to the last branch and is treated as a LuckyGiftFloatBannerView.
 */
package app.worker

import base.BaseDialog
import app.lifecycle.RequestCanceler
import app.media.VapPlayQueue

import android.content.Context
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.emoji2.text.MetadataRepo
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


import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat

import java.nio.ByteBuffer

class TaskRunnable(@JvmField val target: Any?, @JvmField val action: Int) : Runnable {
    override fun run() {
        when (action) {
            1 -> (target as ComponentActivity).invalidateMenu()
            4 -> {
                val view = target as Toolbar
                // Collapsing is skipped when no action view is expanded.
                view.collapseActionView()
            }

            // Passing true interrupts the task's thread if it is already running; a finished or
            // already cancelled future is left unchanged.
            7 -> (target as java.util.concurrent.Future<*>).cancel(true)
            10 -> {
                // The view is read through a function and may be null, in which case nothing is
                // stopped or hidden.
                val vapView = (target as VapPlayQueue).animViewRef.invoke()
                if (vapView != null) {
                    try {
                        vapView.stopPlay()
                    } catch (e: Exception) {
                        // 防御性捕获任何异常
                    }
                    // Hiding and clearing the listener sit in their own try, so they still run
                    // when stopPlay throws; with the listener cleared no further animation
                    // callbacks arrive from this view.
                    try {
                        vapView.visibility = View.GONE
                        vapView.setAnimListener(null)
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }

            11 -> DialogActivity.showDialog(target as BaseDialog)
            12 -> SplashActivity.onSplashFinished(target as SplashActivity)
            13 -> (target as StatusActivity).showComplete()
            14 -> AgentActivity.onPageReady(target as AgentActivity)
            15 -> SearchActivity.showKeyboard(target as SearchActivity)
            16 -> SearchDramaActivity.showKeyboard(target as SearchDramaActivity)
            17 -> (target as DynamicDetailActivity).recyclerView.scrollToPosition(0)
            18 -> PublishDynamicActivity.showKeyboard(target as PublishDynamicActivity)
            19 -> {
                val builder = target as DramaCommentDialog.Builder
                val view = builder.getInputView()
                // Focus comes first, then the keyboard; if the system service is not an
                // InputMethodManager no keyboard is shown.
                view?.requestFocus()
                val manager = builder.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                if (manager is InputMethodManager) {
                    manager.showSoftInput(builder.getInputView(), InputMethodManager.SHOW_IMPLICIT)
                }
            }

            20 -> {
                val builder = target as PayPasswordDialog.Builder
                // autoDismiss is compared with true, so a null value counts as false and the
                // dialog stays open.
                if (builder.autoDismiss == true) {
                    builder.dismiss()
                }
                val str = StringBuilder()
                // Entries are joined in list order with no separator, so ["1","2","3"] gives
                // "123".
                for (s in builder.passwordList) {
                    str.append(s)
                }
                if (builder.listener != null) {
                    // With a listener set, a null dialog makes requireNotNull throw
                    // IllegalArgumentException before the listener is called; the dialog is passed
                    // even when it was just dismissed above.
                    requireNotNull(builder.dialog)
                    builder.listener!!.onCompleted(builder.dialog, str.toString())
                }
            }

            21 -> (target as LiveDialogAction).invoke()
            22 -> ShortVideoFragment.playCurrentVideo(target as ShortVideoFragment)
            23 -> StatusFragment.postComplete(target as StatusFragment)
            24 -> (target as GroupPinnedView.PinnedMessageListPopWindow).dismiss()
            25 -> (target as ChatReplyDialogFragment).dismiss()
            28 -> (target as GiftMessageDisplayView).showNextGift()
            else -> (target as LuckyGiftFloatBannerView).slideIn()
        }
    }
}
