/*
 * Defers small UI steps: each instance pairs a target object with an integer code, and run casts
 * the target to the one type that code expects and calls a single step on it, such as hiding a
 * view, dismissing a toast, resetting gift banners or showing the keyboard. A target of the wrong
 * type makes run throw ClassCastException. Codes with no branch of their own, such as 25 or 26,
 * land in the fallback, which treats the target as an Activity and recreates it.
 */
package app.ui.action

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.SplashActivity
import com.syvonor.liveApp.ui.activity.StatusActivity
import com.syvonor.liveApp.ui.activity.account.RegisterActivity
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.dialog.DramaCommentDialog
import com.syvonor.liveApp.ui.dialog.live.LiveChatInputDialog
import com.syvonor.liveApp.ui.fragment.StatusFragment
import com.syvonor.liveApp.ui.fragment.home.HomeMineFragment
import com.syvonor.liveApp.widget.GiftMessageDisplayView
import com.syvonor.liveApp.widget.LuckyGiftFloatBannerView
import com.tencent.qcloud.tuikit.timcommon.component.dialog.MinimalistToast
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView
import com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraView

import app.lifecycle.RequestCanceler
import app.media.SvgaPlayQueue
import app.permission.PermissionHelper

import java.util.Objects

class ActionRunnable(@JvmField val target: Any?, @JvmField val action: Int) : Runnable {

    override fun run() {
        when (action) {
            11 -> (target as ImageView).visibility = View.GONE
            12 -> {
                // svgaViewRef can yield null, so the hide step runs only while a view is still
                // there.
                val svgaImageView = (target as SvgaPlayQueue).svgaViewRef()
                if (svgaImageView != null) {
                    SvgaPlayQueue.hideView(svgaImageView)
                }
            }

            13 -> HomeActivity.onHomeReady(target as HomeActivity)
            14 -> SplashActivity.onSplashDelay(target as SplashActivity)
            15 -> (target as StatusActivity).showEmpty()
            16 -> RegisterActivity.onRegisterDone(target as RegisterActivity)
            // The cast checks only that the target is a no-argument function; its return type is
            // not checked at runtime.
            17 -> AnchorLiveActivity.runBeautyTask(target as () -> Any?)
            18 -> (target as DramaCommentDialog.Builder).requestComments(true)
            19 -> {
                val builder = target as LiveChatInputDialog
                val view = builder.getInputView()
                // Focus is requested before the keyboard so the input view is the focused one; a
                // null input view just skips focusing.
                view?.requestFocus()
                val service = builder.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                // If the service is missing or of another type the manager is null and no keyboard
                // is shown.
                val manager = if (service is InputMethodManager) service else null
                if (manager != null) {
                    manager.showSoftInput(builder.getInputView(), InputMethodManager.SHOW_IMPLICIT)
                }
            }

            20 -> StatusFragment.postEmpty(target as StatusFragment)
            21 -> {
                val fragment = target as HomeMineFragment
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val context = fragment.context
                    if (context != null) {
                        // The helper needs a context, but the new-task flag is added below either
                        // way, so the intent carries it in both cases.
                        PermissionHelper.addNewTaskFlag(context, intent)
                    }
                    val url =
                        "alipays://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2FYOUR_PAYMENT_CODE%3F_s%3Dweb-other"
                    intent.data = Uri.parse(url)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.show("打开支付宝失败，你可能还没有安装支付宝客户端")
                }
            }

            22 -> (target as MinimalistToast).dismiss()
            23 -> (target as InputView).hideSoftInput()
            24 -> (target as CameraView).resetState()
            27 -> {
                val view = target as GiftMessageDisplayView
                // Queued gifts are dropped first so nothing waiting is shown after the reset.
                view.pendingGifts.clear()
                // Resets slots 0 and 1. The slot lists need at least two entries, or the lookup
                // throws. Translation and alpha go back to their defaults
                // so the next gift starts clean.
                for (i in 0 until 2) {
                    // A null token removes every callback and message, cancelling any pending
                    // dismissal so it cannot fire on the cleared slot.
                    view.dismissHandlers[i].removeCallbacksAndMessages(null)
                    view.currentGifts[i] = null
                    view.dismissRunnables[i] = null
                    val giftView: View = view.bannerViews[i]
                    // The running animation is cancelled before translation and alpha are set, so
                    // it cannot overwrite them on later frames.
                    giftView.animate().cancel()
                    giftView.visibility = View.GONE
                    giftView.translationX = 0f
                    giftView.translationY = 0f
                    giftView.alpha = 1f
                }
            }

            28 -> {
                val banner = target as LuckyGiftFloatBannerView
                // INVISIBLE hides the banner but keeps its layout space, unlike the GONE used for
                // the gift slots.
                banner.visibility = View.INVISIBLE
                banner.translationX = 0f
                banner.currentGift = null
                // showNext runs only after the current gift is cleared and the position reset.
                banner.showNext()
            }
            else -> {
                val recreatable = target as Activity
                // A finishing activity is left alone rather than recreated.
                if (!recreatable.isFinishing) {
                    ActivityCompat.recreate(recreatable)
                }
            }
        }
    }

}
